/*
 * Lists the robots of one group. initView reads the group id from the "id" extra set by start,
 * sets up the list with an empty view and with refresh and load-more switched off, then loads the
 * robots once with a GET request whose data fills the adapter.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.RobotAdapter;
import com.dornetra.im.chat.api.RobotListApi;
import com.dornetra.im.chat.databinding.ActivityGroupSendListBinding;

import java.util.List;

import unnamed.HttpClient;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;

public class GroupRobotListActivity extends BaseActivity<ActivityGroupSendListBinding> {
    public String groupId;
    public RobotAdapter robotAdapter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GroupRobotListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    @Override
    public void onEvent() {
    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("id");
        setTitle(getString(R.string.group_robot));
        robotAdapter = new RobotAdapter(R.layout.item_robot);
        // Shown whenever the list has no rows, including before the request returns.
        robotAdapter.setEmptyView(R.layout.layout_empty_apply);
        mBinding.rv.setAdapter(robotAdapter);
        mBinding.refreshLayout.setBackgroundResource(R.color.color_ffffff);
        // With both gestures off, the list is filled only by the single loadRobots call made when
        // the screen opens.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        loadRobots();
    }

    public final void loadRobots() {
        HttpClient.get(this, new RobotListApi().setGroupId(groupId),new HttpCallback<HttpData<List<RobotListApi.RobotModel>>>(new CallbackHolder<>()){
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onSucceed(HttpData<List<RobotListApi.RobotModel>> result) {
                // The adapter's whole list is replaced on each success, so calling loadRobots
                // again does not duplicate rows.
                robotAdapter.setList(result.getData());
            }
        });
    }
}
