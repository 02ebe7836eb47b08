package com.dornetra.im.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.databinding.BottomChatLayoutBinding;
import com.dornetra.im.chat.databinding.LayoutChatAudioPanelBinding;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.FeatureSwitch;

/** The chat composer hosted as the chat screen's base hosts it: under a message list, with its callbacks set. */
@RunWith(RobolectricTestRunner.class)
public class ChatBottomBarTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** What the callbacks received, in order. */
    private final List<String> heard = new ArrayList<>();
    private ActivityController<AppCompatActivity> controller;
    private ChatBottomBar bar;
    private BottomChatLayoutBinding views;
    private String sentText;
    private ArrayList<HashMap<String, Object>> sentAt;
    /** Where a sent text goes: to this peer over the IM link, or nowhere when null. */
    private String peer;
    private MsgBean sent;

    private void host() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.chat_rv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>(List.of("a", "b"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        });
        content.addView(list);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bar = new ChatBottomBar(activity, null);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        views = BottomChatLayoutBinding.bind(bar.getChildAt(0));

        // as the chat screen's base does
        bar.bindActivity(activity);
        bar.setContentView(content);
        bar.setOnChatBottomMenuClickListener(id -> heard.add("menu " + id));
        bar.setChatBottomBarCallback(new ChatBottomBar.ChatBottomBarCallback() {
            @Override
            public void onSendMessage(String text, ArrayList<HashMap<String, Object>> atInfo) {
                sentText = text;
                sentAt = atInfo;
                if (peer != null) {
                    sent = MsgBean.obtainTextMsg(peer, 0, TextMsgContent.obtain(text, atInfo));
                    ChatHistoryManager.getInstance().sendMessage(sent);
                }
                bar.clearInput();
            }

            @Override
            public void onStickerClick(StickersBean bean) {
                heard.add("sticker " + bean.getId());
            }

            @Override
            public void onQuoteClose() {
                heard.add("quote closed");
            }

            @Override
            public void onVoiceSend(String audio) {
                heard.add("voice " + audio);
            }

            @Override
            public void onEmojiSearchClick() {
                heard.add("emoji search");
            }

            @Override
            public void onMentionTrigger() {
                heard.add("mention");
            }
        });
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppConfig.translateEnabled = false;
        AppConfig.envelopeAllowed = false;
        FeatureSwitch.envelope = false;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 20, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void type(String text) {
        views.bottomInputEdt.getText().insert(views.bottomInputEdt.getSelectionEnd(), text);
    }

    @Test
    public void textWithEmojiAndAMentionIsSentAndReachesThePeer() throws Exception {
        server.connectIm("u2", false);
        server.connectIm("u1", true);
        peer = "u2";
        host();
        row(views.chatQuickEmojiRv, 0).performClick();
        assertEquals(View.VISIBLE, views.bottomSendIv.getVisibility());

        views.bottomEmojiIv.performClick();
        assertEquals(R.drawable.ic_chat_emoji_checked, shadowOf(views.bottomEmojiIv.getDrawable()).getCreatedFromResId());
        EmojiFragmentAdapter pages = (EmojiFragmentAdapter) ((ViewPager2) bar.findViewById(R.id.vp)).getAdapter();
        ServerRule.waitFor(() -> pages.emojiFragment != null && pages.emojiFragment.binding != null);
        // recent header, 7 recent, "all" header, then every emoji: index 11 is the scream
        row(pages.emojiFragment.binding.rvContent, 1 + 7 + 1 + 11).performClick();
        // the favourites page sends stickers; the added packages load in behind the navigation row
        ServerRule.waitFor(() -> pages.likeEmojiFragment != null && pages.likeEmojiFragment.binding != null
                && pages.likeEmojiFragment.binding.rv.getAdapter().getItemCount() == 5 && pages.getItemCount() == 4);
        row(pages.likeEmojiFragment.binding.rv, 1).performClick();
        row(bar.findViewById(R.id.rv_emoji_nav), 2).performClick();
        assertEquals(2, ((ViewPager2) bar.findViewById(R.id.vp)).getCurrentItem());
        bar.findViewById(R.id.emoji_search_iv).performClick();
        assertEquals(List.of("sticker f1", "emoji search"), heard);
        heard.clear();

        type("@");
        assertEquals(List.of("mention"), heard);
        // the screen's member picker answers; the typed "@" gives way to the mention
        bar.insertMentionText("u2", "Bob", false);
        Editable text = views.bottomInputEdt.getText();
        assertEquals("\uD83D\uDE02\uD83D\uDE31@Bob ", text.toString());
        ForegroundColorSpan[] blue = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(ContextCompat.getColor(bar.getContext(), R.color.colorPrimary), blue[0].getForegroundColor());
        assertEquals(4, text.getSpanStart(blue[0]));

        // the panel's delete key takes the whole mention
        pages.emojiFragment.binding.ivDelete.performClick();
        assertEquals("\uD83D\uDE02\uD83D\uDE31", text.toString());
        assertTrue(bar.getAtInfo().isEmpty());
        bar.insertMentionText("u2", "Bob", true);
        type("hi");
        views.bottomSendIv.performClick();

        assertEquals("\uD83D\uDE02\uD83D\uDE31@Bob hi", sentText);
        assertEquals(1, sentAt.size());
        assertEquals("u2", sentAt.get(0).get("uid"));
        assertEquals("Bob", sentAt.get(0).get("name"));
        assertEquals(4, sentAt.get(0).get("start"));
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().find("u2", sent.getFp()) != null);
        TextMsgContent theirs = TextMsgContent.from(ChatMessageManager.getInstance().find("u2", sent.getFp()).getContent());
        assertEquals(sentText, theirs.getContent());
        assertEquals("Bob", theirs.getAtUsers().get(0).getName());
        assertEquals(List.of(new TextMsgContent.AtUser("u2")), theirs.getAtUsers());

        // once the input was emptied, a typed "@Bob " is plain text; a draft brings its mentions back in order
        type("@Bob x");
        assertTrue(bar.getAtInfo().isEmpty());
        bar.clearInput();
        bar.setInputWithMentions("to \u000bu3\u000b and \u000bu2\u000b !", List.of(new TextMsgContent.AtUser("u2", "Bob"), new TextMsgContent.AtUser("u3", "Cat")));
        assertEquals("to @Cat and @Bob !", views.bottomInputEdt.getText().toString());
        ArrayList<HashMap<String, Object>> at = bar.getAtInfo();
        assertEquals(List.of("u3", "u2"), List.of(at.get(0).get("uid"), at.get(1).get("uid")));
        assertEquals(List.of(3, 12), List.of(at.get(0).get("start"), at.get(1).get("start")));
    }

    @Test
    public void holdingTheButtonSendsAVoiceMessageAndSlidingUpCancels() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host();
        views.bottomSendAudio.performClick();
        idle(200);
        LayoutChatAudioPanelBinding panel = LayoutChatAudioPanelBinding.bind(bar.findViewById(R.id.audio_panel_ll));
        assertEquals(View.VISIBLE, panel.getRoot().getVisibility());
        assertEquals("0s", panel.tvVoiceLength.getText().toString());

        touch(panel.recordButton, MotionEvent.ACTION_DOWN, 50);
        assertEquals(View.GONE, views.chatLayout.getVisibility());
        assertEquals(View.VISIBLE, panel.layoutVoice.getVisibility());
        assertEquals(View.GONE, panel.tvPressTips.getVisibility());
        assertEquals("Slide up to cancel", panel.tvTips.getText().toString());
        assertEquals(R.drawable.ic_audio_press, resId(panel.recordButton));
        idle(2500);
        assertEquals("2s", panel.tvVoiceLength.getText().toString());
        touch(panel.recordButton, MotionEvent.ACTION_UP, 50);
        File voice = new File(heard.get(0).substring("voice ".length()));
        assertTrue(voice.isFile());
        assertEquals(View.VISIBLE, views.chatLayout.getVisibility());
        assertEquals(View.VISIBLE, panel.tvPressTips.getVisibility());

        touch(panel.recordButton, MotionEvent.ACTION_DOWN, 50);
        idle(1500);
        touch(panel.recordButton, MotionEvent.ACTION_MOVE, -200);
        assertEquals("Release to cancel", panel.tvTips.getText().toString());
        assertEquals(R.drawable.audio_tips_bg_cancel, resId(panel.layoutVoice));
        assertEquals(R.drawable.ic_audio_cancel, resId(panel.recordButton));
        touch(panel.recordButton, MotionEvent.ACTION_UP, -200);
        idle(0);
        assertEquals("Recording cancelled", ShadowToast.getTextOfLatestToast());

        touch(panel.recordButton, MotionEvent.ACTION_DOWN, 50);
        idle(400);
        touch(panel.recordButton, MotionEvent.ACTION_UP, 50);
        idle(0);
        assertEquals("Too short to send", ShadowToast.getTextOfLatestToast());
        assertEquals(1, heard.size());
        assertEquals(1, voice.getParentFile().listFiles().length);
    }

    @Test
    public void quoteStripAndPrivateChatBanner() {
        host();
        bar.showQuote("Ann", "see you");
        assertEquals(View.VISIBLE, views.bottomQuoteLayout.getVisibility());
        assertEquals("Reply to Ann", views.bottomQuoteNameTv.getText().toString());
        assertEquals("see you", views.bottomQuoteContentTv.getText().toString());
        views.bottomQuoteDeleteIv.performClick();
        assertEquals(View.GONE, views.bottomQuoteLayout.getVisibility());
        assertEquals(List.of("quote closed"), heard);

        views.bottomInputEdt.setText("draft");
        bar.showQuote("Ann", "again");
        bar.showPrivateChat("Members may not chat privately");
        assertEquals(View.GONE, views.areaChat.getVisibility());
        assertEquals(View.GONE, views.chatQuickEmojiRv.getVisibility());
        assertEquals("Members may not chat privately", views.tvPrivateChat.getText().toString());
        assertEquals("", views.bottomInputEdt.getText().toString());
        assertEquals(View.GONE, views.bottomQuoteLayout.getVisibility());
        // no quoting or mentioning into the banner
        bar.showQuote("Ann", "later");
        bar.insertMentionText("u3", "Cat", false);
        assertEquals(View.GONE, views.bottomQuoteLayout.getVisibility());
        assertEquals("", views.bottomInputEdt.getText().toString());
        assertEquals(List.of("quote closed", "quote closed", "quote closed"), heard);

        bar.hidePrivateChat();
        assertEquals(View.VISIBLE, views.areaChat.getVisibility());
        assertEquals(View.GONE, views.tvPrivateChat.getVisibility());
    }

    @Test
    public void menuEntriesFollowTheUsersRightsAndTheAppSettings() throws Exception {
        AppConfig.translateEnabled = false; // as before any rights came (a start as u1, who may translate, leaves it on)
        host();
        // nothing granted yet
        for (View v : List.of(views.bottomMenuImageIv, views.bottomMenuFileIv, views.bottomMenuTranslateIv, views.bottomMenuEnvelopeIv)) {
            assertEquals(View.GONE, v.getVisibility());
        }
        views.bottomMenuVideoIv.performClick();
        views.bottomMenuVoiceIv.performClick();
        views.bottomMenuCollectIv.performClick();
        views.bottomMenuGeoIv.performClick();

        // the rights as the home screen stores them from the server's answer
        AccountManager.getInstance().setUserRoleAuthority(new Gson().fromJson(
                "{\"upFile\":{\"configValue\":\"true\"},\"upImageVideoFile\":{\"configValue\":\"false\"}}",
                UserRoleAuthorityApi.UserRoleAuthorityBean.class));
        AppConfig.translateEnabled = true;
        FeatureSwitch.envelope = true;
        bar.updateMenuVisibility();
        assertEquals(View.VISIBLE, views.bottomMenuFileIv.getVisibility());
        assertEquals(View.GONE, views.bottomMenuImageIv.getVisibility());
        assertEquals(View.VISIBLE, views.bottomMenuTranslateIv.getVisibility());
        assertEquals(View.GONE, views.bottomMenuEnvelopeIv.getVisibility());
        AppConfig.envelopeAllowed = true;
        bar.updateMenuVisibility();
        assertEquals(View.VISIBLE, views.bottomMenuEnvelopeIv.getVisibility());
        views.bottomMenuFileIv.performClick();
        views.bottomMenuTranslateIv.performClick();
        views.bottomMenuEnvelopeIv.performClick();
        assertEquals(List.of("menu 1001", "menu 1002", "menu 1004", "menu 1005", "menu 1003", "menu 1006", "menu 1007"), heard);

        bar.setMenuVisibility(1001, false);
        assertEquals(View.GONE, views.bottomMenuVideoIv.getVisibility());

        // another user's rights are not these
        server.signIn("u2");
        bar.updateMenuVisibility();
        assertEquals(View.GONE, views.bottomMenuFileIv.getVisibility());
    }
}
