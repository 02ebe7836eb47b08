/*
 * Supplies a fragment pager with one page per entry in titles, labelled by that entry. Page 0 is
 * built by StickersMallFragment.newInstance with 0 and every later page with 1, and all pages
 * share the same category.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornetra.im.chat.fragment.StickersMallFragment;

import java.util.List;

public class AcStickersMallPageAdapter extends FragmentPagerAdapter {
    public final List<String> titles;

    public String category;

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only position 0 is special: with three titles, positions 1 and 2 both get the fragment
        // built with 1.
        if (position == 0) {
            return StickersMallFragment.newInstance(0, category);
        }

        return StickersMallFragment.newInstance(1, category);
    }

    public AcStickersMallPageAdapter(@NonNull FragmentManager fm, List<String> titles,String category) {
        super(fm);
        this.titles = titles;
        this.category = category;
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
