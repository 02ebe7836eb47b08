/*
 * Shows one sticker package as a four-column grid with a title and a delete button, and hands
 * tapped stickers to an EmojiFragmentAdapter.EmojiActionListener. newInstance puts the tag and
 * package into the arguments but keeps the listener in a field. initData reads the arguments back,
 * works out the user uid and fills the grid through setupRecycler, and initListener wires the
 * clicks. Deleting calls StickersPackageUsedDeleteApi and, on success, reports the package to
 * EmojiManager, while updatePackage swaps the package, title and grid in place.
 */
package com.dornetra.im.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.view.custom.xdivider.builder.XGridBuilder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.dornetra.im.chat.api.StickersPackageUsedDeleteApi;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.bean.StickersPackageBean;
import com.dornetra.im.chat.databinding.FragmentStickersPackageBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackHolder;
import unnamed.EmojiManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.UserManager;

public class BigEmojiFragment extends BaseFragment<FragmentStickersPackageBinding> {

    public int tag;

    public StickersPackageBean packageBean;//表情包

    public EmojiFragmentAdapter.EmojiActionListener listener;

    /**
     * Uid sent with the delete request; it is an empty string when UserManager has no user info.
     */
    public String userUid;

    public FrgStickersMallFeaturedRvAdapter stickersAdapter = new FrgStickersMallFeaturedRvAdapter(true);

    public static BigEmojiFragment newInstance(int tag,
                                               StickersPackageBean packageBean,
                                               EmojiFragmentAdapter.EmojiActionListener listener) {
        BigEmojiFragment fragment = new BigEmojiFragment();
        // The listener lives in a field, not in the Bundle, so a fragment the system recreates
        // from its arguments has no listener until setListener is called again, and sticker taps
        // are then ignored.
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putParcelable("packageBean", packageBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(EmojiFragmentAdapter.EmojiActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        // Arguments may be absent, in which case tag stays 0 and packageBean stays null, leaving
        // the title blank and the grid on its empty view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            packageBean = bundle.getParcelable("packageBean");
        }

        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();

        binding.tvTitle.setText(packageBean != null ? packageBean.getName() : "");

        binding.btDelete.setVisibility(View.VISIBLE);

        setupRecycler();
    }

    public final void setupRecycler() {
        //空布局
        stickersAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null));

        // Pull-to-refresh and load-more are both off because the whole sticker list comes from the
        // package at once.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rv.addItemDecoration(new XGridBuilder(getContext())
                .setHLineSpacing(20.0F)
                .setHLineSpacing(16.0F)
                .build());
        binding.rv.setAdapter(stickersAdapter);

        // Without a package the adapter is given no list and its empty view stays visible.
        if (packageBean != null) {
            List<StickersBean> stickersList = packageBean.getStickersList();
            stickersAdapter.setList(stickersList);
        }

    }

    @Override
    public void initListener() {
        stickersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StickersBean bean = stickersAdapter.getItemOrNull(position);
                if (bean == null) {
                    return;
                }
                if (listener != null) {
                    // Copies the id into the sticker key before the listener sees the bean; this
                    // happens only when a listener is set.
                    bean.setStickersKey(bean.getId());
                    listener.onStickerClick(bean);
                }
            }
        });

        bindClick(binding.btDelete, v -> deletePackage());

    }

    /**
     * 删除该表情包
     */
    public final void deletePackage() {
        if (packageBean == null) {
            return;
        }
        // Sends the current user uid and the package id; the string body of the response is not
        // read, only success or failure is acted on.
        HttpClient.execute(new StickersPackageUsedDeleteApi()
                .setUserUid(userUid)
                .setStickersSetId(packageBean.getId())
                , new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Wraps the same package in a BigEmojiPackage for EmojiManager; this
                        // fragment's own title and grid are not changed here.
                        EmojiManager.getInstance().notifyPackageChanged(new BigEmojiPackage(packageBean));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the error goes to HttpExceptionHandler and packageBean and
                        // the grid stay as they were.
                        HttpExceptionHandler.resolveException(e);
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_package;
    }

    /**
     * 更新显示的表情包
     *
     * @param packageChanged 新的表情包对象
     */
    public void updatePackage(BigEmojiPackage packageChanged) {
        // A null argument is ignored, while a BigEmojiPackage whose package bean is null clears
        // the title and empties the grid.
        if (packageChanged == null) {
            return;
        }
        packageBean = packageChanged.getPackageBean();

        binding.tvTitle.setText(packageBean == null ? "" : packageBean.getName());

        stickersAdapter.setList(packageBean == null ? new ArrayList<>() : packageBean.getStickersList());
    }
}
