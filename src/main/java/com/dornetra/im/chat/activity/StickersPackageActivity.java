/*
 * Shows one sticker package's thumbnail, name, description and sticker grid, and lets the user add
 * the package. The screen is opened either by package id (type 0, through an
 * ActivityResultLauncher) or by the id of one sticker (type 1, plain startActivity). initView
 * reads the extras, builds the grid, then loadPackage picks the matching request. Both requests
 * store the returned bean in packageBean and call bindPackageView, which also runs on failure. A
 * successful add sets packageAdded, which finish reads to return the package id to the caller.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.view.custom.xdivider.builder.XGridBuilder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.dornetra.im.chat.api.StickersPackageDetailApi;
import com.dornetra.im.chat.api.StickersPackageDetailByStickersIdApi;
import com.dornetra.im.chat.api.StickersPackageUsedAddApi;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.StickersPackageBean;
import com.dornetra.im.chat.databinding.ActivityStickersPackageBinding;

import unnamed.CallbackHolder;
import unnamed.EmojiManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.UserManager;

public class StickersPackageActivity extends BaseActivity<ActivityStickersPackageBinding> {

    private String chatId;
    private String stickersPackageId;
    private String userUid;

    private StickersPackageBean packageBean;

    private int entryType;// 0:根据sticker packageId访问 1：根据stickersId访问
    // 是否已添加
    private boolean packageAdded;
    /**
     * Read only by the type 1 lookup; it stays null when the screen is opened by package id.
     */
    private String stickersId;

    private FrgStickersMallFeaturedRvAdapter stickersAdapter;

    /**
     * Type 0 entry; launched through the given launcher so that the result set in finish reaches
     * the caller.
     */
    public static void startForResult(Context context, String chatId, String packageId, ActivityResultLauncher l) {
        Intent intent = new Intent(context, StickersPackageActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("chatId", chatId);
        intent.putExtra("stickersPackageId", packageId);
        l.launch(intent);
    }

    /**
     * Type 1 entry; the package id extra is not set on this path, and the screen is started
     * without a launcher.
     */
    public static void startByStickersId(Context context, String chatId, String stickersId) {
        Intent intent = new Intent(context, StickersPackageActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("chatId", chatId);
        intent.putExtra("mStickersId", stickersId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_stickers_package_detail));
        // A missing type defaults to 0, the package-id lookup.
        entryType = getIntent().getIntExtra("type", 0);
        chatId = getIntent().getStringExtra("chatId");
        stickersPackageId = getIntent().getStringExtra("stickersPackageId");
        stickersId = getIntent().getStringExtra("mStickersId");
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Sends an empty uid rather than null when UserManager has no user info.
        userUid = userInfo == null ? "" : userInfo.getUserUid();

        // The adapter must exist before loading starts, because bindPackageView calls setList on
        // it.
        initAdapter();
        loadPackage();
    }

    @Override
    public void finish() {
        // A result is set only when an add succeeded during this visit; otherwise the caller gets
        // the default cancelled result.
        if (packageAdded) {
            Intent intent = new Intent();
            intent.putExtra("addedPackageId", stickersPackageId);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onEvent() {
        click(mBinding.btAdd, view -> {
            addPackage();
        });
    }

    private void loadPackage() {
        // Any type other than 1 falls back to the package-id request.
        if (entryType == 1) {
            loadPackageByStickersId();
        } else {
            loadPackageBySetId();
        }
    }

    private void loadPackageBySetId() {
        StickersPackageDetailApi api = new StickersPackageDetailApi()
                .setUserUid(userUid)
                .setStickersSetId(stickersPackageId);
        HttpClient.get(this, api, new HttpCallback<HttpData<StickersPackageBean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<StickersPackageBean> result) {
                // A success with no data is rerouted to onFail, so the superclass failure handling
                // runs and the view is still bound.
                if (result.getData() != null) {
                    packageBean = result.getData();
                    bindPackageView();
                } else {
                    onFail(new IllegalArgumentException("result.getData() == null"));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // After a failed first load packageBean is null, so the view shows empty texts,
                // the "add to" label and a disabled button.
                bindPackageView();
            }
        });
    }

    /**
     * Same flow as loadPackageBySetId, but it asks for the package that contains stickersId.
     */
    private void loadPackageByStickersId() {
        StickersPackageDetailByStickersIdApi api = new StickersPackageDetailByStickersIdApi()
                .setUserUid(userUid)
                .setStickersId(stickersId);
        HttpClient.get(this, api, new HttpCallback<HttpData<StickersPackageBean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<StickersPackageBean> result) {
                if (result.getData() != null) {
                    packageBean = result.getData();
                    bindPackageView();
                } else {
                    onFail(new IllegalArgumentException("result.getData() == null"));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                bindPackageView();
            }
        });
    }

    private void bindPackageView() {
        ImageLoader.getInstance()
                .load(packageBean == null ? "" : packageBean.getThumbUrl())
                .placeholder(R.drawable.error_image_icon_no_corner)
                .error(R.drawable.error_image_icon_no_corner)
                .into(mBinding.ivPackage);
        mBinding.tvPackageName.setText(packageBean == null ? "" : packageBean.getName());
        mBinding.tvPackageDesc.setText(packageBean == null ? "" : packageBean.getDescription());
        // getDownLoad true means the package is already added. For example, a bean with
        // getDownLoad false shows "add to" with the button enabled, and true shows "added" with it
        // disabled.
        mBinding.btAdd.setText((packageBean == null || !packageBean.getDownLoad()) ? R.string.chat_emoji_add_to : R.string.chat_emoji_added);
        mBinding.btAdd.setEnabled(packageBean != null && packageBean.getDownLoad() == false);

        // The grid is filled only when a package loaded; otherwise the adapter keeps showing its
        // empty view.
        if (packageBean != null) {
            stickersAdapter.setList(packageBean.getStickersList());
        }
    }

    private void addPackage() {
        StickersPackageUsedAddApi api = new StickersPackageUsedAddApi()
                .setUserUid(userUid)
                .setStickersSetId(packageBean == null ? "" : packageBean.getId());
        HttpClient.post(this, api, new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // Only success changes state; there is no onFail override here, so the button
                // stays enabled after a failed add.
                packageAdded = true;
                mBinding.btAdd.setText(R.string.chat_emoji_added);
                mBinding.btAdd.setEnabled(false);
                // Also hands EmojiManager a BigEmojiPackage built from the loaded bean.
                EmojiManager.getInstance().addBigEmojiPackage(new BigEmojiPackage(packageBean));
            }
        });
    }

    private void initAdapter() {
        stickersAdapter = new FrgStickersMallFeaturedRvAdapter();
        stickersAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_chat_list_no_data, null));
        // Four stickers per row.
        mBinding.rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        mBinding.rv.addItemDecoration(new XGridBuilder(this).setHLineSpacing(20f).setHLineSpacing(16f).build());
        mBinding.rv.setAdapter(stickersAdapter);
    }

}
