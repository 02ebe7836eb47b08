/*
 * Builds the emoji panel inside a bare activity and drives it with taps, long presses and a picked
 * image. It checks what reaches the click listener, the recent-emoji row, the favourites page and
 * the sticker package pages. Each test calls openPanel first, which initialises EmojiManager for
 * the signed-in user, registers the modify listener and waits for the packages before any adapter
 * exists. The pager adapter and the navigation adapter share one packages list, so the modify
 * listener refills that list in place and notifies both. Listener calls collect in heard in
 * arrival order, and the assertions compare against that order.
 */
package com.dornetra.im.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.adapter.EmojiPackageAdapter;
import com.dornetra.im.chat.adapter.MyLikeEmojiAdapter;
import com.dornetra.im.chat.adapter.QuickEmojiAdapter;
import com.dornetra.im.chat.bean.EmojiBean;
import com.dornetra.im.chat.bean.EmojiPackage;
import com.dornetra.im.chat.bean.StickersBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.EmojiManager;
import unnamed.EmojiResources;
import unnamed.UserManager;

/** The emoji panel hosted as ChatBottomBar hosts it: a ViewPager2 of EmojiFragmentAdapter pages and the navigation row. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {
    @Rule
    public ServerRule server = new ServerRule("u1");
    /**
     * Holds the PNG written by the upload test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What the panel told its listener: emoji texts, "DEL", stickers. */
    private final List<Object> heard = new ArrayList<>();
    private FragmentActivity activity;
    private ViewPager2 pager;
    private RecyclerView nav;
    private EmojiFragmentAdapter adapter;
    private EmojiPackageAdapter packageAdapter;
    /**
     * This one list object is handed to both adapters, so clearing and refilling it changes what
     * both show once they are notified.
     */
    private List<EmojiPackage> packages;

    /**
     * Records each callback into heard so a test can assert the exact sequence; for example, an
     * emoji tap followed by the delete button gives the emoji's text and then "DEL".
     */
    private final EmojiFragmentAdapter.EmojiClickListener listener = new EmojiFragmentAdapter.EmojiClickListener() {
        @Override
        public void onEmojiClick(View view, EmojiBean emoji) {
            // Stores the text at the emoji's index rather than the bean, so the assertions compare
            // strings.
            heard.add(EmojiResources.texts[emoji.index]);
        }

        @Override
        public void onEmojiRefresh() {
            heard.add("DEL");
        }

        @Override
        public void onStickerClick(StickersBean bean) {
            heard.add(bean);
        }
    };

    /** ChatBottomBar's reactions: reload the favourites page, or the packages and the pages after them. */
    private final EmojiManager.ModifyListener modify = new EmojiManager.ModifyListener() {
        @Override
        public void onBigEmojiChanged() {
            adapter.refreshLikeEmojis(pager.getCurrentItem());
        }

        @Override
        public void onPackagesChanged() {
            EmojiManager.getInstance().loadPackages(ok -> {
                try {
                    // Cleared and refilled rather than replaced, because both adapters hold this
                    // exact list; a new list would leave them showing the old one.
                    packages.clear();
                    packages.addAll(EmojiManager.getEmojiPackages());
                    packages.addAll(EmojiManager.getInstance().getBigEmojiPackages());
                    adapter.notifyDataSetChanged();
                    packageAdapter.notifyDataSetChanged();
                    adapter.updateBigEmojiPackages();
                } catch (Exception e) {
                    e.printStackTrace(); // as ChatBottomBar does (updateBigEmojiPackages can overrun after a removal)
                }
            });
        }
    };

    @After
    public void closePanel() {
        // EmojiManager is a singleton that outlives the test, so the listener is removed here;
        // otherwise later tests would call into this test's pager and adapter.
        EmojiManager.getInstance().removeOnEmojiModifyListener(modify);
    }

    private void openPanel() {
        // Each call builds a fresh activity; the upload test calls openPanel twice, and the second
        // panel replaces the first one's fields.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Uses whichever user the ServerRule has signed in, so signIn must happen before
        // openPanel; it also has to precede loadPackages.
        EmojiManager.getInstance().init(activity, UserManager.getInstance().getUserInfo().getUserUid());
        EmojiManager.getInstance().addOnEmojiModifyListener(modify);
        boolean[] loaded = {false};
        EmojiManager.getInstance().loadPackages(ok -> loaded[0] = true);
        // Blocks until the callback fires, so the lists read next are the loaded ones.
        ServerRule.waitFor(() -> loaded[0]);

        // The fixed pages come first and the sticker packages after them. The removal test shows
        // two fixed pages and two packages: 4 items, then 3 with 1 package left.
        packages = EmojiManager.getEmojiPackages();
        packages.addAll(EmojiManager.getInstance().getBigEmojiPackages());
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(activity);
        pager.setId(View.generateViewId());
        nav = new RecyclerView(activity);
        // The pager takes all the height left over through weight 1, and the navigation row gets a
        // fixed 120 pixels.
        panel.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panel.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        activity.setContentView(panel);
        adapter = new EmojiFragmentAdapter(activity, listener, packages);
        // Keeps up to 20 pages on either side created, so the favourites and package pages are
        // built without swiping and tests can wait on their fragments directly.
        pager.setOffscreenPageLimit(20);
        pager.setAdapter(adapter);
        nav.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Reads the same packages list as the pager adapter, so both counts move together (4, then
        // 3 after a removal).
        packageAdapter = new EmojiPackageAdapter(packages);
        nav.setAdapter(packageAdapter);
    }

    /**
     * Lays the list out at a fixed 1000 by 5000 pixels so the RecyclerView binds rows without a
     * real frame pass; the tall height lets far rows, such as emoji position 20, get a holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // Null when the position was not bound, which the next line turns into a failure naming
        // the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Returns an empty list while the favourites list has no adapter yet, so waitFor predicates
     * can poll it before the page is bound.
     */
    private static List<String> ids(LikeEmojiFragment like) {
        List<String> ids = new ArrayList<>();
        for (StickersBean s : like.binding.rv.getAdapter() == null ? new ArrayList<StickersBean>()
                : ((MyLikeEmojiAdapter) like.binding.rv.getAdapter()).getData()) {
            ids.add(s.getId());
        }
        return ids;
    }

    private static void toast(String text) {
        // Polls until the latest toast has exactly this text, since it may appear only after
        // asynchronous work finishes.
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private TextView popupText() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the popup to be the content view's last child; the same lookup reads the menu
        // entry and then the confirmation that replaces it.
        return content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_content);
    }

    @Test
    public void tappedEmojiGoesToTheListenerAndLeadsTheRecentRow() {
        openPanel();
        // The pager creates the emoji page asynchronously, so its fragment and view binding are
        // awaited before use.
        ServerRule.waitFor(() -> adapter.emojiFragment != null && adapter.emojiFragment.binding != null);
        EmojiFragment emoji = adapter.emojiFragment;
        // recent header, 7 recent, "all" header, then every emoji: index 11 is the scream
        assertEquals(2 + 7 + EmojiResources.resIds.length, emoji.emojiList.size());
        // Position 20 comes from the layout: header at 0, recents at 1 to 7, the "all" header at
        // 8, then emoji index i at 9 + i, so index 11 sits at 20.
        row(emoji.binding.rvContent, 1 + 7 + 1 + 11).performClick();
        // The delete button reaches the listener through onEmojiRefresh, which heard records as
        // "DEL".
        emoji.binding.ivDelete.performClick();
        assertEquals(List.of("\uD83D\uDE31", "DEL"), heard);
        // The tapped emoji moves to the front of the recent row, both in the page and in
        // EmojiManager.
        assertEquals(11, emoji.emojiList.get(1).index);
        assertEquals(11, EmojiManager.getInstance().getRecentEmojis().get(0).index);

        // the quick row as ChatBottomBar builds it; its texts follow drawableIds
        List<Integer> codes = new ArrayList<>();
        for (int id : EmojiResources.drawableIds) {
            codes.add(id);
        }
        List<EmojiBean> quick = new ArrayList<>();
        // The third argument is the drawable's position in drawableIds, which is also its index
        // into texts, so each quick cell sends the matching text.
        quick.add(new EmojiBean(R.drawable.e_02_joy, 1, codes.indexOf(R.drawable.e_02_joy)));
        quick.add(new EmojiBean(R.drawable.e_23_sob, 1, codes.indexOf(R.drawable.e_23_sob)));
        RecyclerView quickRv = new RecyclerView(activity);
        quickRv.setLayoutManager(new GridLayoutManager(activity, 7));
        quickRv.setAdapter(new QuickEmojiAdapter(quick));
        View first = row(quickRv, 0);
        // Checks, through Robolectric's shadow, that the cell shows the drawable it was built
        // from.
        assertEquals(R.drawable.e_02_joy, shadowOf(((ImageView) first.findViewById(R.id.emoji_iv)).getDrawable()).getCreatedFromResId());
        assertEquals("\uD83D\uDE02", EmojiResources.texts[quick.get(0).index]);
        assertEquals("\uD83D\uDE2D", EmojiResources.texts[quick.get(1).index]);

        // as a filter, message text shows emoji as their pictures
        TextView text = new TextView(activity);
        // EmojiResources works as an InputFilter, so setText runs the text through it and the
        // emoji comes back covered by an ImageSpan.
        text.setFilters(new InputFilter[]{new EmojiResources(activity, 22f)});
        text.setText("ok \uD83D\uDE02!");
        ImageSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // "ok " is three characters, so the span starts at 3; the trailing "!" gets no span.
        assertEquals(3, ((Spanned) text.getText()).getSpanStart(spans[0]));
    }

    @Test
    public void aRecentRowThatGrowsKeepsTheWholeSetAfterIt() {
        // Initialised with the application first so that one recent emoji, index 3, is stored
        // before the panel reads its list.
        EmojiManager.getInstance().init(RuntimeEnvironment.getApplication(), "u1");
        EmojiManager.getInstance().recordRecent(new EmojiBean(EmojiResources.resIds[3], 1, 3));
        openPanel();
        ServerRule.waitFor(() -> adapter.emojiFragment != null && adapter.emojiFragment.binding != null);
        EmojiFragment emoji = adapter.emojiFragment;
        // With one recent emoji the offsets shrink: header at 0, the recent at 1, the "all" header
        // at 2, then index i at 3 + i, so index 11 is at 14.
        row(emoji.binding.rvContent, 1 + 1 + 1 + 11).performClick();
        // the recent row now holds both, then the "all" header and every emoji
        assertEquals(List.of(11, 3), List.of(emoji.emojiList.get(1).index, emoji.emojiList.get(2).index));
        // Position 3 is now the "all" header, item type 2, and the size check below shows no emoji
        // from the full set was pushed out.
        assertEquals(2, emoji.emojiList.get(3).itemType);
        assertEquals(2 + 2 + EmojiResources.resIds.length, emoji.emojiList.size());
    }

    @Test
    public void favouritesSendGameThrowsAndDeleteAfterAskingAgain() {
        openPanel();
        // The favourites page fills in after it is created, so the wait is for its five ids.
        ServerRule.waitFor(() -> adapter.likeEmojiFragment != null && ids(adapter.likeEmojiFragment).size() == 5);
        LikeEmojiFragment like = adapter.likeEmojiFragment;
        // Position 0 is the entry that starts the image picker, as the upload test shows, and
        // position 4 sends a sticker with a result from 1 to 6.
        assertEquals(List.of("-99", "f1", "f2", "-10001", "-10002"), ids(like));

        // Row 1 is favourite f1 and row 4 is the last entry; each click arrives in heard as a
        // StickersBean.
        row(like.binding.rv, 1).performClick();
        row(like.binding.rv, 4).performClick();
        StickersBean favourite = (StickersBean) heard.get(0);
        assertTrue(favourite.getContentUrl().endsWith("/s11.png"));
        StickersBean dice = (StickersBean) heard.get(1);
        assertEquals(2, dice.getType());
        // The result differs from click to click, so only its range of 1 to 6 is checked.
        assertTrue(dice.getResult().matches("[1-6]"));

        // Long-pressing f2 opens a popup offering Delete; clicking it swaps a confirmation into
        // the same view, and nothing is removed until that is clicked too.
        row(like.binding.rv, 2).performLongClick();
        assertEquals("Delete", popupText().getText().toString());
        popupText().performClick();
        assertEquals("Delete this sticker?", popupText().getText().toString());
        popupText().performClick();
        toast("Deleted");
        // f2 is gone and the remaining entries keep their order.
        assertEquals(List.of("-99", "f1", "-10001", "-10002"), ids(like));

        // the server has dropped it too
        List<StickersBean> reloaded = new ArrayList<>();
        // A second listener on the manager shows what a fresh loadStickers(1) returns, independent
        // of the page.
        EmojiManager.StickerListener probe = new EmojiManager.StickerListener() {
            @Override
            public void onReset(List<StickersBean> stickers) {
                reloaded.addAll(stickers);
            }

            @Override
            public void onApply(List<StickersBean> stickers, boolean isFirst) {
                reloaded.addAll(stickers);
            }

            @Override
            public void onUpdate(List<StickersBean> stickers) {
            }
        };
        EmojiManager.getInstance().addStickerListener(probe);
        EmojiManager.getInstance().loadStickers(1);
        ServerRule.waitFor(() -> !reloaded.isEmpty());
        // Only f1 comes back, so the deletion reached the server; the page's other entries at 0, 3
        // and 4 are not among the returned stickers.
        assertEquals(1, reloaded.size());
        assertEquals("f1", reloaded.get(0).getId());
        assertEquals(List.of("-99", "f1", "-10001", "-10002"), ids(like));
    }

    @Test
    public void pickedImageBecomesAFavouriteForUsersWhoMayUpload() throws Exception {
        // Signed in as u6, the page has 3 entries, and its add entry only shows a toast and starts
        // no picker.
        server.signIn("u6");
        openPanel();
        ServerRule.waitFor(() -> adapter.likeEmojiFragment != null && ids(adapter.likeEmojiFragment).size() == 3);
        row(adapter.likeEmojiFragment.binding.rv, 0).performClick();
        toast("You may not upload files");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        server.signIn("u1");
        // openPanel builds a new activity and panel for u1, and the fields now point at them.
        openPanel();
        ServerRule.waitFor(() -> adapter.likeEmojiFragment != null && ids(adapter.likeEmojiFragment).size() == 5);
        LikeEmojiFragment like = adapter.likeEmojiFragment;
        File png = folder.newFile("cat.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 300 by 200 image, which is the size the added favourite must report.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        row(like.binding.rv, 0).performClick();
        // The picker request is awaited because it may be started after the click returns.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Answers the picker with the PNG as the chosen document.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        toast("Added");
        // the host reloads the page, which brings the server's id for it
        ServerRule.waitFor(() -> ids(like).equals(List.of("-99", "f1", "f2", "f3", "-10001", "-10002")));
        StickersBean added = ((MyLikeEmojiAdapter) like.binding.rv.getAdapter()).getData().get(3);
        assertEquals(300, added.getWidth());
        assertEquals(200, added.getHeight());
        assertTrue(added.getThumbUrl().startsWith(server.server.url() + "/files/"));
        // The thumbnail gets an address of its own, different from the full content.
        assertNotEquals(added.getThumbUrl(), added.getContentUrl());
    }

    @Test
    public void packagePageSendsItsStickersAndRemovingItDropsThePage() {
        openPanel();
        // Two fixed pages plus the two packages.
        assertEquals(4, adapter.getItemCount());
        // The pager builds package pages asynchronously, so the one at position 2 is awaited
        // together with its binding.
        ServerRule.waitFor(() -> adapter.bigEmojiFragments != null && adapter.bigEmojiFragments.get(2) != null
                && adapter.bigEmojiFragments.get(2).binding != null);
        BigEmojiFragment cats = adapter.bigEmojiFragments.get(2);
        assertEquals("Cats", cats.binding.tvTitle.getText().toString());
        assertEquals(4, cats.stickersAdapter.getData().size());
        // Row 1 of Cats is s12, and the sent sticker carries that value as both id and key.
        row(cats.binding.rv, 1).performClick();
        StickersBean sent = (StickersBean) heard.get(0);
        assertEquals("s12", sent.getId());
        assertEquals("s12", sent.getStickersKey());
        assertEquals(4, nav.getAdapter().getItemCount());

        // Removing the package reaches onPackagesChanged, which reloads the shared list and
        // notifies both adapters.
        cats.binding.btDelete.performClick();
        // Waits on the same fragment object: after the reload, the page at position 2 is reused
        // and shows the next package, Dogs.
        ServerRule.waitFor(() -> adapter.getItemCount() == 3 && "Dogs".contentEquals(cats.binding.tvTitle.getText()));
        assertEquals(3, nav.getAdapter().getItemCount());
        // The shared list has moved p2 up to position 2.
        assertEquals("p2", packages.get(2).id);
        assertEquals(1, EmojiManager.getInstance().getBigEmojiPackages().size());
    }
}
