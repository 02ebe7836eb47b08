/*
 * Shows the current user's group-send message records as a paged list and lets the user open,
 * resend or delete them. initView builds the list, wires the child-click handling and requests the
 * first page. loadMessages and deleteMessage call the server through HttpClient and update the
 * shared adapter. pageNumber is shared state: load-more raises it before a request, a failed
 * request lowers it again, and an OK result from GroupSendActivity resets it to 1 and reloads. The
 * new-send button and the adapter's send-again option follow a permission string from UserManager,
 * which is checked again on each "updateChatUpFile" event.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.view.custom.RecycleViewDivider;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupSendAdapter;
import com.dornetra.im.chat.api.GroupSendDeleteApi;
import com.dornetra.im.chat.api.GroupSendMessagesApi;
import com.dornetra.im.chat.databinding.ActivityGroupSendListBinding;
import com.dornetra.im.chat.view.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpClient;
import unnamed.CallbackHolder;
import unnamed.MediaPreviewNavigator;
import unnamed.UserManager;
import unnamed.HttpCallback;
import unnamed.GsonProvider;
import unnamed.ChatSkinUtils;
import unnamed.MediaPreviewItem;
import unnamed.EventBus;
import unnamed.ToastUtils;

/**
 * 群发消息列表界面
 */
public class GroupSendListActivity extends BaseActivity<ActivityGroupSendListBinding> {

    /**
     * Registered in the constructor because registerForActivityResult must run before the activity
     * is created. Both the new-send button and a plain item tap open GroupSendActivity through it,
     * so both reach handleActivityResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;

    private int pageSize = 15;
    /**
     * Page numbers start at 1, and page 1 means the list is replaced rather than extended.
     */
    private int pageNumber = 1;
    private String userUid;
    private GroupSendAdapter adapter;
    private CustomLinearLayoutManager layoutManager;

    public static void start(Context context) {
        Intent starter = new Intent(context, GroupSendListActivity.class);
        context.startActivity(starter);
    }

