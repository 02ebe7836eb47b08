/*
 * Shows one group notice fetched by chat id and notice id, and lets members with a nonzero group
 * role edit or delete it. The start helper puts chatId, noticeId and groupRole into the intent.
 * initView reads them back, sets up the buttons and the header badge, then calls loadNotice, whose
 * callback stores the result in notice and redraws the screen through bindNotice. Edit passes a
 * JSON copy of notice to GroupNoticeActivity. A successful delete posts updateGroupNotice on the
 * EventBus, which GroupNoticeListActivity observes to reload, and then closes this screen.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityGroupNoticeDetailBinding;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.text.SimpleDateFormat;

import unnamed.ChatHistoryManager;
import unnamed.ErrorMessageHelper;
import unnamed.EventBus;
import unnamed.GroupNoticeCallback;
import unnamed.GroupNoticeFormatter;
import unnamed.GsonProvider;
import unnamed.ImageLoader;
import unnamed.LayoutDirectionUtil;
import unnamed.ResultCallback;
import unnamed.ToastUtils;

public class GroupNoticeDetailActivity extends BaseActivity<ActivityGroupNoticeDetailBinding> {

    public String chatId;
    public String noticeId;
    /**
     * Role passed by the caller. 0, which is also the default when the extra is missing, means no
     * manage rights; any other value sets canManage.
     */
    public int groupRole;
    public boolean canManage;
    /**
     * Null until loadNotice succeeds, and it stays null if the load fails. openEditor and
     * deleteNotice return early while it is null.
     */
    public GroupEntity.GroupNoticeDTO notice;
    public boolean rtl;

    public static void start(Context context, String chatId, String noticeId, int groupRole) {
        Intent intent = new Intent(context, GroupNoticeDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }

    public final void loadNotice() {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().getGroupNotice(this.chatId, this.noticeId, new GroupNoticeCallback() {
            @Override
            public void onSuccess(GroupEntity.GroupNoticeDTO result) {
                hideDialog();
                notice = result;
                bindNotice();
            }

            @Override
            public void onFail(int erroCode, String message) {
                hideDialog();
                // Redraws with whatever notice holds, so after a failed first load the name and
                // time are set to empty text and the top badge is hidden.
                bindNotice();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(erroCode, message));
            }
        });
    }

    public final void setupViews() {
        setTitle(getString(R.string.group_notice));
        // INVISIBLE rather than GONE keeps the buttons' space in the layout for members who cannot
        // manage.
        mBinding.btModify.setVisibility(canManage ? View.VISIBLE : View.INVISIBLE);
        mBinding.btDelete.setVisibility(canManage ? View.VISIBLE : View.INVISIBLE);
        rtl = LayoutDirectionUtil.isRtl(this);
        // The top badge background is chosen by layout direction, with a separate drawable for
        // right-to-left.
        if (rtl) {
            mBinding.tvTop.setBackgroundResource(R.drawable.bg_item_ac_group_notice_list_rv_top_rtl);
        } else {
            mBinding.tvTop.setBackgroundResource(R.drawable.bg_item_ac_group_notice_list_rv_top);
        }
    }

    public final void bindNotice() {
        mBinding.tvName.setText(notice == null ? "" : notice.getNoticeCreateNickName());
        mBinding.tvContent.setText(GroupNoticeFormatter.getContent(this.notice));
        // createTime is read as epoch milliseconds and printed in the device's default time zone
        // as year/month/day followed by 24-hour time.
        mBinding.tvTime.setText(notice == null ? "" : TimeUtils.millis2String(notice.getCreateTime(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")));
        // The badge shows only when topStatus is exactly 1; a null notice hides it.
        mBinding.tvTop.setVisibility(notice != null && notice.getTopStatus() == 1 ? View.VISIBLE : View.GONE);

        // With no notice an empty address is passed. The default avatar serves as both placeholder
        // and error image, clipped to a circle.
        ImageLoader.getInstance().load(notice != null ? notice.getUserHeader() : "")
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .circle(true)
                .into(mBinding.ivAvatar);
    }

    private void onModifyClicked(View view) {
        openEditor();
    }

    private void onDeleteClicked(View view) {
        deleteNotice();
    }

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        noticeId = getIntent().getStringExtra("noticeId");
        // The extras must be read before setupViews, because canManage decides button visibility
        // there.
        groupRole = getIntent().getIntExtra("groupRole", 0);
        canManage = groupRole != 0;
        setupViews();

        loadNotice();
    }

    public final void openEditor() {
        if (notice == null) {
            return;
        }
        String noticeId = notice.getNoticeId();
        // The editor receives the notice serialized with the shared Gson instance, plus its id,
        // not the object itself.
        String viewModelJson = GsonProvider.getGson().toJson(notice);
        GroupNoticeActivity.launch(this, this.chatId, groupRole, viewModelJson, noticeId);
    }

    public final void deleteNotice() {
        if (notice == null) {
            return;
        }
        showLoadingDialog("");
        ChatHistoryManager.getInstance().deleteGroupNotice(chatId, noticeId, new ResultCallback() {
            @Override
            public void onSuccess() {
                hideDialog();
                ToastUtils.show(getString(R.string.publish_delete_success));
                // Tells observers such as GroupNoticeListActivity to reload. They do not read the
                // value; it only triggers autoRefresh there.
                EventBus.getInstance().with("updateGroupNotice").setValue(true);
                finish();
            }

            @Override
            public void onFail(int erroCode, String message) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(erroCode, message));
            }
        });
    }

    @Override
    public void onEvent() {
        click(mBinding.btModify, this::onModifyClicked);
        click(mBinding.btDelete, this::onDeleteClicked);
    }

}
