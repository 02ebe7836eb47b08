/*
 * Opens a QuickWebEntity page in a screen. start tells QuickWebManager that the page was opened,
 * then passes the entity as a Serializable extra. initView reads it back, sets the title from its
 * name and loads its URL into the bound WebView.
 */
package com.dornetra.base.view.web;

import android.app.Activity;
import android.content.Intent;

import cn.dornetra.im.databinding.ActivityWebViewBinding;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.quickweb.QuickWebEntity;
import com.dornetra.base.quickweb.QuickWebManager;

/** Stand-in for the web module's screen: the page's name as the title, the page in a WebView. */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    public static void start(Activity activity, QuickWebEntity page) {
        QuickWebManager.getInstance().opened(page);
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("page", page));
    }

    @Override
    public void initView() {
        QuickWebEntity page = (QuickWebEntity) getIntent().getSerializableExtra("page");
        setTitle(page.getQaName());
        mBinding.webView.loadUrl(page.getQaAppUrl());
    }

    @Override
    public void onEvent() {
    }
}
