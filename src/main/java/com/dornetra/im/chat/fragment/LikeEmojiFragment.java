/*
 * Shows the user's collected stickers in a five-column grid: an add button sits first, two fixed
 * items sit last, and the collected stickers lie between them. List contents arrive from
 * EmojiManager through stickerListener, which fully replaces the list (onReset, or onApply with
 * isFirst), appends to it (onApply), or merges new stickers into it (onUpdate). The page field
 * decides which page is asked for next. Adding a sticker runs as a chain: an authority check, then
 * the picker, then image compression, then a thumbnail upload and a content upload through
 * UploadManager, and finally an add request to the server. pickedFile and currentSticker carry
 * state between these asynchronous steps. A long press on an ordinary sticker offers deletion on
 * the server and then locally.
 */
package com.dornetra.im.chat.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.GetUserAuthorityApi;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.oss.SimpleUploadListener;
import com.dornetra.base.oss.UploadListener;
import com.dornetra.base.oss.UploadManager;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.base.view.custom.xdivider.builder.XGridBuilder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.adapter.MyLikeEmojiAdapter;
import com.dornetra.im.chat.api.StickersCollectAddApi;
import com.dornetra.im.chat.api.StickersCollectDeleteApi;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.databinding.FragmentStickersPackageBinding;
import com.dornetra.im.chat.pop.StickersConfirmPopup;
import com.dornetra.im.chat.utils.MyLikeEmojiListDiffCallBack;
import com.dornetra.imsdk.cache.file.FileUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.HttpClient;
import unnamed.Md5Util;
import unnamed.CallbackHolder;
import unnamed.SystemCache;
import unnamed.MediaPickHelper;
import unnamed.UserManager;
import unnamed.Popups;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.EmojiManager;

/**
 * <p>class tag：我的收藏
 */
public class LikeEmojiFragment extends BaseFragment<FragmentStickersPackageBinding> {

    /**
     * Read from the "tag" argument in initData; it stays 0 when the fragment has no arguments.
     */
    private int tag;
    /**
     * uploadCallback ignores every upload key that does not start with this prefix, so only this
     * fragment's uploads drive its chain.
     */
    private final String uploadPrefix = "like_emoji_";
    /**
     * A key ending in thumbSuffix marks a finished thumbnail upload, which then starts the content
     * upload. A key ending in stickSuffix marks a content upload that has no thumbnail.
     */
    private final String  thumbSuffix = "_stickThumb";
    private final String  stickSuffix = "_stick";
    /**
     * The next page to request from EmojiManager. reload and onReset set it back to 1, and
     * applyStickerList advances it.
     */
    private int page = 1;
    /**
     * Holds an empty string when no user info is cached; it is sent as the user id in every
     * request.
     */
    private String userUid;
    /**
     * The picked image file, replaced by its compressed copy. uploadCallback reads its path,
     * dimensions and size once the upload finishes.
     */
    private File pickedFile;
    /**
     * Built up across the upload callbacks and sent in the add request. It is cleared only after
     * the delayed refresh that follows a successful add.
     */
    private StickersBean currentSticker;
    private final MyLikeEmojiAdapter adapter = new MyLikeEmojiAdapter();
    /**
     * The same three instances are reused for every list rebuild, so contains and remove can find
     * them in the adapter data.
     */
    private final StickersBean addButtonItem = new StickersBean();
    private final StickersBean pictureItem = new StickersBean();
    private final StickersBean videoItem = new StickersBean();
    /**
     * May be null, in which case item clicks deliver nothing.
     */
    private EmojiFragmentAdapter.EmojiActionListener selectListener;

