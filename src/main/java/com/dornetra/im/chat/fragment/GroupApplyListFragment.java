/*
 * Shows the current user's group join applications, either pending or processed depending on
 * `type`, and optionally limited to one group. Pages of records are fetched with
 * `GroupApplyListByUserIdApi` and merged into `GroupApplyAdapter`. Group names are filled in from
 * the local contact store. The user can select rows, or act on a single row, then agree or refuse
 * after a confirm popup. `submitVerify` posts the chosen applications, `ResultDeserializer` parses
 * the per-application replies, and `applyVerifyResults` updates the matching rows in place. While
 * setting up, the screen also sends a read receipt for the first conversation whose dialog type is
 * 5.
 */
package com.dornetra.im.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dornetra.base.fragment.BaseFragment;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.base.view.custom.RecycleViewDivider;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupApplyAdapter;
import com.dornetra.im.chat.api.GroupApplyListApi;
import com.dornetra.im.chat.api.GroupApplyListByUserIdApi;
import com.dornetra.im.chat.api.GroupApplyVerifyApi;
import com.dornetra.im.chat.databinding.FragmentGroupAidAllBinding;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.CallbackHolder;
import unnamed.ConversationManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.IntentFactory;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.Popups;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * @Describe: 通用群申请列表页面
 */
public class GroupApplyListFragment extends BaseFragment<FragmentGroupAidAllBinding> {
    /**
     * Used both as the request page size and in the end-of-list test in handleListResult.
     */
    public int pageSize = 15;
    /**
     * Next page to request, starting at 1. Only handleListResult advances it, after a page that is
     * not the last, and only onRefresh resets it to 1.
     */
    public int pageNumber = 1;
    public GroupApplyAdapter adapter;
    /**
     * Mirrors the header checkbox. Both toggleSelectAll and the adapter's check-all callback write
     * it, so the next header tap flips from the real current state.
     */
    public boolean selectAll;
    public int type; // 申请类型：0待处理 1已处理
    public String groupId; // 传过来的群ID
    /**
     * Read once, when the fragment is constructed. If it is null, the local database lookups
     * substitute an empty string, while the APIs get the null value unchanged.
     */
    public String userUid = UserManager.getInstance().getCurrentUser().getUserUid();
    /**
     * Holds the first matching conversation found in initView, or null. sendMessageReceipt
     * dereferences it.
     */
    public ConversationEntity conversation = null;

    /**
     * @param groupId 群id，可为空
     * @param type    申请类型：0待处理 1已处理
     */
    public static GroupApplyListFragment newInstance(String groupId, int type) {
        Bundle bundle = new Bundle();
        GroupApplyListFragment groupApplyListFragment = new GroupApplyListFragment();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        groupApplyListFragment.setArguments(bundle);
        return groupApplyListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_aid_all;
    }


