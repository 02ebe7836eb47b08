/*
 * Shows one tab of the sticker store, either as a 4-column grid of single stickers (type 1) or as
 * a list of sticker packages (any other type). initData picks the mode, the page size and the
 * matching adapter, then loads page one. Further pages arrive only through the refresh layout's
 * load-more. Both loaders share pageNumber, which moves ahead only after a page that is not the
 * last. In the package mode, a row's add state goes to 1 while the add request runs, 2 on success
 * and 0 on failure. The detail screen launched through addPackageLauncher can also report a
 * package as added. In the grid mode, a long press leads through a confirm popup to saving the
 * sticker to the user's collection.
 */
package com.dornetra.im.chat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.view.custom.xdivider.builder.XGridBuilder;
import com.dornetra.base.view.custom.xdivider.builder.XLinearBuilder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.activity.StickersPackageActivity;
import com.dornetra.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.dornetra.im.chat.adapter.FrgStickersMallPackageRvAdapter;
import com.dornetra.im.chat.adapter.FrgStickersMallPackageRvAdapter.StickerPackageItem;
import com.dornetra.im.chat.api.StickersCollectAddApi;
import com.dornetra.im.chat.api.StickersPackageMallGetListApi;
import com.dornetra.im.chat.api.StickersPackageUsedAddApi;
import com.dornetra.im.chat.api.StickersSearchListApi;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.bean.StickersPackageBean;
import com.dornetra.im.chat.databinding.FragmentStickersMallBinding;
import com.dornetra.im.chat.pop.StickersConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import unnamed.CallbackHolder;
import unnamed.EmojiManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.Popups;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class StickersMallFragment extends BaseFragment<FragmentStickersMallBinding> {

    public int fragmentType;      //1=精选表情，其他=表情包
    public String chatId;
    public String userUid;

    /**
     * pageNumber is 1-based and names the next page to request. The pageSize value here is
     * replaced in initData by 32 or 15, depending on the mode.
     */
    public int pageSize = 30;
    public int pageNumber = 1;

    public FrgStickersMallFeaturedRvAdapter featuredAdapter;
    public FrgStickersMallPackageRvAdapter packageAdapter;

    /**
     * The launcher is registered as a field initializer because the AndroidX result API requires
     * registration before the fragment starts.
     */
    public ActivityResultLauncher addPackageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // The result is applied only when fragmentType is 0, which is the
                            // default left by initData when no arguments are present.
                            if (fragmentType == 0) {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    String addedPackageId = result.getData().getStringExtra("addedPackageId");
                                    if (addedPackageId != null) {
                                        // A package added from the detail screen gets the same
                                        // state 2 as a successful add from the list button.
                                        updateAddState(addedPackageId, 2);
                                    }
                                }
                            }
                        }
                    });

    public static StickersMallFragment newInstance(int type, String chatId) {
        StickersMallFragment fragment = new StickersMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("chatId", chatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_mall;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments, fragmentType stays 0 and chatId stays null, so the fragment runs in
        // package mode.
        if (bundle != null) {
            fragmentType = bundle.getInt("type");
            chatId = bundle.getString("chatId");
        }

        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // An empty uid is sent with every request when no user info is stored.
        userUid = userInfo == null ? "" : userInfo.getUserUid();

        binding.tvTitle.setText(fragmentType == 1 ? R.string.chat_stickers_featured : R.string.chat_stickers_package_featured);
        pageSize = fragmentType == 1 ? 32 : 15;

        setupAdapters();

        loadData();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh is off; the list only grows through load-more, and nothing resets
        // pageNumber.
        binding.srl.setEnableRefresh(false);

        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Listeners go only on the adapter that setupAdapters created for this mode; the other
        // adapter field stays null.
        if (fragmentType == 1) {
            featuredAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    StickersBean sticker = featuredAdapter.getItemOrNull(position);
                    if (sticker != null) {
                        showSaveConfirm(view, sticker);
                    }
                    // Returning true consumes the long press, so it does not also count as a plain
                    // click.
                    return true;
                }
            });
        } else {
            // The add button must be registered as a child click view, or taps on it would not
            // reach the child click listener.
            packageAdapter.addChildClickViewIds(R.id.bt_add);
            packageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    StickerPackageItem item = packageAdapter.getItemOrNull(position);
                    if (item != null && item.getPackageBean() != null) {
                        addPackage(item.getPackageBean());
                    }
                }
            });
            // A tap elsewhere on the row opens the package detail screen instead of adding the
            // package.
            packageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    StickerPackageItem item = packageAdapter.getItemOrNull(position);
                    if (item != null && item.getPackageBean() != null) {
                        openPackageDetail(item.getPackageBean().getId());
                    }
                }
            });
        }
    }

    /**
     * Dispatches on the mode and sends the current pageNumber; calling it again before a reply
     * arrives would request the same page twice.
     */
    public final void loadData() {
        if (fragmentType == 1) {
            searchStickers();
        } else {
            loadMallPackages();
        }
    }

    public final void setupAdapters() {
        if (fragmentType == 1) {
            featuredAdapter = new FrgStickersMallFeaturedRvAdapter();

            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null);
            featuredAdapter.setEmptyView(emptyView);

            // Four columns per row; with pageSize 32, one full page fills 8 rows.
            binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.rv.addItemDecoration(new XGridBuilder(getContext())
                    .setHLineSpacing(20.0F)
                    .setHLineSpacing(16.0F)
                    .build());

            binding.rv.setAdapter(featuredAdapter);
        } else {
            packageAdapter = new FrgStickersMallPackageRvAdapter();

            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null);
            packageAdapter.setEmptyView(emptyView);

            binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rv.setAdapter(packageAdapter);

            // Colour 0 is fully transparent, so the divider only adds 14 units of spacing between
            // package rows.
            binding.rv.addItemDecoration(new XLinearBuilder(getContext())
                    .setSpacing(14.0F)
                    .setColor(0)
                    .build());
        }
    }

    public final void openPackageDetail(String packageId) {
        // Launches from the top activity but passes this fragment's launcher, so the detail
        // screen's result comes back to addPackageLauncher.
        StickersPackageActivity.startForResult(ActivityUtils.getTopActivity(), chatId, packageId, addPackageLauncher);
    }

    public final void showSaveConfirm(View view, StickersBean sticker) {
        // A popup needs a host activity, so a detached fragment ignores the long press.
        if (getActivity() == null) {
            return;
        }

        StickersConfirmPopup confirmPopup = new StickersConfirmPopup(
                getActivity(),
                StringUtils.getString(R.string.chat_stickers_save),
                false);
        confirmPopup.setOnConfirmClickListener(new StickersConfirmPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                saveSticker(sticker);
            }

            @Override
            public void onCancel() {

            }
        });

        new Popups.Builder(getActivity())
                .hasShadowBg(true)
                .atView(view)
                .dismissOnBackPressed(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .popupPosition(PopupPosition.Top)
                .asCustom(confirmPopup)
                .show();
    }

    public final void searchStickers() {
        // pageStart is the offset of the first record: with pageSize 32 and pageNumber 3 it is 32
        // × 2 = 64.
        HttpClient.get(this, new StickersSearchListApi()
                        .setUserUid(userUid)
                        .setPageNumber(pageNumber)
                        .setPageSize(pageSize)
                        .setPageStart(pageSize * (pageNumber - 1)),
                new HttpCallback<HttpData<StickersSearchListApi.Response>>(new CallbackHolder<>()) {

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.resolveException(e);
                        binding.srl.finishLoadMore();
                    }

                    @Override
                    public void onSucceed(HttpData<StickersSearchListApi.Response> result) {
                        // A reply without records ends the spinner without advancing pageNumber,
                        // so the next load-more asks for the same page again.
                        if (result.getData() != null && result.getData().getRecords() != null) {
                            featuredAdapter.addData(result.getData().getRecords());
                            // For example, with total 70 and pageSize 32: page 1 gives 32 < 70 and
                            // page 2 gives 64 < 70, so both advance. Page 3 gives 96 ≥ 70, which
                            // disables further loading.
                            if (pageNumber * pageSize >= result.getData().getTotal()) {
                                binding.srl.finishLoadMoreWithNoMoreData();
                            } else {
                                pageNumber++;
                                binding.srl.finishLoadMore();
                            }
                        } else {
                            binding.srl.finishLoadMore();
                        }
                    }
                });
    }

    public final void loadMallPackages() {
        HttpClient.get(this, new StickersPackageMallGetListApi()
                        .setUserUid(userUid)
                        .setPageNumber(pageNumber)
                        .setPageSize(pageSize)
                        .setPageStart(pageSize * (pageNumber - 1)),
                new HttpCallback<HttpData<StickersPackageMallGetListApi.Response>>(new CallbackHolder<>()) {

                    @Override
                    public void onSucceed(HttpData<StickersPackageMallGetListApi.Response> result) {
                        if (result.getData() != null && result.getData().getRows() != null) {
                            List<StickerPackageItem> data = new ArrayList<>();
                            // Each package is wrapped in a StickerPackageItem, which carries the
                            // add state shown on the row.
                            for (StickersPackageBean bean : result.getData().getRows()) {
                                data.add(new StickerPackageItem(bean));
                            }

                            packageAdapter.addData(data);

                            // The end test is the same as for featured stickers; with pageSize 15
                            // and total 40, page 3 (45 ≥ 40) is the last.
                            if (pageNumber * pageSize >= result.getData().getTotal()) {
                                binding.srl.finishLoadMoreWithNoMoreData();
                            } else {
                                pageNumber++;
                                binding.srl.finishLoadMore();
                            }
                        } else {
                            binding.srl.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.resolveException(e);
                        // The spinner is released on failure and pageNumber is unchanged, so
                        // load-more retries the same page.
                        binding.srl.finishLoadMore();
                    }
                });
    }

    public final void addPackage(StickersPackageBean bean) {
        if (getActivity() == null) {
            return;
        }

        String packageId = bean.getId();

        HttpClient.post(this, new StickersPackageUsedAddApi()
                        .setUserUid(userUid)
                        .setStickersSetId(packageId),
                new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        updateAddState(packageId, 1);
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // The package is registered with the local emoji manager before the row
                        // shows state 2.
                        EmojiManager.getInstance().addBigEmojiPackage(new BigEmojiPackage(bean));

                        updateAddState(packageId, 2);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base failure handling runs first; the row then returns to state 0 so
                        // the user can try again.
                        super.onFail(e);
                        updateAddState(packageId, 0);
                    }
                });
    }

    /**
     * Finds the first row whose package id matches, updates only that row, and does nothing if
     * none matches. It reads packageAdapter, so it needs the package mode's adapter to exist.
     * packageId must be non-null, since equals is called on it.
     */
    public final void updateAddState(String packageId, int state) {
        int pos = -1;
        for (int i = 0; i < packageAdapter.getData().size(); i++) {
            if (packageId.equals(packageAdapter.getData().get(i).getPackageBean().getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            packageAdapter.getData().get(pos).setDownloadState(state);
            packageAdapter.notifyItemChanged(pos);
        }
    }

    public final void saveSticker(StickersBean sticker) {
        if (getActivity() == null) {
            return;
        }

        // The sticker's id is sent as the collection key, together with its URLs, dimensions and
        // size.
        HttpClient.post(this, new StickersCollectAddApi()
                .setUserUid(userUid)
                .setStickersKey(sticker.getId())
                .setContentUrl(sticker.getContentUrl())
                .setThumbUrl(sticker.getThumbUrl())
                .setWidth(sticker.getWidth())
                .setHeight(sticker.getHeight())
                .setSize(sticker.getSize()), new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {

            @Override
            public void onSucceed(HttpData<String> result) {
                // The local copy gets the same key that was sent to the server before it is added
                // to the emoji manager. Only success is overridden here, so failures go to
                // HttpCallback's default handling.
                sticker.setStickersKey(sticker.getId());
                EmojiManager.getInstance().addSticker(sticker);
                ToastUtils.showToast(R.string.chat_link_toast_add_success);
            }
        });
    }
}
