/*
 * Sticker-store screen for one chat: it shows two tabs, emoji packages and featured stickers, in a
 * pager linked to a tab bar, and passes the chat id from the intent to the page adapter.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.AcStickersMallPageAdapter;
import com.dornetra.im.chat.databinding.ActivityStickersMallBinding;

import java.util.Arrays;

public class StickersMallActivity extends BaseActivity<ActivityStickersMallBinding> {

    public String chatId;
    public AcStickersMallPageAdapter pageAdapter;

    @Override
    public void onEvent() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_stickers_mall));
        chatId = getIntent().getStringExtra("chatId");
        // Tab order here sets the page order in the adapter.
        String[] tabListTemp = new String[]{
                StringUtils.getString(R.string.chat_emoji_package),
                StringUtils.getString(R.string.chat_stickers_featured)
        };
        pageAdapter = new AcStickersMallPageAdapter(getSupportFragmentManager(), Arrays.asList(tabListTemp), chatId);
        mBinding.vp.setAdapter(pageAdapter);
        // The tab bar takes its tabs from the adapter after it is set.
        mBinding.tb.setupWithViewPager(mBinding.vp);
    }

    /**
     * Puts the chat id under the "chatId" key that initView reads.
     */
    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, StickersMallActivity.class);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }
}
