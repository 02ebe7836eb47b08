/*
 * Shows the emoji keyboard as a seven-column grid holding a recent section and an all section,
 * each led by a header row. Items with itemType 1 are emojis taking one column; any other item,
 * such as the type 2 headers, takes the full row. loadEmojis builds the whole list in initData.
 * Each emoji tap goes to the listener, is recorded in EmojiManager, and refreshRecent then swaps
 * the recent rows in place. The delete icon only forwards to the listener's onEmojiRefresh.
 */
package com.dornetra.im.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiAdapter;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.bean.EmojiBean;
import com.dornetra.im.chat.databinding.FragmentEmojiBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiManager;
import unnamed.EmojiResources;

public class EmojiFragment extends BaseFragment<FragmentEmojiBinding> {


    /**
     * Backing list for the grid; both the span lookup and the click handler index it by adapter
     * position, so it must keep the same items in the same order as the adapter shows.
     */
    public List<EmojiBean> emojiList;

    public int tag;

    public EmojiAdapter emojiAdapter;

    public EmojiFragmentAdapter.EmojiActionListener listener;

    public static EmojiFragment newInstance(int tag, EmojiFragmentAdapter.EmojiActionListener listener) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    public final void setListener(EmojiFragmentAdapter.EmojiActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        emojiList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);

        // 设置Span分配规则
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 表情跨1列
                EmojiBean emojiBean = emojiList.get(position);
                if (emojiBean.itemType == 1) {
                    return 1;
                }

                // 标题跨全部7列
                return 7;
            }
        });

        binding.rvContent.setLayoutManager(manager);
        emojiAdapter = new EmojiAdapter(emojiList);
        binding.rvContent.setAdapter(emojiAdapter);

        loadEmojis();
    }

    @Override
    public void initListener() {
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        binding.ivDelete.setOnClickListener(v -> onDeleteClick(v));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EmojiBean emojiBean = emojiList.get(position);
        // Header rows are type 2 and do nothing when tapped.
        if (emojiBean.getItemType() == 2) {
            return;
        }
        // Without a listener a tap is neither recorded as recent nor refreshes the recent section.
        if (listener != null) {
            listener.onEmojiClick(view, emojiBean);

            EmojiManager.getInstance().recordRecent(emojiBean);
            //刷新最近表情
            refreshRecent();
        }
    }

    /**
     * 刷新最近表情
     */
    public void refreshRecent() {
        if (emojiAdapter != null) {
            //刷新最近表情所在的位置
            emojiAdapter.notifyItemRangeChanged(1, 7);

            // The recent items between the recent header and the "all" header are replaced by
            // the new recent list, so the "all" section keeps its place after them.
            EmojiManager.getInstance().reloadRecent();
            List<EmojiBean> newRecent = EmojiManager.getInstance().getRecentEmojis();
            // An empty recent list leaves the current recent rows untouched.
            if (!newRecent.isEmpty()) {
                int end = 1;
                // Scans from position 1 to the next header, which is the "all" header. For
                // example, with the recent header at 0 and seven recent emojis at 1 to 7, end
                // stops at 8 and positions 1 to 7 are replaced. If no header is found, end reaches
                // the list size.
                while (end < emojiList.size() && emojiList.get(end).itemType != 2) {
                    end++;
                }
                emojiList.subList(1, end).clear();
                emojiList.addAll(1, newRecent);
            }
            emojiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除
     */
    private void onDeleteClick(View v) {
        if (listener != null) {
            listener.onEmojiRefresh();
        }
    }

    public final void loadEmojis() {
        ArrayList<EmojiBean> newList = new ArrayList<>();

        //最近用到的表情
        fillRecent(newList);

        //全部
        EmojiBean emojiBean = new EmojiBean(0, 2);
        emojiBean.title = getResString(R.string.chat_all_emoticons);
        newList.add(emojiBean);

        for (int i = 0; i < EmojiResources.resIds.length; i++) {
            // Each emoji carries its index in EmojiResources.resIds as the third constructor
            // argument.
            newList.add(new EmojiBean(EmojiResources.resIds[i], 1, i));
        }

        // emojiList is cleared and refilled rather than reassigned, so the list object handed to
        // EmojiAdapter in initData stays the one holding the data.
        emojiList.clear();
        emojiList.addAll(newList);
        emojiAdapter.notifyDataSetChanged();
    }

    /**
     * 最近用到的表情
     */
    public final void fillRecent(ArrayList<EmojiBean> newList) {
        //最近使用
        EmojiBean recentBean = new EmojiBean(0, 2);
        recentBean.title = getString(R.string.chat_recent_emoticons);
        newList.add(recentBean);
        List<EmojiBean> recentEmojis = EmojiManager.getInstance().getRecentEmojis();
        // With no recent history the section is filled with the first seven resources, exactly one
        // row, so EmojiResources.resIds needs at least seven entries.
        if (recentEmojis.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                newList.add(new EmojiBean(EmojiResources.resIds[i], 1, i));
            }
        } else {
            newList.addAll(recentEmojis);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }

}
