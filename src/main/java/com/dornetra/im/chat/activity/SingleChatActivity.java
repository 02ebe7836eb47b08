/*
 * Runs a one-to-one chat on top of the shared ChatActivity screen. The header and message adapter
 * are first filled from the locally stored contact, then corrected by a FriendDetailApi response,
 * which also sets the disabled and notFriend flags. notFriend drives a single local system tip,
 * and tapping it offers a friend request. A friend-status listener, added in onEvent and removed
 * in onDestroy, keeps the online icon current. Profile and manage screens open through
 * activity-result launchers, so edits made there flow back into the header, the adapter or the
 * message list.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.SendApplyApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityChatBinding;
import com.dornetra.im.chat.pop.FriendApplyConfirmPopup;
import com.dornetra.im.chat.pop.MessageAtPickerPopup;
import com.dornetra.imsdk.contact.api.FriendDetailApi;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.SystemMsgContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import unnamed.CallManager;
import unnamed.ChatHistoryManager;
import unnamed.CallbackHolder;
import unnamed.FriendStatusListener;
import unnamed.FriendStatusManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.IntentFactory;
import unnamed.ChatUtils;
import unnamed.Popups;
import unnamed.ServiceLocator;
import unnamed.EventBus;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserSession;

public class SingleChatActivity extends ChatActivity<ActivityChatBinding> {

	public boolean disabled;
	public boolean notFriend;
	/**
	 * Assigned in the instance initializer below; like profileLauncher, it is registered while the
	 * activity is being constructed, before it starts.
	 */
	public ActivityResultLauncher<Intent> manageLauncher;
	public ActivityResultLauncher profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			if (result.getResultCode() == RESULT_OK) {
				Intent data = result.getData();
				if (data != null) {
					String userId = data.getStringExtra("userId");
					// Results for any other user are ignored, so opening a different profile
					// cannot overwrite this chat's header or adapter values.
					if (!TextUtils.isEmpty(userId) && chatId.equals(userId)) {
						String avatar = data.getStringExtra("avatar");
						chatAvatar = avatar;
						messageAdapter.setChatAvatar(avatar);

						String nickOrRemark = data.getStringExtra("nickOrRemark");
						chatName = nickOrRemark;
						messageAdapter.setChatName(nickOrRemark);
						headerNicknameText.setText(nickOrRemark);

						boolean isDisabled = data.getBooleanExtra("isDisabled", false);
						disabled = isDisabled;
						messageAdapter.setDisabled(isDisabled);

						// A full refresh lets rows that are already bound pick up the new avatar,
						// name and disabled state.
						messageAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	});

	public final FriendStatusListener friendStatusListener = new FriendStatusListener() {
		@Override
		public void onStatusChanged(boolean isOnline, String friendUid, String mobile) {
			// 当前聊天好友状态变更时更新头部图标与详情
			if (chatId.equals(friendUid) && !disabled) {
				onlineIcon.setVisibility(isOnline ? View.VISIBLE : View.GONE);
				ContactEntity friend = ContactDaoManager.getInstance().getFriend(userUid, chatId);
				onFriendUpdated(friend);
			}
		}
	};

	@Override
	public int getGroupMemberRole() {
		return 0;
	}

	@Override
	public boolean isChatReady() {
		return true;
	}

	@Override
	public void onCallClick(boolean isVideo) {
		// A disabled contact gets a toast and no call is placed.
		if (disabled) {
			ToastUtils.show(StringUtils.getString(R.string.member_user_disabled));
			return;
		}
		// 单聊通话直接发起
		CallManager.getInstance().startCall(chatId, chatName, chatAvatar, isVideo);
	}

	@Override
	public void initView() {
		// Set before super.initView() so that any use of it during the base setup already reads
		// false.
		isGroup = false;
		super.initView();
		headerNicknameText.setText(chatName);
		// Only the exact string "false" hides the scheduled-delete button; null or any other value
		// shows it. updateUpFileVisibility repeats this check whenever an "updateChatUpFile" event
		// arrives.
		if ("false".equals(UserManager.getInstance().getUpFileEnabled())) {
			scheduleDeleteButton.setVisibility(View.GONE);
		} else {
			scheduleDeleteButton.setVisibility(View.VISIBLE);
		}
		boolean online = FriendStatusManager.getInstance().isOnline(chatId);
		onlineIcon.setVisibility(online ? View.VISIBLE : View.GONE);
		EventBus.getInstance().with("updateChatUpFile").observe(this, this::updateUpFileVisibility);
	}

	@Override
	public void onEvent() {
		super.onEvent();
		messageAdapter.setOnApplyFriendListener(() -> showApplyConfirm());
		loadFriendInfo();
		// Paired with removeListener in onDestroy, so the listener does not outlive the screen.
		FriendStatusManager.getInstance().addListener(friendStatusListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FriendStatusManager.getInstance().removeListener(friendStatusListener);
	}

	@Override
	public void onHasPayPassword(boolean hasPayPassword) {
		ServiceLocator.getInstance().getWalletProvider().handlePayPassword(1, hasPayPassword, chatId, "0");
	}

	@Override
	public void onStart(Call call) {

	}

	@Override
	public void onAvatarLongPress(View view, MsgBean msgBean) {
	}

	@Override
	public void onMsgClick(MsgBean msgBean) {
		// The pair's second element is used as the sender's user id. The profile opens through
		// profileLauncher, so name, avatar or disabled changes come back to this screen.
		Pair pair = ChatUtils.getSenderInfo(msgBean, true);
		Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
		intent.putExtra("userId", (String) pair.second);
		profileLauncher.launch(intent);
	}

	@Override
	public void onQuoteClick(MsgBean msgBean) {
		// Your own messages open your own profile; other messages open the real sender's.
		String toUid = msgBean.isMeSend() ? UserSession.getUserUid() : msgBean.getFromRealUid();
		Intent intent = IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity");
		intent.putExtra("userId", toUid);
		profileLauncher.launch(intent);
	}

	@Override
	public void onCardClick(MsgBean msgBean) {
	}

	@Override
	public void onMoreClick() {
		// The manage screen receives the current name, avatar and disabled flag; an OK result
		// reloads the messages through onForwardResult.
		manageLauncher.launch(SingleChatManageActivity.createIntent(this, chatId, chatName, chatAvatar, disabled));
	}

	private void onForwardResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			loadMsgs(true, null);
		}
	}


	{
		// Runs during construction, which is when AndroidX requires registerForActivityResult to
		// be called.
		manageLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				this::onForwardResult
		);
	}


	@Override
	public void reloadMsgs(boolean isComeInWithPosition) {
		// Called on every reload; showApplyTip adds its tip at most once, so repeated reloads do
		// not duplicate it.
		showApplyTip();
		// Jumping to a message needs both the flag taken from the intent and the caller's argument
		// to be true.
		if (comeInWithPosition && isComeInWithPosition) {
			locateMsg(positionMsgFp, positionMsgTime, 3);
		}
	}

	@Override
	public void onVoiceInput() {
		showAtPicker();
	}

	@SuppressLint("SetTextI18n")
	public final synchronized void onFriendUpdated(ContactEntity ce) {
		runOnUiThread(this::hideTopView);
	}

	private void hideTopView() {
		headerIpText.setVisibility(View.GONE);
	}

	@Override
	public boolean handleCustomMsg(MsgBean msgBean, String msgType) {
		return false;
	}

	public static void start(Context context, String userId, String nickName, String avatar) {
		// An empty or null userId opens nothing.
		if (TextUtils.isEmpty(userId)) return;
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("chatId", userId);
		intent.putExtra("chatName", nickName);
		intent.putExtra("chatAvatar", avatar);
		context.startActivity(intent);
	}

	public static void startAtPosition(Context context, String userId, String nickName, String avatar, String fp, long currentTime) {
		if (TextUtils.isEmpty(userId)) return;
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("chatId", userId);
		intent.putExtra("chatName", nickName);
		intent.putExtra("chatAvatar", avatar);
		// These three extras let reloadMsgs jump to the message with this fp and time.
		intent.putExtra("isComeInWithPosition", true);
		intent.putExtra("positionMsgFp", fp);
		intent.putExtra("positionMsgTime", currentTime);
		context.startActivity(intent);
	}

	public final void showAtPicker() {
		// The picker lists exactly two people: the logged-in user first, then the chat partner.
		List<MessageAtPickerPopup.AtMember> members = new CopyOnWriteArrayList<>();
		MessageAtPickerPopup.AtMember self = new MessageAtPickerPopup.AtMember(
				ChatHistoryManager.getInstance().getLoginUser().getUserUid(),
				ChatHistoryManager.getInstance().getLoginUser().getAvatar(),
				ChatHistoryManager.getInstance().getLoginUser().getNickName(),
				ChatHistoryManager.getInstance().getLoginUser().getRoleName(),
				ChatHistoryManager.getInstance().getLoginUser().getRoleNameEn(),
				ChatHistoryManager.getInstance().getLoginUser().getHeadWearUrl()
		);
		members.add(self);
		ContactDaoManager contactDaoManager = ContactDaoManager.getInstance();
		ContactEntity f = contactDaoManager.getFriendInfo(ChatHistoryManager.getInstance().getLoginUser().getUserUid(), chatId);
		// Role names and the head-wear URL come from the local friend record and fall back to ""
		// when there is none.
		String groupRoleName = f == null ? "" : f.getRoleName();
		String groupRoleNameEn = f == null ? "" : f.getRoleNameEn();
		String userColor = f == null ? "" : f.getHeadWearUrl();
		MessageAtPickerPopup.AtMember lc = new MessageAtPickerPopup.AtMember(chatId, chatAvatar, chatName, groupRoleName, groupRoleNameEn, userColor);
		members.add(lc);
		// The keyboard is hidden first, and autoOpenSoftInput(false) keeps the popup from
		// reopening it.
		KeyboardUtils.hideSoftInput(getWindow());
		new Popups.Builder(this)
				.autoOpenSoftInput(false)
				.asCustom(new MessageAtPickerPopup(this, members, "", this::onAtMemberPicked))
				.show();
	}

	/** With a user who is not a friend the list holds one tip; its tap offers a friend request. */
	private void showApplyTip() {
		// put returns null only when the key was absent, so the tip is added once per map. For
		// chatId "u7", the first call stores "apply-friend-u7" and adds the tip; every later call
		// finds "1" already there and skips.
		if (notFriend && msgFpMap.put("apply-friend-" + chatId, "1") == null) {
			SystemMsgContent tip = new SystemMsgContent();
			tip.setExtra(getString(R.string.chat_tip_apply_friend, chatName));
			MsgBean msg = new MsgBean();
			msg.setFp("apply-friend-" + chatId);
			msg.setMessageType(MsgBean.TYPE_SYSTEM);
			msg.setContent(SystemMsgContent.toJson(tip));
			msg.setLocalSendTime(System.currentTimeMillis());
			messages.add(msg);
			// Appended at the end of the list with an insert notice for that one row rather than a
			// full refresh.
			messageAdapter.notifyItemInserted(messages.size() - 1);
		}
	}

	public final void showApplyConfirm() {
		new Popups.Builder(this)
				.dismissOnTouchOutside(false)
				.asCustom(new FriendApplyConfirmPopup(this).setOnConfirmListener(this::sendFriendApply))
				.show();
	}

	public final void sendFriendApply() {
		HttpClient.request(this, new SendApplyApi()
				.setUserUid(UserSession.getUserUid())
				.setFriendUserUid(chatId), new HttpCallback<HttpData<Boolean>>(new CallbackHolder<>()) {
			@Override
			public void onSucceed(HttpData<Boolean> result) {
				// A null or false data value counts as failure.
				if (result.getData() != null && result.getData()) {
					ToastUtils.showToast(R.string.contact_apply_sent);
				} else {
					ToastUtils.show(getString(R.string.common_operate_fail));
				}
			}
		});
	}

	public final void loadFriendInfo() {
		// Without a current user, the lookup uses "" as the owner id. Cached values give the
		// header something to show before the network answer arrives.
		ContactEntity f = ContactDaoManager.getInstance().getFriend(currentUser == null ? "" : currentUser.getUserUid(), chatId);
		if (f != null) {
			chatName = f.getNickNameOrUserName();
			messageAdapter.setChatName(chatName);
			headerNicknameText.setText(chatName);
		}
		// With no cached record the contact counts as not disabled until the server says
		// otherwise.
		disabled = f != null && f.isStatusDisabled();
		messageAdapter.setDisabled(disabled);
		onFriendUpdated(f);

		HttpClient.request(this, new FriendDetailApi()
				.setFriendUserUid(chatId)
				.setUserUid(userUid), new HttpCallback<HttpData<ContactEntity>>(new CallbackHolder<>()) {
			@Override
			public void onSucceed(HttpData<ContactEntity> result) {
				if (result.getData() != null) {
					chatAvatar = result.getData().getAvatar();
					disabled = result.getData().isStatusDisabled();
					messageAdapter.setDisabled(disabled);
					long canMsgTime = result.getData().getCanMsgTime();
					// A canMsgTime of 0 is ignored. A nonzero value schedules deletion only when
					// it differs from the value saved for this chat, and it is then saved, so the
					// same value never schedules twice. For example, with 5000 saved, receiving
					// 5000 does nothing, while receiving 6000 schedules and saves 6000.
					if (canMsgTime != 0 && UserManager.getInstance().getCanMsgTime(chatId) != canMsgTime) {
						scheduleDelete(canMsgTime, 0);
						UserManager.getInstance().saveCanMsgTime(chatId, canMsgTime);
					}
					onFriendUpdated(result.getData());
					notFriend = result.getData().getUgUuid() == null; // a friend is in a subset of the user's ("" for none)
					// Re-run after notFriend is set, because earlier reloads may have run before
					// this answer arrived.
					showApplyTip();
				}
			}

			@Override
			public void onFail(Exception e) {
				// On failure the cached header values stay in place.
				HttpExceptionHandler.resolveException(e, false);
			}
		});
	}

	/**
	 * The event payload is ignored; the current setting is read again from UserManager.
	 */
	private void updateUpFileVisibility(Object ignored) {
		if ("false".equals(UserManager.getInstance().getUpFileEnabled())) {
			scheduleDeleteButton.setVisibility(View.GONE);
		} else {
			scheduleDeleteButton.setVisibility(View.VISIBLE);
		}
	}
}
