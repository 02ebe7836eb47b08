/*
 * Supplies ViewPager2 pages for the emoji panel, one per package. Position 0 is the standard emoji
 * page and position 1 the liked-emoji page. Each later position is a sticker page built from the
 * BigEmojiPackage at that index. The created fragments are kept in fields so the panel can later
 * push new package data or reload liked emojis without recreating pages.
 */
package com.dornetra.im.chat.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.EmojiBean;
import com.dornetra.im.chat.bean.EmojiPackage;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.fragment.BigEmojiFragment;
import com.dornetra.im.chat.fragment.EmojiFragment;
import com.dornetra.im.chat.fragment.LikeEmojiFragment;

import java.util.List;

public class EmojiFragmentAdapter extends FragmentStateAdapter {

    public EmojiActionListener listener;
    public EmojiFragment emojiFragment;
    public LikeEmojiFragment likeEmojiFragment;
    public SparseArray<BigEmojiFragment> bigEmojiFragments;

    /**
     * The page count equals packages.size(), and entries from index 2 on must be BigEmojiPackage,
     * because createFragment casts them.
     */
    public List<EmojiPackage> packages;

    public EmojiFragmentAdapter(@NonNull FragmentActivity fragmentActivity, EmojiActionListener listener, List<EmojiPackage> packages) {
        super(fragmentActivity);
        this.listener = listener;
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            // The field is overwritten each time the page is created again, so it points to the
            // latest instance.
            emojiFragment = EmojiFragment.newInstance(position, listener);
            return emojiFragment;
        } else if (position == 1) {
            likeEmojiFragment = LikeEmojiFragment.newInstance(position, listener);
            return likeEmojiFragment;
        } else {
            // The sparse array is created only when the first sticker page is built.
            if (bigEmojiFragments == null) {
                bigEmojiFragments = new SparseArray<>();
            }
            BigEmojiFragment bigEmojiFragment = BigEmojiFragment.newInstance(position,
                    ((BigEmojiPackage) packages.get(position)).getPackageBean(), listener);
            // Keyed by page position, so a page created again at the same position replaces the
            // earlier entry.
            bigEmojiFragments.put(position, bigEmojiFragment);
            return bigEmojiFragment;
        }
    }

    /**
     * Pushes fresh package data into sticker pages that already exist. Each stored fragment is
     * paired with the package at the page position it is keyed by.
     */
    public void updateBigEmojiPackages() {
        // Sticker pages start at index 2, so there is nothing to update unless the list holds at
        // least three packages.
        if (bigEmojiFragments != null && packages != null && packages.size() > 2) {
            for (int i = 0; i < bigEmojiFragments.size(); i++) {
                int position = bigEmojiFragments.keyAt(i);
                // Keys past the end of the list, or at a non-sticker package, are skipped. If the
                // list shrank from 5 to 4 entries, the fragment stored at key 4 is left as is.
                if (position < packages.size() && packages.get(position) instanceof BigEmojiPackage) {
                    bigEmojiFragments.valueAt(i).updatePackage((BigEmojiPackage) packages.get(position));
                }
            }
        }
    }

    public void refreshLikeEmojis(int type) {
        // Only reloads when the liked-emoji page has already been created.
        if (likeEmojiFragment != null) {
            likeEmojiFragment.reload();
        }
    }

    /**
     * The same listener is handed to every page that createFragment builds.
     */
    public interface EmojiActionListener {

        void onStickerClick(StickersBean bean);

        void onEmojiClick(View view, EmojiBean emoji);

        void onEmojiRefresh();
    }

    /** The name ChatBottomBar gives the same listener. */
    public interface EmojiClickListener extends EmojiActionListener {
    }

}
