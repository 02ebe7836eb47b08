/*
 * Pages a group's notices from the server into a pull-to-refresh list, and sends each row's edit,
 * delete and open taps to the editor, a delete request or GroupNoticeDetailActivity. initView
 * reads chatId and groupRole, finds the header views, builds the adapter and loads page 1. onEvent
 * wires the header buttons, the refresh and load-more listener, and an observer on the
 * updateGroupNotice event. Every row action first re-reads the notice through fetchNotice, so a
 * notice removed elsewhere is caught before any action runs. Deletes made here or in the detail
 * screen post updateGroupNotice, whose observer triggers autoRefresh and so a reload from page 1.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.view.custom.xdivider.builder.XLinearBuilder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupNoticeListAdapter;
import com.dornetra.im.chat.api.GroupNoticeListApi;
import com.dornetra.im.chat.databinding.ActivityGroupNoticeListBinding;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.function.Function;

import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ErrorMessageHelper;
import unnamed.EventBus;
import unnamed.GroupNoticeCallback;
import unnamed.GsonProvider;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.LayoutDirectionUtil;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class GroupNoticeListActivity extends BaseActivity<ActivityGroupNoticeListBinding> {
    public String chatId;
    public int groupRole;
    /**
     * True for any nonzero groupRole. It shows the header send button and is passed to the
     * adapter.
     */
    public boolean manageable;


    public ImageView backButton;
    public TextView rightButton;
    public TextView titleView;

    /**
     * 1-based page of the latest request. Load-more increments it and refresh resets it to 1.
     */
    public int pageNumber = 1;
    /**
     * Rows per request, also used in loadList to decide when the last page has arrived.
     */
    public int pageSize = 25;
    public GroupNoticeListAdapter adapter;
    public View emptyView;
    /**
     * Set in bindHeader and read when initAdapter constructs the adapter, so bindHeader must run
     * first.
     */
    public boolean rtl;

    public static void start(Context context, String chatId, int groupRole) {
        Intent intent = new Intent(context, GroupNoticeListActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);
        manageable = groupRole != 0;

        // bindHeader must come before initAdapter because it computes rtl, which the adapter is
        // built with. The first page is loaded directly, not through the refresh layout.
        bindHeader();
        initAdapter();
        loadList();
    }

    public final void bindHeader() {
        View root = mBinding.getRoot();
        backButton = root.findViewById(R.id.header_left_back_iv);
        titleView = root.findViewById(R.id.header_title_tv);
        rightButton = root.findViewById(R.id.header_right_tv);

        titleView.setText(getString(R.string.group_notice));
        // GONE removes the send button from the header for members with role 0.
        rightButton.setVisibility(manageable ? View.VISIBLE : View.GONE);
        rightButton.setText(R.string.chat_new_group_send);
        rightButton.setEnabled(true);
        rtl = LayoutDirectionUtil.isRtl(this);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter field, not the parameter that shadows it. getItemOrNull yields null for
        // a position no longer in the list, for example after a refresh shrank it.
        GroupEntity.GroupNoticeDTO notice = this.adapter.getItemOrNull(position);
        if (notice == null) {
            return;
        }
        if (view.getId() == R.id.bt_modify) {
            // Edit uses the freshly fetched copy, so the editor starts from the server's current
            // content. Delete and open below act on the row item and use the fetch only to confirm
            // the notice still exists.
            fetchNotice(notice, this::onEditResult);
        } else if (view.getId() == R.id.bt_delete) {
            fetchNotice(notice, d -> onDeleteResult(notice, d));
        } else if (view.getId() == R.id.area) {
            fetchNotice(notice, d -> onOpenResult(notice, d));
        }
    }

    private Void onOpenResult(GroupEntity.GroupNoticeDTO target, GroupEntity.GroupNoticeDTO data) {
        openDetail(target);
        return null;
    }

    private Void onEditResult(GroupEntity.GroupNoticeDTO data) {
        openEditor(data);
        return null;
    }

    private Void onDeleteResult(GroupEntity.GroupNoticeDTO target, GroupEntity.GroupNoticeDTO data) {
        deleteNotice(target);
        return null;
    }

    /**
     * The Function returns Void only so it can serve as a one-argument callback. It runs only on
     * success, after the loading dialog is closed.
     */
    public final void fetchNotice(GroupEntity.GroupNoticeDTO notice, Function<GroupEntity.GroupNoticeDTO, Void> callback) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().getGroupNotice(this.chatId, notice.getNoticeId(), new GroupNoticeCallback() {
            @Override
            public void onSuccess(GroupEntity.GroupNoticeDTO result) {
                hideDialog();
                callback.apply(result);
            }

            @Override
            public void onFail(int code, String message) {
                hideDialog();
                // Code 41034 gets its own tip, chat_group_notice_tips_delete, and a list refresh
                // instead of the generic error text.
                if (41034 == code) {
                    ToastUtils.showToast(R.string.chat_group_notice_tips_delete);
                    mBinding.srl.autoRefresh();
                } else {
                    ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                }
            }
        });
    }

    public final void openDetail(GroupEntity.GroupNoticeDTO notice) {
        if (notice == null) {
            return;
        }
        GroupNoticeDetailActivity.start(this, chatId, notice.getNoticeId(), groupRole);
    }

    /**
     * A null notice opens the editor with empty JSON and an empty id, which is how the header send
     * button starts a new notice.
     */
    public final void openEditor(GroupEntity.GroupNoticeDTO notice) {
        if (notice == null) {
            GroupNoticeActivity.launch(this, this.chatId, groupRole, "", "");
            return;
        }
        String noticeId = notice.getNoticeId();
        String viewModelJson = GsonProvider.getGson().toJson(notice);
        GroupNoticeActivity.launch(this, this.chatId, groupRole, viewModelJson, noticeId);
    }

    public final void deleteNotice(GroupEntity.GroupNoticeDTO notice) {
        if (notice == null) {
            return;
        }
        showLoadingDialog("");
        // The row is not removed locally. The updateGroupNotice post on success makes the observer
        // in onEvent reload the list.
        ChatHistoryManager.getInstance().deleteGroupNotice(chatId, notice.getNoticeId(), new ResultCallback() {
            @Override
            public void onSuccess() {
                hideDialog();
                ToastUtils.show(getString(R.string.publish_delete_success));
                EventBus.getInstance().with("updateGroupNotice").setValue(true);
            }

            @Override
            public void onFail(int erroCode, String message) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(erroCode, message));
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAddClicked(View view) {
        openEditor(null);
    }

    @Override
    public void onEvent() {
        // backButton and rightButton are assigned in bindHeader and must be non-null here.
        click(backButton, this::onBackClicked);
        click(rightButton, this::onAddClicked);
        mBinding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before loadList so the next page is requested. For example, going from
                // 1 to 2 fetches rows 26 to 50 with pageSize 25.
                pageNumber++;
                loadList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 1 so loadList replaces the list instead of appending to it.
                pageNumber = 1;
                loadList();
            }
        });
        // Observing with this activity as lifecycle owner ties the subscription to its lifetime.
        // The Boolean is ignored: every post calls autoRefresh, which runs onRefresh above and
        // reloads page 1.
        EventBus.getInstance().withType("updateGroupNotice", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean changed) {
                mBinding.srl.autoRefresh();
            }
        });
    }

    public final void initAdapter() {
        adapter = new GroupNoticeListAdapter(rtl, manageable);
        mBinding.rv.setAdapter(adapter);
        // Adds a transparent gap of 10 between rows.
        RecyclerView.ItemDecoration itemDecoration = new XLinearBuilder(this)
                .setSpacing(10)
                .setColor(Color.TRANSPARENT)
                .build();
        mBinding.rv.addItemDecoration(itemDecoration);


        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClicked(adapter, view, position));
        // Inflated without a parent. Its text is replaced with the notice-specific empty message
        // before the adapter takes it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView tvEmpty = emptyView.findViewById(R.id.no_data_tv);
        tvEmpty.setText(StringUtils.getString(R.string.chat_group_notice_list_empty_layout));
        adapter.setEmptyView(emptyView);
    }

    public final void loadList() {
        int page = pageNumber; // the page asked for: a refresh may reset pageNumber before a load-more's answer
        HttpClient.request(this, new GroupNoticeListApi()
                .setGroupId(chatId)
                .setUserUid(UserManager.getInstance().getUserInfo().getUserUid())
                .setPageNumber(page)
                .setPageSize(pageSize), new HttpCallback<HttpData<GroupNoticeListApi.Result>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupNoticeListApi.Result> data) {
                if (data.getData() != null) {
                    // Page 1 replaces the rows. Later pages append and call
                    // invalidateItemDecorations so the row spacing is recomputed for the new
                    // items.
                    if (page == 1) {
                        adapter.setList(data.getData().getRows());
                    } else {
                        adapter.addData(data.getData().getRows());
                        mBinding.rv.invalidateItemDecorations();
                    }
                    // finishRefresh is called for every page, since both pull-to-refresh and
                    // load-more end here.
                    mBinding.srl.finishRefresh();
                    // With pageSize 25 and total 40, page 2 gives 50 > 40 and stops further
                    // load-more. With total 60, page 2 gives 50, which is not greater, so
                    // load-more stays available.
                    if (page * pageSize > data.getData().getTotal()) {
                        mBinding.srl.finishLoadMoreWithNoMoreData();
                    } else {
                        mBinding.srl.finishLoadMore();
                    }
                }
            }
        });
    }
}
