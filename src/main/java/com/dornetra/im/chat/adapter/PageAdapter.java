/*
 * Provides the chat history tabs for text, media and files. The titles list sets the tab count and
 * labels. getItem maps position 0 to text, 1 to media and any later position to files, so the
 * titles must be in that order. FragmentPagerAdapter calls getItem only when no fragment for that
 * position is attached yet.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornetra.im.chat.fragment.FileMsgHistoryFragment;
import com.dornetra.im.chat.fragment.MediaMsgHistoryFragment;
import com.dornetra.im.chat.fragment.TextMsgHistoryFragment;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public String chatId;
    public String keyword;
    /**
     * These flags are passed straight through to the tab fragments when they are created.
     */
    public boolean isSearchOnly, showText, showMedia, showFiles;

    public PageAdapter(@NonNull FragmentManager fm, List<String> titles, String chatId, String keyword, boolean isSearchOnly
            , boolean showText, boolean showMedia, boolean showFiles) {
        super(fm);
        this.titles = titles;
        this.chatId = chatId;
        this.keyword = keyword;
        this.isSearchOnly = isSearchOnly;
        this.showMedia = showMedia;
        this.showFiles = showFiles;
        this.showText = showText;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is outside the titles list, so the titles and the pager must agree on
        // the count.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the text tab gets the keyword and all three show flags; the media and file
                // tabs get chatId, isSearchOnly and showFiles.
                return TextMsgHistoryFragment.newInstance(chatId, keyword, isSearchOnly, showText, showMedia, showFiles);
            case 1:
                return MediaMsgHistoryFragment.newInstance(chatId, isSearchOnly, showFiles);
            // default covers position 2 and every position after it, so extra titles would repeat
            // the file tab.
            default:
                return FileMsgHistoryFragment.newInstance(chatId, isSearchOnly, showFiles);
        }
    }
}
