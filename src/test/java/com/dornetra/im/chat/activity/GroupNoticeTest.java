/*
 * Robolectric tests cover g1's notices across the list, detail, editor and translation screens,
 * and the notice calls on ChatHistoryManager, all against seeded data. The role integer passed to
 * each screen matches the signed-in user: 0 for u3, 1 for u2 and 2 for u1. next() waits for an
 * activity to be started and builds it from the intent. row() lays out a RecyclerView tall enough
 * that positions can be found. drag() synthesizes touch gestures for load-more and swipe menus.
 * call, publish, fetch and first block on callbacks and return plain values. The tests change the
 * default locale and the static translation flag, so reset restores both after each test.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.GroupNoticeListApi;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.MsgBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import fast.im.app.ServerRule;
import unnamed.AppConfig;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.GroupNoticeCallback;
import unnamed.GsonProvider;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ResultCallback;
import unnamed.StringResultCallback;

/** The seed gives g1 notices n1..n26 ("Weekly update i"), n1 pinned; u1 owns g1, u2 is an admin, u3 a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest {
    /**
     * The default locale is captured when the class loads, so reset can restore it after tests
     * switch to French or other locales.
     */
    private static final Locale LOCALE = Locale.getDefault();

    @Rule
    public ServerRule server = new ServerRule("u1");

    @After
    public void reset() {
        Locale.setDefault(LOCALE);
        // translateEnabled is static and shared, so leaving it on would push later tests into the
        // translation path.
        AppConfig.translateEnabled = false;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start may follow a server reply, so the test polls for it before taking the intent.
        ServerRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static GroupNoticeListActivity openList(int role) {
        Activity host = host();
        GroupNoticeListActivity.start(host, "g1", role);
        GroupNoticeListActivity list = next(host, GroupNoticeListActivity.class);
        // The first page holds 25 notices. The seed has 26, so one is left for the next page.
        ServerRule.waitFor(() -> list.adapter.getData().size() == 25);
        return list;
    }

    private static GroupNoticeDetailActivity openDetail(String noticeId, int role) {
        Activity host = host();
        GroupNoticeDetailActivity.start(host, "g1", noticeId, role);
        return next(host, GroupNoticeDetailActivity.class);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 100,000-pixel-tall layout lays out every loaded row, so findViewByPosition finds rows
        // such as position 25. Rows that are not laid out return null.
        list.layout(0, 0, 1000, 100_000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // All events share one down time. The move through the midpoint gives the gesture an
        // intermediate step, and every event carries a later event time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static int call(Consumer<ResultCallback> op) {
        int[] code = {0};
        op.accept(new ResultCallback() {
            @Override
            public void onSuccess() {
                code[0] = 200;
            }

            @Override
            public void onFail(int failCode, String message) {
                code[0] = failCode;
            }
        });
        // Zero means no answer yet. Success is stored as 200 and a failure as its code.
        ServerRule.waitFor(() -> code[0] != 0);
        return code[0];
    }

    /** Publishes as the signed-in user: the new notice's id, or the failure code. */
    private static String publish(String content, String translations) {
        String[] result = {null};
        ChatHistoryManager.getInstance().publishGroupNotice("g1", content, translations, false, false, new StringResultCallback() {
            @Override
            public void onSuccess(String id) {
                result[0] = id;
            }

            @Override
            public void onFail(int code, String message) {
                // Failures come back as the code in string form, so one String carries either
                // outcome. For example, a member's attempt returns "403".
                result[0] = String.valueOf(code);
            }
        });
        ServerRule.waitFor(() -> result[0] != null);
        return result[0];
    }

    /** The notice as the server has it, or null with the failure code in code[0]. */
    private static GroupEntity.GroupNoticeDTO fetch(String noticeId, int[] code) {
        Object[] result = {null};
        ChatHistoryManager.getInstance().getGroupNotice("g1", noticeId, new GroupNoticeCallback() {
            @Override
            public void onSuccess(GroupEntity.GroupNoticeDTO notice) {
                result[0] = notice;
            }

            @Override
            public void onFail(int failCode, String message) {
                code[0] = failCode;
                // A non-null marker that is not a notice ends the wait, and the instanceof check
                // below turns it into null.
                result[0] = "failed";
            }
        });
        ServerRule.waitFor(() -> result[0] != null);
        return result[0] instanceof GroupEntity.GroupNoticeDTO ? (GroupEntity.GroupNoticeDTO) result[0] : null;
    }

    /** The first notice of g1's list: the newest pinned one. */
    private static GroupEntity.GroupNoticeDTO first() {
        Object[] rows = {null};
        // A page size of 1 on page 1 returns only the first row of the list.
        HttpClient.request(new GroupNoticeListApi().setGroupId("g1").setUserUid("u1").setPageNumber(1).setPageSize(1),
                new HttpCallback<HttpData<GroupNoticeListApi.Result>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<GroupNoticeListApi.Result> result) {
                        rows[0] = result.getData().getRows();
                    }
                });
        ServerRule.waitFor(() -> rows[0] != null);
        // The rows come back untyped through the Object holder, so this is an unchecked cast.
        return ((List<GroupEntity.GroupNoticeDTO>) rows[0]).get(0);
    }

    @Test
    public void listShowsPinnedFirstThenNewestAndLoadsTheNextPage() {
        GroupNoticeListActivity list = openList(2);
        // With role 2 the publish button is visible.
        assertEquals(View.VISIBLE, list.rightButton.getVisibility());
        View pinned = row(list.mBinding.rv, 0);
        // n1 is the oldest notice, yet it comes first because it is pinned. The newest, n26,
        // follows at position 1.
        assertEquals("Weekly update 1", text(pinned, R.id.tv_content));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.tv_top).getVisibility());
        assertEquals("Weekly update 26", text(row(list.mBinding.rv, 1), R.id.tv_content));
        assertEquals(View.GONE, row(list.mBinding.rv, 1).findViewById(R.id.tv_top).getVisibility());

        list.mBinding.rv.scrollBy(0, 1_000_000); // to the end of the list, however tall its rows are
        drag(list.mBinding.srl, 500, 1000, 500, 200); // push up at the end of the list
        // Page one held n1 and then n26 down to n3, which is 25 rows. Loading more adds n2 at
        // position 25.
        ServerRule.waitFor(() -> list.adapter.getData().size() == 26);
        assertEquals("Weekly update 2", text(row(list.mBinding.rv, 25), R.id.tv_content));
    }

    @Test
    public void memberOpensANoticeFromTheList() throws Exception {
        server.signIn("u3");
        GroupNoticeListActivity list = openList(0);
        row(list.mBinding.rv, 0).findViewById(R.id.area).performClick();
        GroupNoticeDetailActivity detail = next(list, GroupNoticeDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the content before checking the
        // author and pin marker.
        ServerRule.waitFor(() -> detail.mBinding.tvContent.getText().toString().equals("Weekly update 1"));
        assertEquals("Ann", detail.mBinding.tvName.getText().toString());
        assertEquals(View.VISIBLE, detail.mBinding.tvTop.getVisibility());
    }

    @Test
    public void ownerPublishesANoticeAndTheMembersAreTold() throws Exception {
        // u3 is connected to instant messaging so the notice message can reach them. The REST
        // session then switches to the owner.
        server.connectIm("u3", false);
        server.signIn("u1");
        GroupNoticeListActivity list = openList(2);
        list.rightButton.performClick();
        GroupNoticeActivity editor = next(list, GroupNoticeActivity.class);
        editor.mBinding.noticeInput.setText("Hello team");
        editor.mBinding.tvPublishOriginal.performClick();
        editor.findViewById(R.id.tv_pin_notify).performClick(); // pinned, members notified
        waitForToast("Notice published");
        assertTrue(editor.isFinishing());
        // After publishing, the list refreshes with the new notice first, and it is pinned.
        ServerRule.waitFor(() -> list.adapter.getData().get(0).getContent().equals("Hello team"));
        assertEquals(View.VISIBLE, row(list.mBinding.rv, 0).findViewById(R.id.tv_top).getVisibility());
        // u3's stored messages must gain a group notice message containing the published text.
        ServerRule.waitFor(() -> ChatMessageManager.getInstance().getMessages("u3", "g1", 0, 10).stream()
                .anyMatch(m -> m.getMessageType() == MsgBean.TYPE_GROUP_NOTICE && m.getContent().contains("Hello team")));
    }

    @Test
    public void adminEditsANoticeFromItsDetail() throws Exception {
        server.signIn("u2");
        // Role 1 opens the detail with admin rights.
        GroupNoticeDetailActivity detail = openDetail("n2", 1);
        ServerRule.waitFor(() -> detail.mBinding.tvContent.getText().toString().equals("Weekly update 2"));
        detail.mBinding.btModify.performClick();
        GroupNoticeActivity editor = next(detail, GroupNoticeActivity.class);
        assertEquals("Weekly update 2", editor.mBinding.noticeInput.getText().toString());
        editor.mBinding.noticeInput.setText("Weekly update 2: moved to Friday");
        editor.mBinding.tvPublishOriginal.performClick();
        editor.findViewById(R.id.tv_notify).performClick();
        waitForToast("Changes saved");
        // Saving an edit started from the detail closes the detail screen.
        assertTrue(detail.isFinishing());
        assertEquals("Weekly update 2: moved to Friday", fetch("n2", new int[1]).getContent());
    }

    @Test
    public void ownerDeletesANoticeAndANoticeGoneMeanwhileIsReported() {
        GroupNoticeListActivity list = openList(2);
        View newest = row(list.mBinding.rv, 1);
        // A leftward swipe from x 900 to x 100 slides in the row's action menu.
        drag(newest.findViewById(R.id.swipe_layout), 900, 50, 100, 50);
        assertTrue(newest.findViewById(R.id.swipe_layout).getScrollX() > 0); // the menu slid in
        newest.findViewById(R.id.bt_delete).performClick();
        waitForToast("Notice deleted");
        // Row 1 was n26. After the delete, n25 moves up into that row.
        ServerRule.waitFor(() -> list.adapter.getData().get(1).getContent().equals("Weekly update 25"));
        int[] code = {0};
        // Fetching the deleted notice returns null and records the failure code.
        assertNull(fetch("n26", code));
        assertEquals(41034, code[0]);

        // n25 is deleted through the SDK behind the list's back. Tapping its stale row then shows
        // a toast, and the list refreshes so n24 takes row 1.
        assertEquals(200, call(cb -> ChatHistoryManager.getInstance().deleteGroupNotice("g1", "n25", cb)));
        row(list.mBinding.rv, 1).findViewById(R.id.area).performClick();
        waitForToast("This notice has been deleted");
        ServerRule.waitFor(() -> list.adapter.getData().get(1).getContent().equals("Weekly update 24"));
    }

    @Test
    public void ownerPublishesWithMachineTranslation() {
        AppConfig.translateEnabled = true;
        Activity host = host();
        GroupNoticeActivity.launch(host, "g1", 2, "", "");
        GroupNoticeActivity editor = next(host, GroupNoticeActivity.class);
        editor.mBinding.noticeInput.setText("Hello team, meeting today");
        editor.mBinding.llTranslateChannel.performClick();
        RecyclerView channels = editor.channelPopup.findViewById(R.id.rv);
        // The channel list loads from the server, so the test waits for both channels before
        // tapping one.
        ServerRule.waitFor(() -> channels.getAdapter().getItemCount() == 2);
        row(channels, 0).performClick(); // Standard
        // Choosing a channel preselects English as the target language.
        ServerRule.waitFor(() -> editor.mBinding.tvLanguage.getText().toString().equals("English"));
        editor.mBinding.llTranslateLanguage.performClick();
        RecyclerView languages = editor.languagePopup.findViewById(R.id.rv);
        ServerRule.waitFor(() -> languages.getAdapter().getItemCount() == 4);
        row(languages, 1).performClick(); // French
        editor.languagePopup.findViewById(R.id.tv_confirm).performClick();
        // Selected language names are joined with "、".
        assertEquals("English、French", editor.mBinding.tvLanguage.getText().toString());

        editor.mBinding.tvSubmitTranslate.performClick();
        GroupNoticeTranslateActivity translate = next(editor, GroupNoticeTranslateActivity.class);
        ServerRule.waitFor(translate.mBinding.noticePublish::isEnabled);
        // Row 0 is the English translation and row 1 is French.
        assertEquals("[fr] bonjour équipe, réunion aujourd'hui", text(row(translate.mBinding.recList, 1), R.id.tv_content));
        translate.mBinding.noticePublish.performClick();
        translate.findViewById(R.id.tv_pin_notify).performClick();
        waitForToast("Notice published");
        assertTrue(editor.isFinishing());
        GroupEntity.GroupNoticeDTO notice = first();
        assertEquals("Hello team, meeting today", notice.getContent());
        // Gson reads the translation JSON into a raw Map, so the values are compared as strings.
        Map<String, String> translations = GsonProvider.get().fromJson(notice.getTranslateContent(), Map.class);
        // The stored JSON holds the channel id and one key for each chosen language.
        assertEquals(Map.of("channelId", "c1", "en", "[en] Hello team, meeting today",
                "fr", "[fr] bonjour équipe, réunion aujourd'hui"), translations);
    }

    @Test
    public void memberReadsANoticeInTheirLanguage() throws Exception {
        // The owner publishes with translations, then u3 reads the notice with a French locale and
        // must see the fr entry.
        String id = publish("Meeting today", "{\"channelId\":\"c1\",\"en\":\"[en] Meeting today\",\"fr\":\"[fr] réunion aujourd'hui\"}");
        server.signIn("u3");
        Locale.setDefault(Locale.FRANCE);
        GroupNoticeDetailActivity detail = openDetail(id, 0);
        ServerRule.waitFor(() -> detail.mBinding.tvContent.getText().toString().equals("[fr] réunion aujourd'hui"));
    }

    @Test
    public void aMissingLanguageFallsBackToItsAlternateKeyThenEnglish() throws Exception {
        // The notice carries en, lbb and nor entries. Locale lb must read the lbb entry, nb must
        // read nor, and de, which has no entry, falls back to en.
        String id = publish("Original", "{\"channelId\":\"c2\",\"en\":\"English\",\"lbb\":\"Lëtzebuergesch\",\"nor\":\"Norsk\"}");
        server.signIn("u3");
        // The notice is fetched as u3 and serialized, so the editor can be launched read-only with
        // the notice passed in.
        String json = GsonProvider.get().toJson(fetch(id, new int[1]));
        String[][] cases = {{"lb", "Lëtzebuergesch"}, {"nb", "Norsk"}, {"de", "English"}};
        for (String[] c : cases) {
            Locale.setDefault(new Locale(c[0]));
            Activity host = host();
            GroupNoticeActivity.launch(host, "g1", 0, json, id); // a member's read-only view
            assertEquals(c[1], next(host, GroupNoticeActivity.class).mBinding.noticeInput.getText().toString());
            GroupNoticeDetailActivity detail = openDetail(id, 0);
            ServerRule.waitFor(() -> detail.mBinding.tvContent.getText().toString().equals(c[1]));
        }
    }

    @Test
    public void onlyAdminsAndTheOwnerManageNotices() throws Exception {
        server.signIn("u3");
        GroupNoticeListActivity list = openList(0);
        assertEquals(View.GONE, list.rightButton.getVisibility());
        View swipe = row(list.mBinding.rv, 1).findViewById(R.id.swipe_layout);
        drag(swipe, 900, 50, 100, 50);
        // For a member the swipe opens nothing, so scrollX stays 0.
        assertEquals(0, swipe.getScrollX());
        GroupNoticeDetailActivity detail = openDetail("n3", 0);
        assertEquals(View.INVISIBLE, detail.mBinding.btModify.getVisibility());
        assertEquals(View.INVISIBLE, detail.mBinding.btDelete.getVisibility());

        // The server enforces the role as well: a member's publish, update and delete all fail
        // with 403, and n3 stays unchanged.
        assertEquals("403", publish("Hi", ""));
        assertEquals(403, call(cb -> ChatHistoryManager.getInstance().updateGroupNotice("g1", "n3", "Hi", "", false, false, cb)));
        assertEquals(403, call(cb -> ChatHistoryManager.getInstance().deleteGroupNotice("g1", "n3", cb)));
        assertEquals("Weekly update 3", fetch("n3", new int[1]).getContent());
    }

    @Test
    public void anEmptyNoticeIsRefused() {
        Activity host = host();
        GroupNoticeActivity.launch(host, "g1", 2, "", "");
        GroupNoticeActivity editor = next(host, GroupNoticeActivity.class);
        editor.mBinding.noticeInput.setText("   ");
        editor.mBinding.tvPublishOriginal.performClick();
        waitForToast("The notice cannot be empty");
        // Whitespace-only text is refused before the publish options appear, so the pin-and-notify
        // option never exists.
        assertNull(editor.findViewById(R.id.tv_pin_notify));
        // The server also rejects whitespace-only content, with 400.
        assertEquals("400", publish(" ", ""));
    }

    @Test
    public void aNoticeWithoutItsEnglishTranslationIsNotPublished() {
        AppConfig.translateEnabled = true; // the screen leaves when translation is off app-wide
        Activity host = host();
        // The screen starts on channel c1 with a language list in which only English is selected.
        GroupNoticeTranslateActivity.start(host, "g1", "", "", "c1", "2024!",
                "[{\"id\":\"en\",\"name\":\"English\",\"selected\":true}]");
        GroupNoticeTranslateActivity translate = next(host, GroupNoticeTranslateActivity.class);
        ServerRule.waitFor(translate.mBinding.noticePublish::isEnabled);
        View english = row(translate.mBinding.recList, 0);
        assertEquals("This text cannot be translated", text(english, R.id.tv_content));
        assertEquals(View.GONE, english.findViewById(R.id.img_refresh).getVisibility()); // 40422: no retry
        translate.mBinding.noticePublish.performClick();
        // tv_pin is the pin-only option of the publish popup.
        translate.findViewById(R.id.tv_pin).performClick();
        waitForToast("The English translation is missing");
        // Without an English translation the publish is refused, and the screen stays open.
        assertFalse(translate.isFinishing());
    }
}
