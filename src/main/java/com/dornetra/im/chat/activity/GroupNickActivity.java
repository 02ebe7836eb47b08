/*
 * Edits either a group's name or the user's nickname in that group, depending on the
 * isChangeGroupName extra. A counter shows the typed length against "30". In group-name mode the
 * save button stays hidden until the text is non-empty and differs from the starting content; in
 * nickname mode single quotes are stripped as they are typed. Saving calls updateGroupName or
 * updateGroupNickname. On success the screen returns the saved text in the "content" extra with
 * RESULT_OK, the key GroupInfoActivity.onActivityResult reads.
 */
package com.dornetra.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityGroupNickBinding;

import unnamed.ChatHistoryManager;
import unnamed.ErrorMessageHelper;
import unnamed.ResultCallback;
import unnamed.ToastUtils;

public class GroupNickActivity extends BaseActivity<ActivityGroupNickBinding> {
    public String chatId;
    public String content;
    /**
     * Read once in initView; it selects the title, the watcher's branch and the save call.
     */
    public boolean changeGroupName = false;

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        content = getIntent().getStringExtra("content");
        changeGroupName = getIntent().getBooleanExtra("isChangeGroupName", false);
        showRightTv(true);
        mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_ffffff));
        setRightTvText(getString(R.string.menu_save));
        setRightTvTextSize(14);
        mTvRightSubTitle.setEnabled(true);
        if (changeGroupName) {
            setTitle(getString(R.string.group_change_name));
            mBinding.noticeTitle.setText(getString(R.string.group_name_tips));
            // In group-name mode the save button starts hidden, and only onTextChanged can show
            // it.
            mTvRightSubTitle.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.group_nick_title));
        }
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, v -> onBackClicked(v));
        click(mTvRightSubTitle, v -> onSaveClicked(v));
        if (!TextUtils.isEmpty(content) && content.length() > 0) {
            mBinding.nicknameInput.setText(content);
            // The limit "30" is passed only as text for the counter string.
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, content.length() + "", "30"));
        } else {
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, "0", "30"));
        }
        mBinding.nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int count2 = text.length();//已输入的字符数
                if (changeGroupName) {
                    // With content "Team": typing "Team1" shows the button, while going back to
                    // "Team" or clearing the field hides it again.
                    if (count2 > 0 && !TextUtils.equals(content, text)) {
                        mTvRightSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        mTvRightSubTitle.setVisibility(View.GONE);
                    }
                } else {
                    // Only the newly inserted chunk s[start, start+count) is checked. Pasting a'b
                    // gives str "a'b", so the field is reset to the text without quotes and the
                    // cursor is moved to its end.
                    String str = s.subSequence(start, start + count).toString(); //输入的字符
                    if (!TextUtils.isEmpty(str) && str.contains("'")) {
                        String text2 = s.toString().replaceAll("'", "");//去掉单引号
                        // setText runs this watcher again; that nested pass finds no quote in the
                        // inserted text, so the recursion stops after one level.
                        mBinding.nicknameInput.setText(text2);
                        //新的字符长度
                        mBinding.nicknameInput.setSelection(mBinding.nicknameInput.getText().length());
                    }
                }
                mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, count2 + "", "30"));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        String nick = mBinding.nicknameInput.getText().toString();
        // An empty field falls back to the logged-in user's nickname. In group-name mode the
        // button is hidden for empty text, so this path is reached from nickname mode.
        if (TextUtils.isEmpty(nick)) {
            nick = ChatHistoryManager.getInstance().getLoginUser().getNickName();
        }
        saveNickname(nick);
    }

    public final void saveNickname(String nickname) {
        // If the fallback nickname is also empty, nothing is saved and no dialog is shown.
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        showLoadingDialog("");
        if (changeGroupName) {
            // Both branches close the dialog on every outcome, and only success sets a result and
            // finishes.
            ChatHistoryManager.getInstance().updateGroupName(chatId, nickname, new ResultCallback() {
                @Override
                public void onFail(int code, String message) {
                    hideDialog();
                    ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                }

                @Override
                public void onSuccess() {
                    hideDialog();
                    ToastUtils.show(getResources().getString(R.string.save_success));
                    Intent intent = new Intent();
                    // The key "content" must match what GroupInfoActivity.onActivityResult reads.
                    intent.putExtra("content", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            ChatHistoryManager.getInstance().updateGroupNickname(chatId, nickname, new ResultCallback() {
                @Override
                public void onSuccess() {
                    hideDialog();
                    ToastUtils.show(getResources().getString(R.string.save_success));

                    Intent intent = new Intent();
                    intent.putExtra("content", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFail(int code, String message) {
                    hideDialog();
                    ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                }
            });
        }

    }

    /**
     * Uses request code 102, the value GroupInfoActivity checks in onActivityResult. content
     * becomes both the initial field text and the value the save button compares against in
     * group-name mode.
     */
    public static void start(Activity activity, String chatId, String content, boolean isChangeGroupName) {
        Intent intent = new Intent(activity, GroupNickActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("content", content);
        intent.putExtra("isChangeGroupName", isChangeGroupName);
        activity.startActivityForResult(intent, 102);
    }
}
