/*
 * Tests the sticker store against the test server as u1, with a chat's emoji panel built by hand
 * so the tests can watch it react to package changes. openEmojiPanel assembles a vertical layout
 * of a message list and a ChatBottomBar, opens the emoji tab and keeps its pager adapter in panel,
 * and close tears that activity down after each test. openMall, page, row and button open the
 * store, reach a tab's fragment once its list has loaded, and read rows after forcing a layout.
 * The package page is reached both from a store row and from a single sticker's id.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.adapter.FrgStickersMallPackageRvAdapter;
import com.dornetra.im.chat.fragment.StickersMallFragment;
import com.dornetra.im.chat.view.ChatBottomBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;
import unnamed.EmojiManager;

/** The sticker store: its two tabs, a package's page, and the emoji panel of an open chat hearing the change. */
@RunWith(RobolectricTestRunner.class)
public class StickersMallActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Set only by the tests that open the panel; close skips the teardown when chat is null.
     */
    private ActivityController<AppCompatActivity> chat;
    private EmojiFragmentAdapter panel;

    @After
    public void close() {
        if (chat != null) {
            // Runs the chat through pause, stop and destroy so it does not outlive the test.
            chat.pause().stop().destroy();
        }
    }

    /** A chat's composer with its emoji panel open, as the chat screen hosts it. */
    private void openEmojiPanel() {
        chat = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LinearLayout root = new LinearLayout(chat.get());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(chat.get());
        RecyclerView messages = new RecyclerView(chat.get());
        messages.setId(R.id.chat_rv);
        messages.setLayoutManager(new LinearLayoutManager(chat.get()));
        messages.setAdapter(new FrgStickersMallPackageRvAdapter());
        content.addView(messages);
        // A height of 0 with weight 1 gives the content all the space above the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ChatBottomBar bar = new ChatBottomBar(chat.get(), null);
        root.addView(bar);
        chat.get().setContentView(root);
        // The bar is bound to the activity and given the content view before the click that opens
        // the emoji panel.
        bar.bindActivity(chat.get());
        bar.setContentView(content);
        bar.findViewById(R.id.bottom_emoji_iv).performClick();
        panel = (EmojiFragmentAdapter) ((ViewPager2) bar.findViewById(R.id.vp)).getAdapter();
        ServerRule.waitFor(() -> panel.getItemCount() == 4); // emoji, favourites, Cats, Dogs
    }

    private static StickersMallActivity openMall() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StickersMallActivity.start(host, "u2");
        return Robolectric.buildActivity(StickersMallActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static StickersMallFragment page(StickersMallActivity mall, int position) {
        mall.mBinding.vp.setCurrentItem(position);
        // Selecting a tab makes the pager add fragments up to it; the wait ends once there are
        // more fragments than the position.
        ServerRule.waitFor(() -> mall.getSupportFragmentManager().getFragments().size() > position);
        StickersMallFragment fragment = (StickersMallFragment) mall.pageAdapter.instantiateItem(mall.mBinding.vp, position);
        // The list must hold more than one item, so the wait lasts until its data has loaded, not
        // only until an adapter is set.
        ServerRule.waitFor(() -> fragment.binding != null
                && fragment.binding.rv.getAdapter() != null && fragment.binding.rv.getAdapter().getItemCount() > 1);
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        // Exact specs of 1000 by 5000 leave room for every row, so any position has a bound
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String button(RecyclerView list, int position) {
        TextView add = row(list, position).findViewById(R.id.bt_add);
        // For example, an enabled button reading Add gives "Add", and a disabled one reading Added
        // gives "Added (off)".
        return add.getText() + (add.isEnabled() ? "" : " (off)");
    }

    private static StickersPackageActivity open(Intent intent) {
        StickersPackageActivity detail = Robolectric.buildActivity(StickersPackageActivity.class, intent).setup().get();
        // The package name is filled in only after its data loads, so a non-empty name marks the
        // page as ready.
        ServerRule.waitFor(() -> detail.mBinding.tvPackageName.getText().length() > 0);
        return detail;
    }

    @Test
    public void browseOpenAndAddAPackageWhichTheEmojiPanelShows() {
        openEmojiPanel();
        StickersMallActivity mall = openMall();
        assertEquals(2, mall.mBinding.tb.getTabCount());
        assertEquals("Sticker packs", mall.mBinding.tb.getTabAt(0).getText().toString());
        StickersMallFragment packs = page(mall, 0);
        assertEquals("Featured packs", packs.binding.tvTitle.getText().toString());
        List<String> names = new ArrayList<>();
        for (FrgStickersMallPackageRvAdapter.StickerPackageItem item : packs.packageAdapter.getData()) {
            names.add(item.getPackageBean().getName());
        }
        assertEquals(List.of("Cats", "Dogs", "Birds"), names);

        // Row 2 is Birds, the one package not yet added; clicking it opens the package page for a
        // result.
        row(packs.binding.rv, 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(mall).getNextStartedActivityForResult();
        StickersPackageActivity birds = open(started.intent);
        assertEquals("Birds", birds.mBinding.tvPackageName.getText().toString());
        assertEquals("Early birds", birds.mBinding.tvPackageDesc.getText().toString());
        assertEquals(3, birds.mBinding.rv.getAdapter().getItemCount());
        assertEquals("Add", birds.mBinding.btAdd.getText().toString());
        birds.mBinding.btAdd.performClick();
        // Adding turns the button into a disabled "Added" and appends a fifth page, titled Birds,
        // to the open emoji panel.
        ServerRule.waitFor(() -> "Added".contentEquals(birds.mBinding.btAdd.getText()));
        assertFalse(birds.mBinding.btAdd.isEnabled());
        ServerRule.waitFor(() -> panel.getItemCount() == 5);
        ServerRule.waitFor(() -> panel.bigEmojiFragments.get(4) != null && panel.bigEmojiFragments.get(4).binding != null);
        assertEquals("Birds", panel.bigEmojiFragments.get(4).binding.tvTitle.getText().toString());

        // back in the store, the row says so too
        birds.finish();
        // The package page's result is delivered to the store, which then updates row 2's button.
        shadowOf(mall).receiveResult(started.intent, shadowOf(birds).getResultCode(), shadowOf(birds).getResultIntent());
        ServerRule.waitFor(() -> "Added (off)".equals(button(packs.binding.rv, 2)));
    }

    @Test
    public void featuredStickersListAndOneIsSavedAsAFavourite() {
        StickersMallActivity mall = openMall();
        StickersMallFragment featured = page(mall, 1);
        assertEquals("Featured stickers", featured.binding.tvTitle.getText().toString());
        assertEquals(11, featured.featuredAdapter.getData().size()); // every sticker of the three packs
        assertEquals("Cats 2", featured.featuredAdapter.getData().get(1).getName());

        // A long press opens a popup, added as the content view's last child, that holds the Save
        // action.
        row(featured.binding.rv, 1).performLongClick();
        ViewGroup content = mall.findViewById(android.R.id.content);
        TextView save = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_content);
        assertEquals("Save", save.getText().toString());
        save.performClick();
        ServerRule.waitFor(() -> "Added".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast, so the next save can be checked for showing none.
        assertEquals(1, ShadowToast.shownToastCount());

        // Cats 1 is a favourite already: the server keeps it once and nothing says added
        row(featured.binding.rv, 0).performLongClick();
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_content).performClick();
        ServerRule.waitForAnswers(); // the answers on their way are applied first, so the listener hears only the load below
        EmojiManager.getInstance().init(mall, "u1"); // the favourites are the signed-in user's, as a chat's emoji panel binds them
        List<String> keys = new ArrayList<>();
        // Only onReset matters here: it collects the favourites' keys in the order given.
        EmojiManager.getInstance().addStickerListener(new EmojiManager.StickerListener() {
            @Override
            public void onReset(List<com.dornetra.im.chat.bean.StickersBean> stickers) {
                stickers.forEach(s -> keys.add(s.getStickersKey()));
            }

            @Override
            public void onApply(List<com.dornetra.im.chat.bean.StickersBean> stickers, boolean isFirst) {
            }

            @Override
            public void onUpdate(List<com.dornetra.im.chat.bean.StickersBean> stickers) {
            }
        });
        EmojiManager.getInstance().loadStickers(1);
        ServerRule.waitFor(() -> !keys.isEmpty());
        // s11 appears once despite being saved twice, and the newly saved s12 comes last.
        assertEquals(List.of("s11", "s21", "s12"), keys);
        // Still one toast: the duplicate save showed no "Added".
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPackageRemovedInTheEmojiPanelCanBeAddedAgain() {
        openEmojiPanel();
        // The panel's pages are emoji, favourites, then packages, so index 2 is the first package;
        // its fragment must be bound before its delete button can be clicked.
        ServerRule.waitFor(() -> panel.bigEmojiFragments.get(2) != null && panel.bigEmojiFragments.get(2).binding != null);
        panel.bigEmojiFragments.get(2).binding.btDelete.performClick(); // Cats
        // Removing a package takes the panel from four pages to three.
        ServerRule.waitFor(() -> panel.getItemCount() == 3);

        // opened from one of its stickers
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opened by a sticker id: s12 belongs to Cats, so the page shows Cats with an enabled Add.
        StickersPackageActivity.startByStickersId(host, "u2", "s12");
        StickersPackageActivity cats = open(shadowOf(host).getNextStartedActivity());
        assertEquals("Cats", cats.mBinding.tvPackageName.getText().toString());
        assertEquals("Add", cats.mBinding.btAdd.getText().toString());
        assertTrue(cats.mBinding.btAdd.isEnabled());
        cats.mBinding.btAdd.performClick();
        // Adding Cats again brings the panel back to four pages.
        ServerRule.waitFor(() -> panel.getItemCount() == 4);
    }

    @Test
    public void anAddedPackageShowsAddedInTheStoreAndAnUnknownOneCannotBeAdded() {
        StickersMallActivity mall = openMall();
        StickersMallFragment packs = page(mall, 0);
        assertEquals("Added (off)", button(packs.binding.rv, 0)); // Cats and Dogs are added, as their package pages say
        assertEquals("Added (off)", button(packs.binding.rv, 1));
        assertEquals("Add", button(packs.binding.rv, 2));

        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // s99 matches no sticker: the page ends with an empty name and a disabled Add button.
        StickersPackageActivity.startByStickersId(host, "u2", "s99");
        StickersPackageActivity unknown = Robolectric.buildActivity(StickersPackageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The button's text becoming "Add" marks the end of the load.
        ServerRule.waitFor(() -> "Add".contentEquals(unknown.mBinding.btAdd.getText()));
        assertFalse(unknown.mBinding.btAdd.isEnabled());
        assertEquals("", unknown.mBinding.tvPackageName.getText().toString());
    }
}