    /**
     * The tag travels in the fragment arguments, while the select listener is set directly on the
     * new instance.
     */
    public static LikeEmojiFragment newInstance(int tag, EmojiFragmentAdapter.EmojiActionListener selectListener) {
        LikeEmojiFragment fragment = new LikeEmojiFragment();
        fragment.setSelectListener(selectListener);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_package;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        // These sentinel ids mark the fixed items: "-99" is the add button, and "-10001" and
        // "-10002" are the game stickers (rock-paper-scissors, dice). The click, long-click and
        // list code recognise the items by these ids.
        addButtonItem.setId("-99");
        pictureItem.setId("-10001");
        videoItem.setId("-10002");
        UserInfoApi.UserInfo currentUser = UserManager.getInstance().getUserInfo();
        userUid = currentUser == null ? "" : currentUser.getUserUid();
        binding.tvTitle.setText(StringUtils.getString(R.string.chat_stickers_collect));
        // INVISIBLE hides the delete button but keeps the space it takes in the layout.
        binding.btDelete.setVisibility(View.INVISIBLE);
        initRecyclerView();
    }

    @Override
    public void initListeners() {
        // Registered before the first reload, so the first page delivered by EmojiManager reaches
        // applyStickerList. onDestroy removes it.
        EmojiManager.getInstance().addStickerListener(stickerListener);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItemOrNull returns null for a position outside the data, which can happen
                // when the list changes during a click.
                StickersBean item = LikeEmojiFragment.this.adapter.getItemOrNull(position);
                if (item == null){
                    return;
                }

                // The add button opens the picker. The picture and video items are the game
                // stickers (rock-paper-scissors, dice): they get their type and a fresh throw
                // (1-3, 1-6) filled in before being passed on, like ordinary stickers. Nothing
                // is delivered if no select listener is set.
                if ("-99".equals(item.getId())) {
                    onAddButtonClick();
                } else if (selectListener != null) {
                    if ("-10001".equals(item.getId())) {
                        item.setType(1);
                        // Concatenating with "" turns the cached value into a String, and a null
                        // value becomes the text "null".
                        item.setResult(SystemCache.getTakePicturePath() + "");
                    } else if ("-10002".equals(item.getId())) {
                        item.setType(2);
                        item.setResult(SystemCache.getRecordVideoPath() + "");
                    }

                    selectListener.onStickerClick(item);
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StickersBean item = LikeEmojiFragment.this.adapter.getItemOrNull(position);
                // Returning true marks the long press as handled in every case, including the
                // fixed items, which get no delete popup.
                if (item == null) return true;
                if (!"-99".equals(item.getId()) && !"-10001".equals(item.getId()) && !"-10002".equals(item.getId()))
                {
                    showDeleteConfirm(view, item);
                }
                return true;
            }
        });

        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the current page. The result comes back asynchronously through
                // stickerListener.onApply, which advances page.
                EmojiManager.getInstance().loadStickers(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        // Starts the first load as soon as the listeners are in place.
        reload();
    }

    /**
     * Resets paging to the first page and turns refresh and load-more back on, since onReset turns
     * both off.
     */
    public void reload() {
        page = 1;
        binding.srl.setEnableRefresh(true);
        binding.srl.setEnableLoadMore(true);
        EmojiManager.getInstance().loadStickers(page);
    }

    /**
     * With isFirst the list is rebuilt as add button, data, fixed items. Otherwise the fixed items
     * are taken off the end and re-added after the new batch. Example: [add, A, B, pic, video]
     * plus batch [C] gives [add, A, B, C, pic, video]. The fixed items are appended to the
     * caller's list itself, so data must be mutable.
     */
    private void applyStickerList(List<StickersBean> data, boolean isFirst) {
        if (isFirst) {
            "handleLocalList isFirst ".concat(page + "");

            // Clearing first and adding the add button back keeps it at position 0.
            adapter.getData().clear();
            adapter.getData().add(addButtonItem);

            //将固定项移到列表末尾
            if (adapter.getData().contains(pictureItem)){
                adapter.getData().remove(pictureItem);
                adapter.getData().remove(videoItem);
            }
            data.add(pictureItem);
            data.add(videoItem);

            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            "handleLocalList not ".concat(page + "");

            // The two fixed items are always added and removed together, so finding one stands for
            // both.
            if (adapter.getData().contains(pictureItem)){
                adapter.getData().remove(pictureItem);
                adapter.getData().remove(videoItem);
            }

            data.add(pictureItem);
            data.add(videoItem);

            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }

        // Advances the page so the next load-more asks for the following page.
        if (!data.isEmpty()) {
            page++;
        }
        // Both are finished whichever gesture started the load, so neither spinner is left
        // running.
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
    }

    /**
     * Shows a popup above the long-pressed item, or nothing when the fragment is no longer
     * attached to an activity.
     */
    private void showDeleteConfirm(View anchorView, StickersBean item) {
        if (getActivity() == null) return;

        StickersConfirmPopup pop = new StickersConfirmPopup(getActivity(),
                StringUtils.getString(R.string.chat_message_menu_delete),
                true
        );

        pop.setOnConfirmClickListener(new StickersConfirmPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                deleteSticker(item);
            }

            @Override
            public void onCancel() {
                // Cancel does not delete. It swaps the popup text to the confirmation string and
                // passes false.
                pop.updateContent(StringUtils.getString(R.string.chat_stickers_delete_confirm), false);
            }
        });

        new Popups.Builder(getActivity())
                .hasShadowBg(true)
                .atView(anchorView)
                .dismissOnBackPressed(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .popupPosition(PopupPosition.Top)
                .asCustom(pop)
                .show();
    }

    /**
     * Sends a one-element id list to the delete API. Only after the server succeeds is the sticker
     * dropped from EmojiManager and then from the adapter, so on failure the grid stays unchanged.
     */
    private void deleteSticker(StickersBean sticker){
        showLoading("");
        List<String> tempIdList = new ArrayList<>();
        tempIdList.add(sticker.getId());

        HttpClient.request(this, new StickersCollectDeleteApi().setUserUid(userUid).setIdList(tempIdList)
                , new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        hideLoading();
                        ToastUtils.showToast(R.string.chat_link_toast_delete_success);
                        EmojiManager.getInstance().removeSticker(sticker, false);
                        adapter.getData().remove(sticker);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideLoading();
                        HttpExceptionHandler.resolveException(e);
                    }
                });
    }

    /**
     * Routes EmojiManager's list events into this fragment's adapter.
     */
    private final EmojiManager.StickerListener stickerListener = new EmojiManager.StickerListener() {
        @Override
        public void onReset(List<StickersBean> temp) {
            applyStickerList(temp, true);
            // page is set after applyStickerList, which overwrites the increment done there.
            // Refresh and load-more stay off until reload turns them back on.
            page = 1;
            binding.srl.setEnableRefresh(false);
            binding.srl.setEnableLoadMore(false);
        }

        @Override
        public void onApply(List<StickersBean> temp, boolean isFirst) {
            applyStickerList(temp, isFirst);
        }

        @Override
        public void onUpdate(List<StickersBean> token) {
            updateStickerList(token);
        }
    };

    /**
     * Computes a DiffUtil result on an IO thread between a snapshot of the adapter data and the
     * incoming list, detecting moves. It also collects the incoming stickers the snapshot lacks.
     * On the main thread those stickers are appended before the fixed items. Example: snapshot
     * [add, A, pic, video] and incoming [A, B] give [add, A, B, pic, video].
     */
    private void updateStickerList(List<StickersBean> stickers) {
        // The background task works on this copy rather than on the adapter's live list, which the
        // main thread may change meanwhile.
        CopyOnWriteArrayList<StickersBean> tempList = new CopyOnWriteArrayList<>(adapter.getData());
        // Filled by doInBackground and read only in onSuccess, which runs after doInBackground has
        // returned.
        List<StickersBean> temp = new ArrayList<>();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
            @Override
            public DiffUtil.DiffResult doInBackground() {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyLikeEmojiListDiffCallBack(tempList, stickers), true);

                for (int i = 0; i < stickers.size(); i++) {
                    if (!tempList.contains(stickers.get(i))) {
                        temp.add(stickers.get(i));
                    }
                }
                return diffResult;
            }

            @Override
            public void onSuccess(DiffUtil.DiffResult result) {
                //将固定项移到列表末尾
                if (adapter.getData().contains(pictureItem)){
                    adapter.getData().remove(pictureItem);
                    adapter.getData().remove(videoItem);
                }

                temp.add(pictureItem);
                temp.add(videoItem);

                adapter.getData().addAll(temp);
                result.dispatchUpdatesTo(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up the empty view, the five-column grid with 16-unit spacing, and the adapter.
     */
    private void initRecyclerView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null);
        adapter.setEmptyView(emptyView);

        binding.srl.setNestedScrollingEnabled(false);
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rv.addItemDecoration(new XGridBuilder(getContext()).setSpacing(16.0F).build());
        binding.rv.setAdapter(adapter);

        // The three fixed items are shown before any network data arrives, so the add button is
        // usable at once.
        List<StickersBean> temp = new ArrayList<>();
        temp.add(addButtonItem);
        temp.add(pictureItem);
        temp.add(videoItem);

        adapter.setList(temp);
    }

    public void setSelectListener(EmojiFragmentAdapter.EmojiActionListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Always unregisters first, then registers again only when enabled is true. uploadPickedMedia
     * enables the listener before uploading. The callback disables it when the chain ends or
     * fails, and onDestroy disables it too.
     */
    public void setUploadListenerEnabled(boolean enabled) {
        if (uploadCallback == null) {
            return;
        }
        UploadManager.getInstance().unregisterListener(uploadCallback);
        if (enabled) {
            UploadManager.getInstance().registerListener(uploadCallback);
        }
    }

    /**
     * Drives the upload chain by key. Example with thumbnail path T and image path P: key
     * prefix+T+thumbSuffix stores the thumbnail URL and starts the upload of prefix+P. That second
     * key carries no suffix, so on success it falls through, sets the content URL and sends the
     * add request.
     */
    private final UploadListener uploadCallback = new SimpleUploadListener() {
        @Override
        public void onSuccess(String md5, UploadResult result) {
            // A null result counts as a failure, but only for this fragment's own keys.
            if (result == null) {
                if (!md5.startsWith(uploadPrefix)) return;
                setUploadListenerEnabled(false);
                hideLoading();
                ToastUtils.show(LikeEmojiFragment.this.getString(R.string.business_code_99999));
                return;
            }

            if (!md5.startsWith(uploadPrefix)) return;

            // Returning here keeps the listener registered so it catches the content upload that
            // was just started.
            if (md5.endsWith(thumbSuffix)) {
                currentSticker = new StickersBean();
                currentSticker.setThumbUrl(result.getUrl());

                UploadManager.getInstance().upload(
                        pickedFile.getPath(),
                        8,
                        uploadPrefix + pickedFile.getPath()

                );
                return;
            } else if (md5.endsWith(stickSuffix)){
                currentSticker = new StickersBean();
                currentSticker.setThumbUrl(result.getUrl());
            }

            // The upload chain is over from here, so the listener is detached before the add
            // request is sent.
            setUploadListenerEnabled(false);
            currentSticker.setContentUrl(result.getUrl());
            if (pickedFile != null) {
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating pixel memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pickedFile.getPath(), options);

                // The sticker key is the MD5 of the local file path.
                currentSticker.setStickersKey(Md5Util.md5(pickedFile.getPath()));
                currentSticker.setWidth(options.outWidth);
                currentSticker.setHeight(options.outHeight);
                currentSticker.setSize(pickedFile.length());
            } else {
                // Without a picked file, the key is hashed from the upload key and the width,
                // height and size are sent as zero.
                currentSticker.setStickersKey(Md5Util.md5(md5));
                currentSticker.setWidth(0);
                currentSticker.setHeight(0);
                currentSticker.setSize(0L);
            }

            StickersCollectAddApi addApi = new StickersCollectAddApi()
                    .setUserUid(userUid)
                    .setStickersKey(currentSticker.getStickersKey())
                    .setContentUrl(currentSticker.getContentUrl())
                    .setThumbUrl(currentSticker.getThumbUrl())
                    .setHeight(currentSticker.getHeight())
                    .setWidth(currentSticker.getWidth())
                    .setSize(currentSticker.getSize());

            HttpClient.request(LikeEmojiFragment.this, addApi, new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    // EmojiManager receives the sticker first. The refresh runs 200 ms later and
                    // is skipped if the activity is gone or finishing.
                    EmojiManager.getInstance().addSticker(currentSticker);

                    hideLoading();
                    ToastUtils.showToast(R.string.chat_link_toast_add_success);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing()){
                                return;
                            }

                            currentSticker = null;
                            binding.srl.autoRefresh();
                        }
                    }, 200L);
                }

                @Override
                public void onFail(Exception e) {
                    hideLoading();
                    HttpExceptionHandler.resolveException(e);
                }
            });
        }

        @Override
        public void onFail(String md5, Exception e) {
            // Failures of other uploads are ignored, and a failure of this fragment's upload
            // detaches the listener and ends the chain.
            if (!md5.startsWith(uploadPrefix)) return;
            setUploadListenerEnabled(false);
            hideLoading();
            ToastUtils.show(LikeEmojiFragment.this.getString(R.string.business_code_99999));
        }
    };

    /**
     * Opens the image and video picker only after the server grants upload authority. The lambda
     * returns null because Func1 must return a value.
     */
    public void onAddButtonClick() {
        checkUploadAuthority(v -> {
            MediaPickHelper.openImageVideoMultiPicker(
                    getActivity(),
                    new PickResultListener(LikeEmojiFragment.this));

            return null;
        });
    }

    /**
     * Asks whether the user holds the "UPFILE" authority. The callback runs only when the response
     * data is true; a null or false answer shows a failure toast.
     */
    private void checkUploadAuthority(Utils.Func1<Void, Void> callback) {
        showLoading("");
        HttpClient.request(this, new GetUserAuthorityApi().setUserUid(userUid).setAuthorityType("UPFILE"),
                new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        hideLoading();
                        if (data.getData() != null) {
                            if (data.getData()) {
                                callback.call(null);
                                return;
                            }
                        }
                        ToastUtils.showToast(R.string.get_user_authority_fail);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideLoading();
                        HttpExceptionHandler.resolveException(e);
                    }
                });
    }

    /**
     * Only the first picked item is used, and only MIME types containing "image" start an upload;
     * other picks do nothing.
     */
    private void uploadPickedMedia(ArrayList<LocalMedia> result) {
        LocalMedia localMedia = result.get(0);
        String type = localMedia.getMimeType();

        if (type.contains("image")) {
            showLoading("");

            pickedFile = MediaPickHelper.getMediaFile(getContext(), localMedia);
            // The listener is enabled before any upload starts, so no callback of this chain is
            // missed.
            setUploadListenerEnabled(true);
            ThreadUtils.executeByIo(
                    new ThreadUtils.SimpleTask<File>() {
                        @Override
                        public File doInBackground() {
                            return FileUtil.compressImage(pickedFile);
                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            // A null result from compression stops the flow with a toast, and no
                            // upload is started.
                            if (compressedFile == null) {
                                ToastUtils.showToast(R.string.common_operate_fail);
                                return;
                            }

                            pickedFile = compressedFile;
                            // uploadThumbnail is called with two paths and uses only the second,
                            // the thumbnail path.
                            PictureFileUtils.generateThumbnail(getActivity(), compressedFile, this::uploadThumbnail);
                        }

                        // With a thumbnail, only the thumbnail is uploaded here and uploadCallback
                        // starts the content upload. Without one, the image is uploaded directly
                        // under the stickSuffix key.
                        private void uploadThumbnail(String compressedPath, String thumbPath) {
                            if (!TextUtils.isEmpty(thumbPath)) {
                                UploadManager.getInstance().upload(
                                        thumbPath,
                                        8,
                                        uploadPrefix + thumbPath+thumbSuffix);
                            } else {
                                UploadManager.getInstance().upload(
                                        pickedFile.getPath(),
                                        8,
                                        uploadPrefix + pickedFile.getPath()+stickSuffix
                                );
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The upload and sticker callbacks are detached so that events arriving later do not reach
        // a destroyed fragment.
        setUploadListenerEnabled(false);
        EmojiManager.getInstance().removeStickerListener(stickerListener);
    }

    /**
     * Forwards a non-empty pick result to uploadPickedMedia. A null or empty result and a cancel
     * do nothing.
     */
    private static class PickResultListener implements OnResultCallbackListener<LocalMedia> {

        private final LikeEmojiFragment fragment;

        public PickResultListener(LikeEmojiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result != null && !result.isEmpty()) {
                fragment.uploadPickedMedia(result);
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