    @Override
    public void initView() {
        // A missing "type" argument defaults to 1, the processed list, which hides the batch
        // action bar below.
        groupId = getArguments().getString("groupId");
        this.type = getArguments().getInt("type", 1);
        // The adapter is told whether a group id was given. The comment at its check-all listener
        // says it needs this.
        adapter = new GroupApplyAdapter(R.layout.item_group_aid, type, !TextUtils.isEmpty(groupId));
        binding.rv.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_chat, true));
        binding.rv.setAdapter(adapter);
        // Inflated with no parent, because the view is handed to the adapter as its empty view
        // rather than attached here.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView textView = emptyView.findViewById(R.id.no_data_tv);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        adapter.setEmptyView(emptyView);
        // Processed applications cannot be agreed or refused in bulk, so the bottom bar and its
        // divider start hidden. handleListResult only shows them again when type is not 1.
        if (type == 1) {
            binding.bottomLl.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        // Scans the user's conversations and stops at the first one with dialog type 5. If none
        // matches, conversation stays null and no receipt is sent.
        for (ConversationEntity c : ConversationManager.getInstance().getConversations(userUid == null ? "" : userUid)) {
            if (c.getDialogType() == 5) {
                this.conversation = c;
                break;
            }
        }
        MsgBean receiptMsgEntity = null;
        if (conversation != null) {
            // Marks this peer as the current chat in the history manager before its latest message
            // is looked up.
            ChatHistoryManager.getInstance().setCurrentChat(conversation.getPeerUid());
            receiptMsgEntity = ChatMessageManager.getInstance().getMsgBean(conversation.getPeerUid());
        }

        if (receiptMsgEntity != null) {//发送已读回执
            // Sends a receipt for the message returned by getMsgBean. The callback ignores both
            // success and failure.
            sendMessageReceipt(receiptMsgEntity.getsMsgId());
        }
        loadData();
    }

    /**
     * Requires conversation to be non-null. Its only caller, initView, checks that before calling.
     */
    public final void sendMessageReceipt(String sMsgId) {
        ChatHistoryManager.getInstance().sendReceipt(sMsgId, conversation.getPeerUid(), new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Uses adapter, so initView must have created it first.
     */
    @Override
    public void initListener() {
        // 全选
        setOnClick(binding.checkboxLl, this::onCheckboxClick);
        // 拒绝
        setOnClick(binding.refuseBtn, this::onRefuseClick);
        // 同意
        setOnClick(binding.agreeBtn, this::onAgreeClick);
        // 列表项子控件点击
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                int id = view.getId();
                // Tapping either the row or its checkbox toggles that row's selection. The adapter
                // reports the all-selected state back through the check-all listener below.
                if (id == R.id.checkBox || id == R.id.item_group_apply_root) {
                    GroupApplyListFragment.this.adapter.toggleSelect(position);
                } else if (id == R.id.agree_btn) {
                    // A single row is wrapped in a one-element list, so per-row actions reuse the
                    // same confirm and batch submit path as the bottom buttons.
                    List<GroupApplyListApi.Result.RecordsBean> tmpItems = new ArrayList<>();
                    tmpItems.add(GroupApplyListFragment.this.adapter.getItem(position));
                    GroupApplyListFragment.this.showConfirmPopup(true, tmpItems);
                } else if (id == R.id.refuse_btn) {
                    List<GroupApplyListApi.Result.RecordsBean> tmpItems = new ArrayList<>();
                    tmpItems.add(GroupApplyListFragment.this.adapter.getItem(position));
                    GroupApplyListFragment.this.showConfirmPopup(false, tmpItems);
                } else if (id == R.id.avatar) {
                    // Opens the contact detail screen by class name, passing the invited user's id
                    // from that row.
                    Intent intent = IntentFactory.createIntent("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
                    intent.putExtra("userId", GroupApplyListFragment.this.adapter.getItem(position).getBeInviteUserId());
                    startActivity(intent);
                }
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page number that handleListResult has already advanced, without
                // changing it here.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so handleListResult replaces the list instead of
                // appending to it.
                pageNumber = 1;
                loadData();
            }
        });

        adapter.setCheckAllListener(new GroupApplyAdapter.OnCheckAllListener() {//注意，在初始化GroupApplyAdapter时，需要传是否有groupID
            @Override
            public void onCheckAllChanged(boolean isAllSelected) {
                // Keeps selectAll in sync when row taps select or deselect everything, not only
                // when the header is tapped.
                selectAll = isAllSelected;
                if (isAllSelected == true) {
                    binding.checkBox.setBackgroundResource(R.drawable.ic_checkbox_checked);
                } else {
                    binding.checkBox.setBackgroundResource(R.drawable.ic_check_box_uncheck);
                }
            }
        });
    }



    //加载接口
    public final void loadData() {
        // Requests one page for the current user. The processed flag is derived from type == 1,
        // and groupId is passed as-is, which may be null.
        HttpClient.request(this, new GroupApplyListByUserIdApi()
                        .setUserUid(userUid)
                        .setBeStatus(type == 1)
                        .setGroupId(groupId)
                        .setPageNumber(pageNumber)
                        .setPageSize(pageSize),
                new HttpCallback<HttpData<GroupApplyListApi.Result>>(new CallbackHolder<>()) {

                    @Override
                    public void onSucceed(HttpData<GroupApplyListApi.Result> result) {
                        // A response with no data returns here without calling handleListResult or
                        // finishLoading.
                        if (result.getData() == null) {
                            return;
                        }
                        // isUserList is always true on this path, so fillGroupNames always runs.
                        handleListResult(result, true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The failure is passed to the shared exception handler, and the spinners
                        // are stopped so the user can retry.
                        HttpExceptionHandler.resolveException(e);
                        finishLoading();
                    }
                });
    }

    // 处理列表结果并更新分页状态
    public final void handleListResult(HttpData<GroupApplyListApi.Result> result, boolean isUserList) {
        // Page 1 replaces the whole list. Later pages are appended with addData.
        if (pageNumber == 1) {
            if (result.getData() != null) {
                fillGroupNames(result, isUserList);
                adapter.setList(result.getData().getRecords());
                // An empty first page hides the batch bar whatever the type, so no actions are
                // offered on an empty list.
                if (result.getData().getRecords() == null || result.getData().getRecords().isEmpty()) {
                    binding.bottomLl.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                } else if (type != 1) {
                    binding.bottomLl.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                }
            }
        } else if (result.getData() != null) {
            fillGroupNames(result, isUserList);
            adapter.addData(result.getData().getRecords());
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // This test decides whether more pages exist. For example, with pageSize 15 and a total of
        // 40: page 1 gives 15 < 40, so pageNumber becomes 2. Page 2 gives 30 < 40, so it becomes
        // 3. Page 3 gives 45 >= 40, so no more data is reported and pageNumber stays at 3 until a
        // refresh.
        if (pageNumber * pageSize >= result.getData().getTotal()) {

            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNumber++;
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Only stops both indicators. Unlike handleListResult, it leaves the paging state unchanged.
     */
    public final void finishLoading() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    // 填充群名
    public final void fillGroupNames(HttpData<GroupApplyListApi.Result> httpData, boolean isUserList) {
        // Each record's groupName is overwritten with the name from the local contact database
        // when that group is found there. Otherwise the server-supplied name is kept. Records are
        // changed before they reach the adapter.
        if (isUserList && httpData.getData().getRecords() != null) {
            for (GroupApplyListApi.Result.RecordsBean userBean : httpData.getData().getRecords()) {
                GroupEntity groupEntity = ContactDaoManager.getInstance().getGroup(userUid == null ? "" : userUid, userBean.getGroupId());
                userBean.setGroupName(groupEntity == null ? userBean.getGroupName() : groupEntity.getGroupName());
            }
        }
    }

    // 全选
    private void onCheckboxClick(View v) {
        toggleSelectAll();
    }

    /**
     * Flips the flag first, then updates the header icon and tells the adapter to select or clear
     * every row to match.
     */
    public final void toggleSelectAll() {
        selectAll = !selectAll;
        if (selectAll) {
            binding.checkBox.setBackgroundResource(R.drawable.ic_checkbox_checked);
            adapter.selectAll();
        } else {
            binding.checkBox.setBackgroundResource(R.drawable.ic_check_box_uncheck);
            adapter.clearSelection();
        }
    }

    // 拒绝
    private void onRefuseClick(View v) {
        verifySelected(false);
    }

    // 同意
    private void onAgreeClick(View v) {
        verifySelected(true);
    }

    public final void verifySelected(boolean isAgree) {
        // With nothing selected, a toast is shown and no popup opens.
        List<GroupApplyListApi.Result.RecordsBean> tmpItems = adapter.getSelectedItems();
        if (tmpItems == null || tmpItems.isEmpty()) {
            ToastUtils.showToast(R.string.multi_mode_no_data_select);
            return;
        }
        showConfirmPopup(isAgree, tmpItems);
    }

    public final void showConfirmPopup(boolean isAgree, List<GroupApplyListApi.Result.RecordsBean> tmpItems) {
        // The popup has an empty title, and its message depends on whether this is an agree or a
        // refuse.
        CustomPopup customPopup = new CustomPopup(getActivity(), "", getResources().getString(isAgree ? R.string.group_apply_agree_pop_content : R.string.group_apply_refuse_pop_content));
        // Not cancelable, so it can only be closed through its own buttons. Only confirm leads to
        // a request.
        new Popups.Builder(getActivity()).setCancelable(false).setCustomView(customPopup).show();
        customPopup.setOnConfirmClickListener(new CustomPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The group id and application uuid pairs are built when confirm is clicked, from
                // the list captured when the popup was opened.
                List<GroupApplyVerifyApi.MemReq> tmpItemIds = new ArrayList<>();
                for (GroupApplyListApi.Result.RecordsBean item : tmpItems) {
                    tmpItemIds.add(new GroupApplyVerifyApi.MemReq(item.getGroupId(), item.getMemreqUuid()));
                }
                submitVerify(isAgree, tmpItemIds);
            }
        });
    }

    //提交批量验证
    public final void submitVerify(boolean verifyStatus, List<GroupApplyVerifyApi.MemReq> tmpItemIds) {
        // verifyStatus true means agree and false means refuse. The same flag applies to every
        // application in the batch.
        HttpClient.request(this, new GroupApplyVerifyApi()
                        .setVerfiyStatus(verifyStatus)
                        .setVerfiyUserId(userUid)
                        .setMemreqParams(tmpItemIds),
                new HttpCallback<HttpData<JsonElement>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<JsonElement> result) {
                        // A response without data is reported with a generic failure toast, and no
                        // rows are touched.
                        if (result.getData() == null) {
                            ToastUtils.showToast(GroupApplyListFragment.this.getResString(R.string.common_operate_fail));
                            return;
                        }
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Registering the adapter makes each element of the returned array go
                        // through ResultDeserializer instead of plain field mapping.
                        gsonBuilder.registerTypeAdapter(GroupApplyVerifyApi.Result.class, new ResultDeserializer());
                        Gson gson = gsonBuilder.create();
                        List<GroupApplyVerifyApi.Result> resultList = gson.fromJson(result.getData(),
                                new TypeToken<ArrayList<GroupApplyVerifyApi.Result>>() {
                                }.getType());
                        applyVerifyResults(resultList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.resolveException(e);
                    }
                });
    }

    //得到批量验证结果
    public final void applyVerifyResults(List<GroupApplyVerifyApi.Result> resultList) {
        // Indexes the loaded rows by application uuid, so each result finds its row without
        // rescanning the list.
        List<GroupApplyListApi.Result.RecordsBean> records = adapter.getData();
        Map<String, GroupApplyListApi.Result.RecordsBean> recordsBeanMap = new HashMap<>();
        for (GroupApplyListApi.Result.RecordsBean bean : records) {
            recordsBeanMap.put(bean.getMemreqUuid(), bean);
        }

        // A result whose uuid is not in the currently loaded list gets a null bean from the map,
        // and is skipped.
        for (GroupApplyVerifyApi.Result result : resultList) {
            GroupApplyListApi.Result.RecordsBean bean = recordsBeanMap.get(result.getMemreqUuid());
            // A row is only updated when the server reports success for it. Failed entries leave
            // the row unchanged.
            if (result.isResult() && bean != null) {
                // The position is looked up on the same bean instance before its status is
                // changed, then used to redraw just that row.
                int position = adapter.getItemPosition(bean);
                bean.setBeStatus(Integer.parseInt(result.getBeStatus()));
                adapter.notifyItemChanged(position);
            }
        }
        // Selection is cleared after every result has been applied, whether or not any row
        // changed.
        adapter.clearSelection();
    }

    // 解析验证结果：除 beStatus 外的键为申请 uuid，值为是否成功
    public class ResultDeserializer implements JsonDeserializer<GroupApplyVerifyApi.Result> {

        /**
         * Reads an object such as {"beStatus":"1","abc":true}, which gives beStatus "1",
         * memreqUuid "abc" and result true. Every key other than beStatus writes into the same
         * fields, so when there are several such keys, the last one iterated is the one kept.
         */
        @Override
        public GroupApplyVerifyApi.Result deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                                      JsonDeserializationContext context) {
            JsonObject jsonObject = json.getAsJsonObject();
            GroupApplyVerifyApi.Result result = new GroupApplyVerifyApi.Result();
            // beStatus is optional. If it is absent, the result's status is left unset.
            if (jsonObject.get("beStatus") != null) {
                result.setBeStatus(jsonObject.get("beStatus").getAsString());
            }

            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                if (!entry.getKey().equals("beStatus")) {
                    result.setMemreqUuid(entry.getKey());
                    // getAsBoolean reads the value as the success flag for that uuid.
                    result.setResult(entry.getValue().getAsBoolean());
                }
            }
            return result;
        }
    }
}
