/*
 * Composes a broadcast message to a chosen set of friends and groups, either as text or as one
 * attachment (image, video or file). Recipients come from the contact picker result, from an
 * event-bus "groupSend" value, or, when editing, from the record passed in the "bean" extra.
 * Sending needs a label id first: a new send creates one through the create-label API, while an
 * edit reuses the record's id. Text is then posted at once, but attachments go through
 * UploadManager, and uploadListener builds the message body when the right upload finishes.
 * mediaFile, mediaType, videoFile and the URL fields are shared across these steps, and
 * sendWithLabel must build sendMessageApi before any upload callback reaches sendMessage.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.base.oss.SimpleUploadListener;
import com.dornetra.base.oss.UploadListener;
import com.dornetra.base.oss.UploadManager;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupSendSelectMemberAdapter;
import com.dornetra.im.chat.api.GroupSendCreateLabelApi;
import com.dornetra.im.chat.api.GroupSendMessagesApi;
import com.dornetra.im.chat.api.GroupSendSendMessageApi;
import com.dornetra.im.chat.bean.ContactSelectVO;
import com.dornetra.im.chat.databinding.ActivityGroupSendBinding;
import com.dornetra.imsdk.cache.file.FileUtil;
import com.dornetra.imsdk.contact.activity.ContactInviteNewActivity;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BottomDialog;
import unnamed.CallbackHolder;
import unnamed.EventBus;
import unnamed.FileSizeLimit;
import unnamed.FileSizes;
import unnamed.FileIconUtils;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.MediaPickHelper;
import unnamed.MediaPicker;
import unnamed.MessageSender;
import unnamed.OnPopupItemClick;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 群发
 */
public class GroupSendActivity extends BaseActivity<ActivityGroupSendBinding> {
    /**
     * Null for a new send. When set, memberAdapter is built with false and sendWithLabel reuses
     * its label id instead of creating a label.
     */
    private GroupSendMessagesApi.Result.RecordsBean sendRecord; // 编辑传递的对象
    private GroupSendSelectMemberAdapter memberAdapter;
    /**
     * Login user's uid, or "" when user info is missing. It is the owner key for DAO lookups and
     * for every API request here.
     */
    private String userUid;
    /**
     * The attachment that is previewed and uploaded. For a compressed video it holds the
     * compression result, and the upload listener treats that upload as the cover before uploading
     * videoFile.
     */
    private File mediaFile;
    /**
     * Set only when a non-GIF image gets a generated thumbnail. Its upload name carries
     * thumbnailSuffix so the listener can tell it from the full image.
     */
    private File thumbnailFile;
    /**
     * The video as picked. For mediaType 2 it is uploaded only after mediaFile's upload succeeds.
     */
    private File videoFile;
    private String thumbnailUrl;
    private String coverUrl;
    /**
     * Stays 0 until something is picked. A video within FileSizeLimit becomes 3 and is sent as a
     * plain file.
     */
    private int mediaType; // 1 图片 2视频 3文件
    /**
     * Appended to the thumbnail's file name, so "a.jpg" is uploaded as "a.jpg-thumbnail".
     */
    private final String thumbnailSuffix = "-thumbnail";
    /**
     * Built fresh by sendWithLabel and kept in a field so the asynchronous upload callbacks can
     * finish it and sendMessage can read its mtype.
     */
    private GroupSendSendMessageApi sendMessageApi;

