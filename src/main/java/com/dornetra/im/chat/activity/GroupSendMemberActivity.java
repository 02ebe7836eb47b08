/*
 * Lists the recipients of one group-send task, or only its failed recipients when type is 1, in a
 * list that can be refreshed and extended. start passes type, labelId and taskId as intent extras.
 * initView reads them, sets the title and requests the first page, and onEvent wires
 * pull-to-refresh and load-more. Each response gives member uids tagged by chatType. These are
 * looked up in the local contact database as friends or groups and wrapped as ContactSelectVO
 * rows. pageNumber moves forward only after a successful page that leaves more rows, so load-more
 * simply requests the current pageNumber.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupSendMemberAdapter;
import com.dornetra.im.chat.api.GroupSendErrorMemberApi;
import com.dornetra.im.chat.api.GroupSendMembersApi;
import com.dornetra.im.chat.bean.ContactSelectVO;
import com.dornetra.im.chat.databinding.ActivityGroupSendMemberBinding;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpClient;
import unnamed.CallbackHolder;
import unnamed.UserManager;
import unnamed.HttpCallback;

/**
 * 群发消息接收人员列表界面 / 群发消息失败人员界面
 */
public class GroupSendMemberActivity extends BaseActivity<ActivityGroupSendMemberBinding> {

