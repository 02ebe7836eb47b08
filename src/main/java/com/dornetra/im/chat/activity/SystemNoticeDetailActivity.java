/*
 * Shows one system notice: the title in the toolbar, the body text and at most one image. The
 * caller passes the title, the content and a comma-separated image string as extras. initView
 * reads them once and fills the views, and no click handlers are set.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.databinding.ActivitySystemNoticeDetailBinding;

import unnamed.ImageLoader;

public class SystemNoticeDetailActivity extends BaseActivity<ActivitySystemNoticeDetailBinding> {

    private String noticeTitle;
    private String noticeContent;
    private String noticeImages;

    public static void startNoticeDetail(Context context, String title, String content, String images) {
        Intent intent = new Intent(context, SystemNoticeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        noticeTitle = getIntent().getStringExtra("title");
        noticeContent = getIntent().getStringExtra("content");
        noticeImages = getIntent().getStringExtra("images");

        setTitle(noticeTitle);
        mBinding.contentTv.setText(noticeContent);

        // A null or empty image string hides the image view entirely.
        if (TextUtils.isEmpty(noticeImages)) {
            mBinding.detailIv.setVisibility(View.GONE);
        } else {
            mBinding.detailIv.setVisibility(View.VISIBLE);
            // only the first of the comma-separated images is shown
            String[] images = noticeImages.split(",");
            // For example, "a.jpg,b.jpg" loads only "a.jpg". The 12dp corner radius is converted
            // to pixels for the loader.
            ImageLoader.getInstance().load(images[0]).roundCorners(ConvertUtils.dp2px(12)).into(mBinding.detailIv);
        }
    }

    @Override
    public void onEvent() {
    }
}
