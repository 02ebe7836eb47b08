/*
 * Shows a chat's history as tabbed pages. The tab titles come from a string array resource, and
 * the chat id, avatar and display flags from the intent go to a PageAdapter backing the ViewPager.
 * Two static starters build the launching intent, each setting a different subset of extras.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.PageAdapter;
import com.dornetra.im.chat.databinding.ActivityChatHistoryBinding;

import java.util.Arrays;

public class ChatHistoryActivity extends BaseActivity<ActivityChatHistoryBinding> {
    public PageAdapter pageAdapter;
    public String chatId;
    public String avatarUrl;
    public boolean isGroupHistory;
    public boolean isContactDisabled;
    public boolean isFileHelperHistory;
    public boolean isCloseSearchUser;

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_history_title));
        chatId = getIntent().getStringExtra("chatId");
        avatarUrl = getIntent().getStringExtra("avatar");
        // Extras a starter did not set read as false. startFileHelperHistory leaves the group,
        // contact-disabled and close-search-user flags false, and startHistory leaves the
        // file-helper flag false.
        isGroupHistory= getIntent().getBooleanExtra("isGroupHistory",false);
        isContactDisabled = getIntent().getBooleanExtra("isContactDisabled",false);
        isFileHelperHistory = getIntent().getBooleanExtra("isFileHelperHistory",false);
        isCloseSearchUser = getIntent().getBooleanExtra("isCloseSearchUser",false);
        String[] tabArray = getResources().getStringArray(R.array.chat_history_tab);
        pageAdapter = new PageAdapter(
                getSupportFragmentManager(),
                Arrays.asList(tabArray),
                chatId,
                avatarUrl,
                isGroupHistory,
                isContactDisabled,
                isFileHelperHistory,
                isCloseSearchUser
        );
        mBinding.chatHistoryVp.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page and takes each tab's title from the
        // adapter.
        mBinding.chatHistoryTab.setupWithViewPager(mBinding.chatHistoryVp);
    }

    @Override
    public void onEvent() {
        // mIvLeftBack is the header back button supplied by BaseActivity.
        click(mIvLeftBack, this::onBackClicked);
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Opens the history with only the chat id, avatar and file-helper flag, so every other flag
     * reads false in initView.
     */
    public static void startFileHelperHistory(Context context, String chatId, String avatar, boolean isFileHelperHistory){
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("avatar",avatar);
        intent.putExtra("isFileHelperHistory",isFileHelperHistory);
        context.startActivity(intent);
    }

    public static void startHistory(Context context,String chatId,String avatar,boolean isGroupHistory, boolean isContactDisabled,boolean isCloseSearchUser){
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("avatar",avatar);
        intent.putExtra("isGroupHistory",isGroupHistory);
        intent.putExtra("isContactDisabled",isContactDisabled);
        intent.putExtra("isCloseSearchUser",isCloseSearchUser);
        context.startActivity(intent);
    }
}