    /**
     * 0, or a missing extra, means all recipients; 1 means failed recipients. It chooses the
     * request, the title and the adapter mode.
     */
    private int type;
    private String labelId;
    private String taskId;
    /**
     * This is the next page to request, not the last page received, because the success handlers
     * raise it after a page arrives.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    private String userUid;
    private GroupSendMemberAdapter adapter;

    public static void start(Context context, int type, String labelId, String taskId) {
        Intent starter = new Intent(context, GroupSendMemberActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("labelId", labelId);
        starter.putExtra("taskId", taskId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        // The type defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        labelId = getIntent().getStringExtra("labelId");
        taskId = getIntent().getStringExtra("taskId");
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        setTitle(getString(R.string.chat_group_send_member_title));
        if (type == 1) {
            // Replaces the default title that was set just above.
            setTitle(getString(R.string.chat_group_send_error_member_title));
            loadErrorMembers();
        } else {
            loadMembers();
        }
        adapter = new GroupSendMemberAdapter(R.layout.item_group_send_member, type);
        mBinding.rv.setAdapter(adapter);
    }

    @Override
    public void onEvent() {
        mBinding.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the response replaces the list.
                pageNumber = 1;
                if (type == 1) {
                    loadErrorMembers();
                } else {
                    loadMembers();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here, because the success handler already moved pageNumber to the
                // next unread page.
                if (type == 1) {
                    loadErrorMembers();
                } else {
                    loadMembers();
                }
            }
        });
    }

    /**
     * Loads one page of task recipients and turns them into contact rows.
     */
    private void loadMembers() {
        GroupSendMembersApi api = new GroupSendMembersApi();
        api.setPageNumber(pageNumber).setPageSize(pageSize).setUserUid(userUid).setLabelId(labelId).setTaskId(taskId);
        HttpClient.request(this, api, new HttpCallback<HttpData<GroupSendMembersApi.Result>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupSendMembersApi.Result> data) {
                List<ContactSelectVO> contactSelectVS = new ArrayList<>();
                List<String> friendUids = new ArrayList<>();
                List<String> groupUids = new ArrayList<>();
                if (data.getData() != null && data.getData().getRecords() != null) {
                    List<GroupSendMembersApi.Result.Records> records = data.getData().getRecords();
                    for (GroupSendMembersApi.Result.Records record : records) {
                        // chatType 0 is looked up as a friend and 1 as a group. Records with any
                        // other chatType are dropped.
                        if (record.getChatType() == 0) {
                            friendUids.add(record.getMemberUid());
                        } else if (record.getChatType() == 1) {
                            groupUids.add(record.getMemberUid());
                        }
                    }
                    // If either lookup throws, the error is only logged, no rows are added, and
                    // the empty page is still applied below.
                    try {
                        List<ContactEntity> contactEntities = ContactDaoManager.getInstance().getFriends(userUid, friendUids);
                        List<GroupEntity> groupEntities = ContactDaoManager.getInstance().getGroups(userUid, groupUids);
                        if (contactEntities != null && contactEntities.size() > 0) {
                            for (ContactEntity contactEntity : contactEntities) {
                                // Friends are added before groups, regardless of server order.
                                // Uids not found in the local database do not appear.
                                contactSelectVS.add(new ContactSelectVO(contactEntity));
                            }
                        }
                        if (groupEntities != null && groupEntities.size() > 0) {
                            for (GroupEntity group : groupEntities) {
                                contactSelectVS.add(new ContactSelectVO(group));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Page 1 replaces the list and later pages are appended.
                if (pageNumber == 1) {
                    adapter.setList(contactSelectVS);
                } else {
                    adapter.addData(contactSelectVS);
                }
                mBinding.srlRefresh.finishLoadMore();
                mBinding.srlRefresh.finishRefresh();
                // For example, on page 2 with size 15: a total of 28 gives 30 >= 28, so no more
                // data is loaded; a total of 40 moves pageNumber to 3. Null data counts as a total
                // of 0 and ends paging.
                if (pageNumber * pageSize >= (data.getData() == null ? 0 : data.getData().getTotal())) {
                    mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    pageNumber++;
                    mBinding.srlRefresh.finishRefresh();
                }
            }

            @Override
            public void onFail(Exception e) {
                // pageNumber is left as it is, so the next refresh or load-more asks for the same
                // page again.
                super.onFail(e);
                mBinding.srlRefresh.finishLoadMore();
                mBinding.srlRefresh.finishRefresh();
            }
        });
    }

    /**
     * Same flow as loadMembers, but it uses the failed-member request and reads errorUserUid from
     * each record.
     */
    private void loadErrorMembers() {
        GroupSendErrorMemberApi api = new GroupSendErrorMemberApi();
        api.setPageNumber(pageNumber).setPageSize(pageSize).setUserUid(userUid).setLabelId(labelId).setTaskId(taskId);
        HttpClient.request(this, api, new HttpCallback<HttpData<GroupSendErrorMemberApi.Result>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupSendErrorMemberApi.Result> data) {
                List<ContactSelectVO> contactSelectVS = new ArrayList<>();
                List<String> friendUids = new ArrayList<>();
                List<String> groupUids = new ArrayList<>();
                if (data.getData() != null && data.getData().getRecords() != null) {
                    List<GroupSendErrorMemberApi.Result.Records> records = data.getData().getRecords();
                    for (GroupSendErrorMemberApi.Result.Records record : records) {
                        if (record.getChatType() == 0) {
                            // The failed member's uid comes from errorUserUid, not memberUid.
                            friendUids.add(record.getErrorUserUid());
                        } else if (record.getChatType() == 1) {
                            groupUids.add(record.getErrorUserUid());
                        }
                    }
                    try {
                        // If either lookup throws, no rows are added from this page.
                        List<ContactEntity> contactEntities = ContactDaoManager.getInstance().getFriends(userUid, friendUids);
                        List<GroupEntity> groupEntities = ContactDaoManager.getInstance().getGroups(userUid, groupUids);
                        if (contactEntities != null && contactEntities.size() > 0) {
                            for (ContactEntity contactEntity : contactEntities) {
                                contactSelectVS.add(new ContactSelectVO(contactEntity));
                            }
                        }
                        if (groupEntities != null && groupEntities.size() > 0) {
                            for (GroupEntity group : groupEntities) {
                                contactSelectVS.add(new ContactSelectVO(group));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (pageNumber == 1) {
                    adapter.setList(contactSelectVS);
                } else {
                    adapter.addData(contactSelectVS);
                }
                mBinding.srlRefresh.finishLoadMore();
                mBinding.srlRefresh.finishRefresh();
                // This uses the same end-of-paging rule as loadMembers: stop once pageNumber *
                // pageSize reaches the total.
                if (pageNumber * pageSize >= (data.getData() == null ? 0 : data.getData().getTotal())) {
                    mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    pageNumber++;
                    mBinding.srlRefresh.finishRefresh();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Both indicators are stopped so the list does not stay in a loading state after a
                // failure.
                mBinding.srlRefresh.finishLoadMore();
                mBinding.srlRefresh.finishRefresh();
            }
        });
    }
}