    /**
     * Registered at field initialisation because registerForActivityResult has to be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> contactPickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::applySelectedContacts
    );

    /**
     * A cancelled result or one without data leaves the current members unchanged. A missing or
     * empty "selectedIds" gives an empty simple list, which is still expanded with userUid before
     * it replaces the adapter contents.
     */
    private void applySelectedContacts(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        String selectedIds = data.getStringExtra("selectedIds");
        List<ContactSelectVO> selected = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedIds)) {
            selected = ContactSelectVO.fullListConvert2SimpleList(selectedIds);
        }
        List<ContactSelectVO> fullList = ContactSelectVO.simpleListConvert2FullList(userUid, selected);
        memberAdapter.setContacts(fullList);
    }

    /**
     * Permissions are fetched from the server on every click and never cached, so the menu
     * reflects the current role settings.
     */
    private void onAddAttachClick(View v) {
        // 是否能发文件由后台判断
        refreshAttachPermission();
    }

    /**
     * Same flow as the add button: reselecting replaces the current attachment through the same
     * menu.
     */
    private void onReselectAttachClick(View v) {
        refreshAttachPermission();
    }

    /**
     * Written by showAttachMenu and read in the item callback, because position 0 means media in
     * the full menu but is the only item in the single-choice menus.
     */
    private int attachType = 0; // 0全部 1文件 2图片视频

    /**
     * Picks the menu array from the two permission flags. With neither flag it shows a toast and
     * no menu. Both flags must be non-null, since they are unboxed.
     */
    private void showAttachMenu(Boolean canUploadFile, Boolean canUploadImage) {
        Resources res = getResources();
        String[] cfg = res.getStringArray(com.dornetra.im.chat.R.array.chat_group_send_attach_menu);
        if (canUploadFile && canUploadImage) {
            attachType = 0;
            cfg = getResources().getStringArray(com.dornetra.im.chat.R.array.chat_group_send_attach_menu);
        } else if (canUploadFile) {
            attachType = 1;
            cfg = getResources().getStringArray(com.dornetra.im.chat.R.array.chat_group_send_attach_menu_file);
        } else if (canUploadImage) {
            attachType = 2;
            cfg = getResources().getStringArray(com.dornetra.im.chat.R.array.chat_group_send_attach_menu_img);
        } else {
            ToastUtils.showToast(R.string.get_user_authority_fail);
            return;
        }
        new BottomDialog.Builder(GroupSendActivity.this)
                .setCancelable(true)
                .setDimBackground(true)
                .setShadow(false)
                .setAnimated(true)
                .setItems("", cfg, null, -1, new OnPopupItemClick() {
                    @Override
                    public void onItemClick(int position, String item) {
                        // In case 0, position 0 opens the media picker and any other position
                        // opens the file selector. In cases 1 and 2 every position triggers that
                        // menu's single action.
                        switch (attachType) {
                            case 0: {
                                if (position == 0) {
                                    // Maximum size comes from the user's settings. A null or
                                    // non-numeric value makes parseLong throw, so the default of
                                    // 200 is kept.
                                    String uploadLimit = UserManager.getInstance().getMaxFileSize();
                                    long uploadSize = 200;
                                    try {
                                        uploadSize = Long.parseLong(uploadLimit);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MediaPicker.pick(GroupSendActivity.this, uploadSize, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result != null && !result.isEmpty()) {
                                                handleMedia(result);
                                            }

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else {
                                    // file
                                    Intent intent = new Intent(GroupSendActivity.this, FileSelectorActivity.class);
                                    // The selected paths come back in onFileResult.
                                    fileLauncher.launch(intent);
                                }
                                break;
                            }
                            case 1: {
                                Intent intent = new Intent(GroupSendActivity.this, FileSelectorActivity.class);
                                fileLauncher.launch(intent);
                                break;
                            }
                            case 2: {
                                // Same size lookup and 200 fallback as the media entry of the full
                                // menu.
                                String uploadLimit = UserManager.getInstance().getMaxFileSize();
                                long uploadSize = 200;
                                try {
                                    uploadSize = Long.parseLong(uploadLimit);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MediaPicker.pick(GroupSendActivity.this, uploadSize, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result != null && !result.isEmpty()) {
                                            handleMedia(result);
                                        }

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                break;
                            }
                        }
                    }
                }, com.dornetra.im.chat.R.layout.pop_bottom_list, com.dornetra.im.chat.R.layout.pop_bottom_list_item).show();
    }

    private void refreshAttachPermission() {
        loadUploadAuthority();
    }

    /**
     * Asks the server for the login user's role settings. Each flag is true only when its config
     * value is exactly "true", so a missing entry or any other text counts as false. A null body
     * or null data shows no menu.
     */
    private void loadUploadAuthority() {
        UserRoleAuthorityApi api = new UserRoleAuthorityApi();
        api.setUserUid(UserManager.getInstance().getLoginUser().getUserUid());
        HttpClient.request(api, new HttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data) {
                if (data != null && data.getData() != null) {
                    String canUploadFileStr = data.getData().getUpFile() != null ? data.getData().getUpFile().getConfigValue() : "";
                    Boolean canUploadFile = "true".equals(canUploadFileStr);
                    String canUploadImageStr = data.getData().getUpImageVideoFile() != null ? data.getData().getUpImageVideoFile().getConfigValue() : "";
                    Boolean canUploadImage = "true".equals(canUploadImageStr);
                    showAttachMenu(canUploadFile, canUploadImage);
                }
            }

            @Override
            public void onFail(Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Wires the screen's listeners. The radio group switches between the text and attachment
     * layouts, keeping any picked attachment.
     */
    @Override
    public void onEvent() {
        mBinding.typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            applyInputMode(checkedId == R.id.text_rb);
        });
        memberAdapter.setOnItemClickListener(new GroupSendSelectMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isAdd) {
                // The add tile is the last item. The current members are passed as JSON so the
                // picker can show them as already selected.
                if (position == memberAdapter.getItemCount() - 1 && isAdd) {
                    // 跳转选择成员列表
                    contactPickLauncher.launch(ContactInviteNewActivity.newIntent(GroupSendActivity.this, new Gson().toJson(memberAdapter.getData())));
                }
            }
        });
        click(mBinding.addAttachIv, this::onAddAttachClick);
        click(mBinding.attachReselect, this::onReselectAttachClick);
        click(mBinding.sendTv, this::onSendClick);
        // Converts the value the same way as applySelectedContacts. It is observed with this
        // activity as owner, so updates follow the activity's lifecycle.
        EventBus.getInstance().with("groupSend").observe(this, value -> {
            String selectedIdsJson = (String) value;
            List<ContactSelectVO> selected = new ArrayList<>();
            if (!TextUtils.isEmpty(selectedIdsJson)) {
                selected = ContactSelectVO.fullListConvert2SimpleList(selectedIdsJson);
            }
            List<ContactSelectVO> fullList = ContactSelectVO.simpleListConvert2FullList(userUid, selected);
            memberAdapter.setContacts(fullList);
        });
    }

    /**
     * Validation returns without any message when there are no members, when text mode holds only
     * whitespace, or when attachment mode has no file. Editing reuses the record's label; a new
     * send creates one first.
     */
    private void onSendClick(View v) {
        // 校验
        if (memberAdapter.getData().isEmpty()) return;
        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.textRb.getId() && StringUtils.isTrimEmpty(mBinding.textEdt.getText().toString()))
            return;
        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.attachRb.getId() && mediaFile == null) return;
        if (this.sendRecord != null) {
            sendWithLabel(String.valueOf(sendRecord.getLabelId()));
        } else {
            createLabel();
        }
    }

    @Override
    public void initView() {
        // The record must be read before the adapter is built, because the adapter's flag and
        // fillSelectedMembers both depend on it.
        this.sendRecord = (GroupSendMessagesApi.Result.RecordsBean) getIntent().getSerializableExtra("bean");
        setTitle(getString(com.dornetra.im.chat.R.string.chat_group_send_title));
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        this.userUid = userInfo == null ? "" : userInfo.getUserUid();
        // Starts in text mode. This also hides every attachment view, since mediaType is still 0.
        applyInputMode(true);
        memberAdapter = new GroupSendSelectMemberAdapter(sendRecord == null);
        mBinding.memberRv.setAdapter(memberAdapter);
        // Registered here and unregistered in onDestroy, so upload results reach this screen only
        // while it exists.
        UploadManager.getInstance().registerListener(uploadListener);
        fillSelectedMembers();
    }

    /**
     * Hides all attachment views first, then restores the preview for the current mediaType, so a
     * picked attachment survives toggling modes. With mediaType 0 only the add button shows in
     * attachment mode.
     */
    private void applyInputMode(boolean isTextMode) {
        mBinding.textEdt.setVisibility(isTextMode ? View.VISIBLE : View.GONE);
        mBinding.addAttachLl.setVisibility(isTextMode ? View.GONE : View.VISIBLE);
        mBinding.attachReselect.setVisibility(View.GONE);
        mBinding.imageVideoLayout.setVisibility(View.GONE);
        mBinding.fileLayout.setVisibility(View.GONE);
        if (!isTextMode) {
            if (mediaType == 1 || mediaType == 2) {
                ImageLoader.getInstance().load(mediaFile.getPath()).centerCrop(true).roundCorners(ConvertUtils.dp2px(8)).into(mBinding.attachIv);
                showMediaLayout(true);
            } else if (mediaType == 3) {
                showFileInfo();
                showMediaLayout(false);
            }

        }
    }

    /**
     * Rebuilds the recipient chips from the record's uid lists using the local contact DAO. User
     * uids are tried as friends first and then as groups; group uids are tried the other way
     * round. Uids found in neither are dropped, and an exception skips only that uid. The record's
     * label text is restored afterwards.
     */
    private void fillSelectedMembers() {
        if (sendRecord == null) {
            return;
        }
        List<ContactSelectVO> toAds = new ArrayList<>();
        if (sendRecord.getUserUidList() != null) {
            for (String uid : sendRecord.getUserUidList()) {
                try {
                    ContactEntity friend = ContactDaoManager.getInstance().getFriend(userUid, uid);
                    if (friend != null) {
                        toAds.add(new ContactSelectVO(friend));
                        continue;
                    }
                    GroupEntity group = ContactDaoManager.getInstance().getGroup(userUid, uid);
                    if (group != null) {
                        toAds.add(new ContactSelectVO(group));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (sendRecord.getGroupUidList() != null) {
            for (String uid : sendRecord.getGroupUidList()) {
                try {
                    GroupEntity group = ContactDaoManager.getInstance().getGroup(userUid, uid);
                    if (group != null) {
                        toAds.add(new ContactSelectVO(group));
                        continue;
                    }
                    ContactEntity friend = ContactDaoManager.getInstance().getFriend(userUid, uid);
                    if (friend != null) {
                        toAds.add(new ContactSelectVO(friend));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        memberAdapter.setContacts(toAds);
        mBinding.labelEdt.setText(sendRecord.getLabel());
    }

    /**
     * Shows either the image/video preview or the file card, hides the add button, and reveals the
     * reselect action.
     */
    private void showMediaLayout(boolean isMedia) {
        mBinding.imageVideoLayout.setVisibility(isMedia ? View.VISIBLE : View.GONE);
        mBinding.fileLayout.setVisibility(isMedia ? View.GONE : View.VISIBLE);
        mBinding.addAttachLl.setVisibility(View.GONE);
        mBinding.attachReselect.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a non-null mediaFile. Size text uses two decimals, so 1536 bytes shows as 1.50KB.
     */
    private void showFileInfo() {
        mBinding.fileIv.setImageResource(FileIconUtils.getIconRes(mediaFile.getName()));
        mBinding.fileSuffixTv.setText(FileIconUtils.getExtensionText(mediaFile.getName()));
        mBinding.fileNameTv.setText(mediaFile.getName());
        mBinding.fileSizeTv.setText(ConvertUtils.byte2FitMemorySize(mediaFile.length(), 2));
    }

    /**
     * Every result is processed in turn and overwrites mediaFile, so the last item wins. MIME
     * types containing neither "image" nor "video" are ignored. A video within FileSizeLimit is
     * shown as a file with no compression; a larger one is compressed on an IO thread behind a
     * loading dialog.
     */
    private void handleMedia(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            long fileSize;
            if (media.getMimeType().contains("image")) {
                showMediaLayout(true);
                mediaFile = MediaPickHelper.getMediaFile(getApplicationContext(), media);
                // Compression runs on an IO thread. mediaType becomes 1 only in onSuccess, after
                // the compressed file is known.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                    @Override
                    public File doInBackground() {
                        return FileUtil.compressImage(mediaFile);
                    }

                    @Override
                    public void onSuccess(File result) {
                        // Reference comparison: compressImage may hand back the same File object
                        // when it does not produce a new one.
                        if (result != mediaFile) {
                            mediaFile = result;
                        }
                        mBinding.videoPlayIv.setVisibility(View.GONE);
                        // 加载图片
                        mediaType = 1;
                        ImageLoader.getInstance().load(mediaFile.getPath()).centerCrop(true).roundCorners(ConvertUtils.dp2px(8)).into(mBinding.attachIv);
                    }
                });
            } else if (media.getMimeType().contains("video")) {
                videoFile = MediaPickHelper.getMediaFile(getApplicationContext(), media);
                fileSize = videoFile.length();
                // A video within the limit is sent unchanged as a file attachment (type 3), so the
                // cover and video upload chain is skipped.
                if (FileSizeLimit.isWithinLimit(fileSize)) {
                    mediaFile = videoFile;
                    // 显示文件
                    mediaType = 3;
                    showMediaLayout(false);
                    showFileInfo();
                } else {
                    showMediaLayout(true);
                    showLoadingDialog("");
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                        @Override
                        public File doInBackground() {
                            return MediaPicker.compressVideo(getApplicationContext(), videoFile);
                        }

                        @Override
                        public void onSuccess(File result) {
                            hideDialog();
                            // A null compression result shows a failure toast and leaves mediaFile
                            // and mediaType as they were.
                            if (result == null) {
                                ToastUtils.showToast(R.string.common_operate_fail);
                                return;
                            }
                            mediaFile = result;
                            mBinding.videoPlayIv.setVisibility(View.VISIBLE);
                            // 加载封面
                            mediaType = 2;
                            ImageLoader.getInstance().load(mediaFile.getPath()).centerCrop(true).roundCorners(ConvertUtils.dp2px(8)).into(mBinding.attachIv);
                        }

                        @Override
                        public void onFail(Throwable t) {
                            hideDialog();
                        }

                        @Override
                        public void onCancel() {
                            hideDialog();
                        }
                    });

                }
            }
        }
    }

    /**
     * Splits the members into friend uids (first) and group uids (second) for the request. On
     * success the returned string is the new label id, and the loading dialog stays open into
     * sendWithLabel. Null data closes the dialog and shows a failure toast.
     */
    private void createLabel() {
        showLoadingDialog("");
        // 解析选择的成员为两个列表
        Pair<List<String>, List<String>> contactList = ContactSelectVO.fullListCovert2SplitList(memberAdapter.getData());
        GroupSendCreateLabelApi api = new GroupSendCreateLabelApi();
        api.setLabel(mBinding.labelEdt.getText().toString())
                .setUserUid(userUid)
                .setUserUidList(contactList.first) // 好友
                .setGroupUidList(contactList.second); // 群聊

        HttpClient.request(this, api, new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialog();
            }

            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getData() != null) {
                    sendWithLabel(data.getData());
                } else {
                    hideDialog();
                    ToastUtils.showToast(getString(R.string.common_operate_fail));
                }
            }
        });
    }

    /**
     * In text mode the body holds the content and the "Android" ext, mtype is 0, and it is sent at
     * once. In attachment mode mtype is 1 for images, 2 for videos and 5 for any other type. The
     * upload's second argument is 4 for images and covers, 5 for the video itself and 7 for files.
     * The message is sent later from uploadListener.
     */
    private void sendWithLabel(String labelId) {
        showLoadingDialog("");

        sendMessageApi = new GroupSendSendMessageApi();
        sendMessageApi.setLabelId(labelId)
                .setUserUid(userUid);

        if (mBinding.typeRg.getCheckedRadioButtonId() == mBinding.textRb.getId()) {
            // 文本
            JSONObject body = new JSONObject();
            try {
                body.put("content", mBinding.textEdt.getText().toString());
                body.put("ext", "Android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessageApi.setMtype(0);
            sendMessage(body);
        } else {
            if (mediaType == 1) {
                sendMessageApi.setMtype(1);
                String path = mediaFile.getAbsolutePath();
                // A GIF is uploaded directly with no thumbnail. Other images first get a generated
                // thumbnail, and the listener uploads the full image only after the thumbnail's
                // upload succeeds.
                if (PictureMimeType.isUrlHasGif(path)) {
                    String fileName = mediaFile.getName();
                    UploadManager.getInstance().upload(path, 4, fileName);
                } else {
                    PictureFileUtils.generateThumbnail(this, mediaFile, (fileName, filePath) -> {
                        uploadThumbnail(4, fileName, filePath);
                    });
                }
            } else if (mediaType == 2) {
                sendMessageApi.setMtype(2);
                UploadManager.getInstance().upload(mediaFile.getPath(), 4, mediaFile.getName());
            } else {
                sendMessageApi.setMtype(5);
                UploadManager.getInstance().upload(mediaFile.getPath(), 7, mediaFile.getName());
            }
        }
    }

    /**
     * Matches each finished upload by file name to drive the chains. For images the thumbnail URL
     * is stored, then the full image is uploaded and sent. For videos the cover URL is stored,
     * then videoFile is uploaded and sent. For files the first success sends. A null result or a
     * failure closes the loading dialog.
     */
    UploadListener uploadListener = new SimpleUploadListener() {
        @Override
        public void onSuccess(String fileName, UploadResult result) {
            if (result != null) {
                JSONObject body = new JSONObject();
                if (mediaType == 1) {
                    // 把缩略图上送后，再把原图上送
                    if (thumbnailFile != null && fileName.equals(thumbnailFile.getName() + thumbnailSuffix)) {
                        thumbnailUrl = result.getUrl();
                        UploadManager.getInstance().upload(mediaFile.getPath(), 4, mediaFile.getName());
                    }
                    if (fileName.equals(mediaFile.getName())) {
                        // inJustDecodeBounds reads only the image size without loading pixels. If
                        // the file cannot be decoded, BitmapFactory sets outWidth and outHeight to
                        // -1.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(mediaFile.getPath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        try {
                            body.put("height", height);
                            body.put("width", width);
                            body.put("name", result.getUrl());
                            // For a GIF no thumbnail was uploaded, so the image's own URL doubles
                            // as the preview image.
                            if (PictureMimeType.isUrlHasGif(result.getUrl())) {
                                body.put("iImg", result.getUrl());
                            } else {
                                body.put("iImg", thumbnailUrl);
                            }
                            body.put("size", mediaFile.length());
                            body.put("ext", "Android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendMessage(body);
                    }
                } else if (mediaType == 2) {
                    // 先传封面，再传视频
                    if (fileName.equals(mediaFile.getName())) {
                        coverUrl = result.getUrl();
                        UploadManager.getInstance().upload(videoFile.getPath(), 5, videoFile.getName());
                    }
                    if (fileName.equals(videoFile.getName())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // Width and height are read from mediaFile, the uploaded cover, not from
                        // the video.
                        BitmapFactory.decodeFile(mediaFile.getPath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        try {
                            body.put("cHeight", height);
                            body.put("cWidth", width);
                            body.put("name", result.getUrl());
                            body.put("cImg", coverUrl);
                            body.put("length", FileSizes.lengthOf(videoFile.getPath()));
                            body.put("ext", "Android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendMessage(body);
                    }
                } else {
                    // The display name is the resolved path reduced to its last segment, and the
                    // type text comes from that name's extension.
                    String name = FileUtil.resolvePath(mediaFile.getPath());
                    name = FileUtils.getFileName(name);
                    try {
                        body.put("name", name);
                        body.put("path", result.getUrl());
                        body.put("type", FileIconUtils.getExtensionText(name));
                        body.put("size", mediaFile.length());
                        body.put("ext", "Android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessage(body);
                }
            } else {
                hideDialog();
                ToastUtils.showToast(R.string.common_operate_fail);
            }
        }

        @Override
        public void onFail(String fileName, Exception e) {
            hideDialog();
        }
    };

    /**
     * The name produced by thumbnail generation is replaced by the file's own name plus
     * thumbnailSuffix. For example "abc.jpg" uploads as "abc.jpg-thumbnail", which is the name
     * uploadListener waits for.
     */
    private void uploadThumbnail(int pt, String authedName, String authedPath) {
        thumbnailFile = new File(authedPath);
        authedName = thumbnailFile.getName() + thumbnailSuffix;
        UploadManager.getInstance().upload(thumbnailFile.getPath(), pt, authedName);
    }

    /**
     * Posts the body with the API object sendWithLabel prepared. On success the same body and
     * mtype are also passed to MessageSender, RESULT_OK is set, and the screen closes. On failure
     * only the dialog closes, leaving the screen open for another try.
     */
    private void sendMessage(JSONObject body) {
        // 请求API发送
        sendMessageApi.setBody(body.toString());
        HttpClient.request(this, sendMessageApi, new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<String> data) {
                hideDialog();
                ToastUtils.showToast(R.string.chat_group_send_success);
                // 发送消息
                MessageSender.getInstance().send(userUid, body.toString(), sendMessageApi.getMtype());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialog();
            }
        });
    }

    private final ActivityResultLauncher<Intent> fileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFileResult
    );

    /**
     * Each returned path overwrites mediaFile, so with several paths only the last one is kept.
     * Every pick here is treated as a file, mediaType 3.
     */
    private void onFileResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("pathList");
                if (pathList != null) {
                    for (String path : pathList) {
                        mediaFile = FileUtils.getFileByPath(path);
                        mediaType = 3;
                        showMediaLayout(false);
                        showFileInfo();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // UploadManager is a singleton, so the listener must be removed or it would keep receiving
        // results for a destroyed screen.
        UploadManager.getInstance().unregisterListener(uploadListener);
    }

    /**
     * A null record opens a new send. A non-null record opens the editor with its members, label
     * and label id.
     */
    public static Intent newIntent(Context context, GroupSendMessagesApi.Result.RecordsBean bean) {
        Intent intent = new Intent(context, GroupSendActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }
}
