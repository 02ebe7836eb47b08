/*
 * Tests TranslateSettingActivity for the chat with u2 under Robolectric, with a ServerRule stub
 * server for user u1 and the app-wide translate flag forced on around each test. Each setting is
 * chosen through a TranslatSelectPopup that pick opens from a row, lays out and taps by name.
 * After a change, saved polls the stub's stored config for the u1 and u2 pair until a key holds
 * the expected value. Reopening the screen and comparing the shown summary proves the settings are
 * read back from the server. The second test covers the switches' guard: switching on without a
 * channel or language opens a picker instead of saving.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.pop.TranslatSelectPopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fast.im.app.ServerRule;
import unnamed.AppConfig;

/** A chat's translation settings: picked in popups, kept on the device and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateSettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    @Before
    public void translationIsOn() {
        AppConfig.translateEnabled = true; // the screen closes when it is off app-wide
    }

    @After
    public void reset() {
        // Restores the static flag so it does not carry over into other tests.
        AppConfig.translateEnabled = false;
    }

    /**
     * Starts the screen through its own start method for target u2 and builds the intent that
     * start fired, so the extras are the ones the app would pass.
     */
    private static TranslateSettingActivity open() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TranslateSettingActivity.start(host, "u2");
        return Robolectric.buildActivity(TranslateSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The open picker, or null. */
    private static TranslatSelectPopup popup(Activity screen) {
        // The popup is taken to be the last child of the activity's content view, so it must be
        // the most recently added view; any other last child gives null.
        ViewGroup content = screen.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TranslatSelectPopup ? (TranslatSelectPopup) last : null;
    }

    /** Opens the picker with the row and taps the entry with that name. */
    private static void pick(Activity screen, View row, String name) {
        row.performClick();
        TranslatSelectPopup popup = popup(screen);
        assertNotNull(popup);
        RecyclerView list = popup.findViewById(R.id.rv);
        // The popup fills its list asynchronously, so the wait ensures there are entries before
        // layout.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A 1000x5000 exact layout gives every entry a child view, since only laid-out children
        // are searched below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                list.getChildAt(i).performClick();
                // A tap on an entry must also close the popup.
                assertNull(popup(screen));
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Polls until the stub holds a config for the pair whose key has the given string value, then
     * returns that config; the null check comes first because nothing is stored before the first
     * save.
     */
    private JsonObject saved(String key, String value) {
        ServerRule.waitFor(() -> server.server.translateConfig("u1", "u2") != null
                && value.equals(server.server.translateConfig("u1", "u2").get(key).getAsString()));
        return server.server.translateConfig("u1", "u2");
    }

    /**
     * Summarises the screen as receive channel/language and switch, then send channel/language and
     * switch; with nothing chosen it reads "/ false, / false".
     */
    private static String shown(TranslateSettingActivity s) {
        return s.mBinding.tvTranslateSettingChannel.getText() + "/" + s.mBinding.tvTranslateSettingLanguage.getText() + " "
                + s.mBinding.sbAutoTranslate.isChecked() + ", " + s.mBinding.tvTranslateSettingChannelSend.getText() + "/"
                + s.mBinding.tvTranslateSettingLanguageSend.getText() + " " + s.mBinding.sbAutoTranslateRealtime.isChecked();
    }

    @Test
    public void settingsAreSavedOnTheServerAndReadBack() {
        TranslateSettingActivity screen = open();
        assertEquals("Translation", ((TextView) screen.findViewById(R.id.header_title_tv)).getText().toString());
        assertEquals("/ false, / false", shown(screen));

        // The receive picks are stored as an id and a code: "Standard" becomes receiveChannel c1
        // and "French" becomes receiveTargetLang fr, as the checks below show.
        pick(screen, screen.mBinding.llTranslateSettingChannel, "Standard");
        pick(screen, screen.mBinding.llTranslateSettingLanguage, "French");
        // The toast confirms the picks were saved before the receive switch is turned on.
        ServerRule.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        screen.mBinding.llSwitch.performClick();
        JsonObject config = saved("receiveTranslateSwitch", "1");
        assertEquals("c1", config.get("receiveChannel").getAsString());
        assertEquals("fr", config.get("receiveTargetLang").getAsString());

        // The send side stores the channel by its name under channelName and the language code
        // under targetLang; saving it leaves receiveTranslateSwitch at 1.
        pick(screen, screen.mBinding.llTranslateSettingChannelSend, "Regional");
        pick(screen, screen.mBinding.llTranslateSettingLanguageSend, "Luxembourgish");
        saved("targetLang", "lbb");
        screen.mBinding.llSwitchRealtime.performClick();
        config = saved("translateSwitch", "1");
        assertEquals("Regional", config.get("channelName").getAsString());
        assertEquals("1", config.get("receiveTranslateSwitch").getAsString());

        // A fresh screen reads all four choices and both switches back from the server.
        assertEquals("Standard/French true, Regional/Luxembourgish true", shown(open()));
    }

    @Test
    public void switchingOnWithoutAChannelAsksForOneAndSwitchingOffKeepsTheChoice() {
        TranslateSettingActivity screen = open();
        // With no send channel chosen, switching realtime on shows the toast and opens the channel
        // picker; cancelling it leaves the switch off.
        screen.mBinding.llSwitchRealtime.performClick();
        ServerRule.waitFor(() -> "Choose a channel and a language for the messages you send".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Channel", ((TextView) popup(screen).findViewById(R.id.tv_title)).getText().toString());
        popup(screen).findViewById(R.id.tv_cancel).performClick();
        assertFalse(screen.mBinding.sbAutoTranslateRealtime.isChecked());

        pick(screen, screen.mBinding.llTranslateSettingChannel, "Regional");
        screen.mBinding.llSwitch.performClick(); // a channel but no language yet: the languages open
        assertEquals("Language", ((TextView) popup(screen).findViewById(R.id.tv_title)).getText().toString());
        popup(screen).findViewById(R.id.tv_cancel).performClick();
        // Cancelling both prompts saved nothing, so the stub still has no config for the pair.
        assertNull(server.server.translateConfig("u1", "u2"));

        pick(screen, screen.mBinding.llTranslateSettingLanguage, "English");
        screen.mBinding.llSwitch.performClick();
        saved("receiveTranslateSwitch", "1");
        // Switching off saves 0 but keeps the chosen language, and the reopened screen shows the
        // receive choices with the switch off and the send side still empty.
        screen.mBinding.llSwitch.performClick();
        JsonObject config = saved("receiveTranslateSwitch", "0");
        assertEquals("en", config.get("receiveTargetLang").getAsString());
        assertEquals("Regional/English false, / false", shown(open()));
    }
}