    public GroupSendListActivity() {
        super();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    /**
     * Only RESULT_OK reloads, starting again from page 1 so the whole list is replaced. A
     * cancelled result keeps the current list and page.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            pageNumber = 1;
            loadMessages();
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.menu_group_send));
        // Only the exact string "true" grants the permission. Null or any other value hides the
        // right button and turns off resend in the adapter.
        boolean canPermissionSendFlag = "true".equals(UserManager.getInstance().getGroupSendPermission());
        showRightTv(canPermissionSendFlag);
        if (canPermissionSendFlag) {
            mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
            mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
            setRightTvText(getString(R.string.chat_new_group_send));
            setRightTvTextSize(14);
        }
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rv.setLayoutManager(layoutManager);
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no stored user info the uid is an empty string, and that empty value is still sent
        // in every request.
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        boolean chatSkinFlag = ChatSkinUtils.isChatSkin(this);
        mBinding.rv.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_chat, true));
        adapter = new GroupSendAdapter(R.layout.item_group_send_list, userUid, chatSkinFlag, canPermissionSendFlag);
        mBinding.rv.setAdapter(adapter);
        // Shown by the adapter when it has no rows. Its no-data text is hidden, so only the rest
        // of the layout appears.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView noDataTv = emptyView.findViewById(R.id.no_data_tv);
        if (noDataTv != null) {
            noDataTv.setVisibility(View.GONE);
        }
        adapter.setEmptyView(emptyView);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. The fail handler in loadMessages lowers it again, so
                // the next load-more asks for the same page.
                pageNumber++;
                loadMessages();
            }
        });
        mBinding.rv.scrollToPosition(adapter.getItemCount() - 1);
        // Read once here. Media names that do not start with "http" get this prefix when the
        // preview URLs are built below.
        String baseHost = UserManager.getInstance().getBaseHost();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view1, int position) {
                int childViewId = view1.getId();
                GroupSendMessagesApi.Result.RecordsBean bean = adapter.getItem(position);
                if (childViewId == R.id.recipients_all_tv) {
                    // Type 0 opens all recipients of the task and type 1 opens only the failed
                    // ones. Both pass the label id and task id as strings.
                    GroupSendMemberActivity.start(GroupSendListActivity.this, 0, String.valueOf(bean.getLabelId()), String.valueOf(bean.getId()));
                } else if (childViewId == R.id.error_list_tv) {
                    GroupSendMemberActivity.start(GroupSendListActivity.this, 1, String.valueOf(bean.getLabelId()), String.valueOf(bean.getId()));
                } else if (childViewId == R.id.content_iv || childViewId == R.id.player_iv) {
                    List<MediaPreviewItem> imageInfo = new ArrayList<>();
                    // Only mtype 1 is parsed as an image. Any other mtype that reaches this branch
                    // is parsed as a video body.
                    if (bean.getMtype() == 1) {
                        GroupSendMessagesApi.ImageBody imageBody = GsonProvider.get().fromJson(bean.getBody(), GroupSendMessagesApi.ImageBody.class);
                        String iImg = imageBody.getiImg();
                        // The thumbnail falls back to the full image name when iImg is empty or
                        // the literal text "null". For example, with iImg "null" and name
                        // "a/b.jpg", both preview URLs become baseHost + "a/b.jpg".
                        if (TextUtils.isEmpty(iImg) || "null".equals(iImg)) {
                            iImg = imageBody.getName();
                        }
                        String iUrl = !imageBody.getName().startsWith("http") ?
                                baseHost + imageBody.getName() : imageBody.getName();
                        String tUrl = !iImg.startsWith("http") ?
                                baseHost + iImg : iImg;
                        imageInfo.add(new MediaPreviewItem(
                                tUrl, iUrl, false));
                    } else {
                        GroupSendMessagesApi.VideoBody vBody = GsonProvider.get().fromJson(bean.getBody(), GroupSendMessagesApi.VideoBody.class);
                        String vUrl = !vBody.getName().startsWith("http") ?
                                baseHost + vBody.getName() : vBody.getName();
                        String vCImg = !vBody.getcImg().startsWith("http") ?
                                baseHost + vBody.getcImg() : vBody.getcImg();
                        // The third argument is false in the image branch and true here. The list
                        // always holds exactly one item, so the start index passed below is 0.
                        imageInfo.add(new MediaPreviewItem(vCImg, vUrl, true));
                    }
                    //跳转到图片视频查看界面
                    MediaPreviewNavigator.open(GroupSendListActivity.this, imageInfo, imageInfo.size() - 1);
                } else if (childViewId == R.id.file_view) {//文件
                    // The file body JSON supplies the name, path and size that the file detail
                    // screen shows.
                    GroupSendMessagesApi.FileBody fileBody = GsonProvider.get().fromJson(bean.getBody(), GroupSendMessagesApi.FileBody.class);
                    //跳转到文件详情界面
                    CommonFileDetailActivity.start(GroupSendListActivity.this, fileBody.getName(), fileBody.getPath(), fileBody.getSize());
                } else if (childViewId == R.id.bt_remove) {
                    deleteMessage(position);
                } else {
                    // Any child view not matched above opens the editor for this record. Going
                    // through the launcher means a successful return reloads the list.
                    resultLauncher.launch(GroupSendActivity.newIntent(GroupSendListActivity.this, bean));
                }
            }
        });
        loadMessages();
        // The observer is tied to this activity's lifecycle, and the event payload is ignored.
        EventBus.get().with("updateChatUpFile").observe(this, this::refreshRightButton);
    }

    @Override
    public void onEvent() {
        click(mTvRightSubTitle, view -> onRightClick(view));
    }

    private void onRightClick(View view) {
        // A null record opens the editor for a new group send instead of an existing one.
        resultLauncher.launch(GroupSendActivity.newIntent(this, null));
    }

    private void refreshRightButton(Object data) {
        boolean canPermissionSendFlag = "true".equals(UserManager.getInstance().getGroupSendPermission());
        showRightTv(canPermissionSendFlag);
        // Keeps the adapter's resend option in step with the right button.
        adapter.setShowSendAgain(canPermissionSendFlag);
    }

    /**
     * Requests pageNumber with a fixed size of 15 for the current uid.
     */
    private void loadMessages() {
        GroupSendMessagesApi api = new GroupSendMessagesApi();
        api.setPageNumber(pageNumber);
        api.setPageSize(pageSize).setUserUid(userUid);
        HttpClient.request(this, api, new HttpCallback<HttpData<GroupSendMessagesApi.Result>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupSendMessagesApi.Result> data) {
                mBinding.refreshLayout.finishLoadMore();
                // Page 1 replaces the list and scrolls to the last row; null data or null records
                // give an empty list and show the empty view. Later pages are inserted at index 0,
                // above the existing rows, with no scroll.
                if (pageNumber == 1) {
                    adapter.setList(data.getData() == null || data.getData().getRecords() == null ? new ArrayList<>() : data.getData().getRecords());
                    mBinding.rv.scrollToPosition(adapter.getItemCount() - 1);
                } else if (data.getData() != null && data.getData().getRecords() != null) {
                    adapter.addData(0, data.getData().getRecords());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mBinding.refreshLayout.finishLoadMore();
                // The number never goes below 1, so a failed first load leaves it at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }

    private void deleteMessage(int position) {
        GroupSendDeleteApi api = new GroupSendDeleteApi();
        // The task id is taken from the row at the moment of the tap.
        api.setUserUid(userUid).setTaskId(String.valueOf(adapter.getItem(position).getId()));
        HttpClient.request(this, api, new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                // The row is removed only when the server returns true. False or null shows a
                // failure toast. A transport failure is left to HttpCallback's default onFail.
                if (data.getData() != null && data.getData()) {
                    adapter.removeAt(position);
                } else {
                    ToastUtils.show(getString(R.string.common_operate_fail));
                }
            }
        });
    }
}
