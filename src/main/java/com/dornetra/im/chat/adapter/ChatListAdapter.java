/*
 * Feeds a RecyclerView with chat messages from a list it holds by reference. getItemViewType packs
 * the sender side together with a content type derived from message type, display type and quote
 * id. onCreateViewHolder builds holders through MessageHolderFactory and wires the listeners set
 * so far. onBindViewHolder fills group-member or peer details into each MsgBean, hands it to
 * MessageBinder with the adapter's settings, reports a read receipt and flashes a pending row.
 * Multi-select keeps picked messages in selectedMsgs, changed by selectAllFrom, startSingleSelect
 * and holder calls to onSelectChanged, each reporting the count to MultiSelectCountListener.
 */
package com.dornetra.im.chat.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.view.audio.AudioPlayingView;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppSettings;
import unnamed.GroupMemberCache;
import unnamed.AudioPlayingMapListener;
import unnamed.MessageBinder;
import unnamed.MessageEvents;
import unnamed.MessageHolderFactory;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewTypeUtil;

public class ChatListAdapter extends RecyclerView.Adapter<BaseMessageHolder> implements BaseMessageHolder.SelectChangeListener {
    /**
     * Not copied, so the caller's changes show up here; getItemViewType, getMsgAt and getItemCount
     * read it while holding this adapter's lock.
     */
    public final List<MsgBean> msgList;

    public GameMsgListener gameMsgListener;

    public MultiSelectCountListener multiSelectListener;

    /**
     * Set by startSingleSelect and cleared only by clearSelectMode; while true, sendListener
     * ignores quote taps.
     */
    public boolean selectMode;

    // 待闪烁定位位置
    public int pendingScrollPos = -1;

    // 多选数据仓库
    public final List<MsgBean> selectedMsgs = new ArrayList<>();

    /**
     * Starts as two empty strings, so the binder gets a non-null pair until setPairTag is called.
     */
    public Pair<String, String> pairTag = new Pair<>("", "");

    public BaseMessageHolder.TextCallback readReceiptListener;

    public BaseMessageHolder.ActionListener itemClickListener;

    public BaseMessageHolder.ItemClickListener itemLongClickListener;

    public BaseMessageHolder.Callback itemActionListener;

    public Context context;

    public boolean showNickname;

    public final int identityType;

    /**
     * True only when getCopyForbidden() returns exactly "false"; setAllowCopy can overwrite it
     * later.
     */
    public boolean allowCopy;

    public final boolean isGroup;

    public boolean showHeader;
    public String searchKey;
    public String chatTag;

    public final GroupActiveConfigurationApi.Result activeConfig;
    /**
     * Replaced by whatever MessageBinder passes to audioMapListener, then passed back in on the
     * next bind.
     */
    public ArrayMap<String, List<AudioPlayingView.Pointer>> audioPlayingMap;
    public final String userId;
    public String chatId;
    public String quoteKey;
    public boolean isReadOnly;
    /**
     * Null until MessageBinder reports a set through selectSetListener; removeSelectedId skips it
     * while null.
     */
    public HashSet<String> selectedIdSet;

    // 多选计数监听接口
    public interface MultiSelectCountListener {
        /**
         * hasSantPig is true when any selected message has type TYPE_FORWARD.
         */
        void onCountChanged(int count, boolean hasSantPig);
    }

    public interface GameMsgListener {
        void onGameMsg(String id, MsgBean msg);
    }

    // --- 多选方法 ---
    public void clearSelection() {
        // Empties the same list getSelectedMsgs returns and reports a count of 0, but leaves
        // selectMode on and does not rebind rows.
        getSelectedMsgs().clear();
        if (multiSelectListener != null) multiSelectListener.onCountChanged(0, false);
    }

    public List<MsgBean> getSelectedMsgs() {
        return selectedMsgs;
    }

    /**
     * Replaces the selection with the selectable messages from startPos to the end. The 100 check
     * runs before the type filter. With 150 selectable rows from 0, the first 100 are kept and the
     * toast shows when i reaches the 101st row; if the list ends right after the 100th, no toast
     * appears.
     */
    public void selectAllFrom(int startPos) {
        clearSelection();
        for (int i = startPos; i < getItemCount(); i++) {
            MsgBean mb = getMsgAt(i);
            // 限制100条
            if (selectedMsgs.size() >= 100) {
                ToastUtils.show(StringUtils.getString(R.string.chat_select_max_msg));
                break;
            }
            // 过滤无效类型
            boolean isInvalid = mb.getMessageType() == 19 || mb.getMessageType() == -1 || mb.getMessageType() == MsgBean.TYPE_ENVELOPE || mb.getMessageType() == MsgBean.TYPE_RECALL || mb.getMessageType() == 9 || mb.getMessageType() == MsgBean.TYPE_GROUP_CALL || mb.getMessageType() == MsgBean.TYPE_CALL || mb.getMessageType() == MsgBean.TYPE_GAME_STICKERS || mb.getMessageType() == MsgBean.TYPE_SYSTEM || mb.getMessageType() == MsgBean.TYPE_GROUP_NOTICE || mb.getMessageType() == MsgBean.TYPE_FORWARD;
            // Messages of the listed types are skipped without counting toward the limit.
            if (!isInvalid) selectedMsgs.add(mb);
        }
        // Rebinds every row so each holder shows the new selection.
        notifyDataSetChanged();
        if (multiSelectListener != null) {
            boolean hasSantPig = false;
            for (MsgBean bean : selectedMsgs) {
                if (MsgBean.TYPE_FORWARD == bean.getMessageType()) {
                    hasSantPig = true;
                    break;
                }
            }
            multiSelectListener.onCountChanged(selectedMsgs.size(), hasSantPig);
        }
    }

    /**
     * Enters select mode with only this message picked; an out-of-range position, where getMsgAt
     * returns null, changes nothing.
     */
    public void startSingleSelect(int position) {
        MsgBean mb = getMsgAt(position);
        if (mb != null) {
            selectMode = true;
            selectedMsgs.clear();
            selectedMsgs.add(mb);
            notifyDataSetChanged();
            if (multiSelectListener != null)
                multiSelectListener.onCountChanged(1, MsgBean.TYPE_FORWARD == mb.getMessageType());
        }
    }

    // --- 【核心逻辑】勾选状态变化回调 ---
    @Override
    public boolean onSelectChanged(boolean isSelected, int position) {
        // Called by a holder when its check changes. A selection is refused with false when the
        // row has no message or 100 are already picked. A deselection always returns true, even if
        // the message was not in the list.
        MsgBean mb = getMsgAt(position);
        if (isSelected) {
            if (mb == null) return false;
            // 限制100条
            if (selectedMsgs.size() >= 100) {
                ToastUtils.show(StringUtils.getString(R.string.chat_select_max_msg));
                return false;
            }
            selectedMsgs.add(mb);
        } else {
            selectedMsgs.remove(mb);
        }

        // 通知外部更新数量
        if (multiSelectListener != null) {
            boolean hasSantPig = false;
            for (MsgBean b : selectedMsgs) {
                if (MsgBean.TYPE_FORWARD == b.getMessageType()) {
                    hasSantPig = true;
                    break;
                }
            }
            multiSelectListener.onCountChanged(selectedMsgs.size(), hasSantPig);
        }
        return true; // 正常放行
    }

    /**
     * identityType, the copy flag and activeConfig are read once here, so later changes in
     * AppSettings or UserManager need a new adapter.
     */
    public ChatListAdapter(List<MsgBean> msgList, String userId, boolean isGroup, Context context) {
        this.msgList = msgList;
        this.userId = userId;
        this.isGroup = isGroup;
        this.context = context;
        identityType = AppSettings.getInstance().getIdentityType();
        if (UserManager.getInstance().getCopyForbidden().equals("false")) allowCopy = true;
        activeConfig = UserManager.getInstance().getGroupActiveConfig();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are copied into the holder only at creation. setItemClickListener,
        // setItemLongClickListener and setReadReceiptListener must therefore be called before rows
        // are first created; later calls do not reach existing holders.
        BaseMessageHolder baseMessageHolder = MessageHolderFactory.create(parent, viewType);
        baseMessageHolder.setMsgId(userId);
        baseMessageHolder.setShowReadCount(isGroup);
        baseMessageHolder.setActionListener(itemClickListener);
        baseMessageHolder.setOnItemClickListener(itemLongClickListener);
        baseMessageHolder.setTextCallback(readReceiptListener);
        return baseMessageHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        // Returns early for positions past the current list, e.g. a bind for position 5 after the
        // list shrank to 5 items.
        if (msgList == null || position >= msgList.size() || position < 0) return;
        // Set on every bind so whichever holder shows this row reports check changes to
        // onSelectChanged.
        holder.setOnItemSelectChangeListener(this);

        int curItemViewType = getItemViewType(position);
        int viewType = ViewTypeUtil.decode(curItemViewType);
        MsgBean prevMsgBean;
        // The first row has no previous message, so the binder gets null for it.
        if (position - 1 >= 0) {
            prevMsgBean = msgList.get(position - 1);
        } else {
            prevMsgBean = null;
        }
        MsgBean currentMsgBean = msgList.get(position);

        // Only group chats look up the sender in GroupMemberCache by chatId, so setChatId must
        // come first. A hit writes avatar, role and activity score into the MsgBean itself.
        GroupMember member = isGroup ? GroupMemberCache.getInstance().getMember(chatId, currentMsgBean.getFromRealUid()) : null;
        if (member != null) {
            currentMsgBean.setFromAvatar(member.getUserAvatar());
            currentMsgBean.setGroupMemberRole(member.getRole());
            currentMsgBean.setActivityScore(member.getActivityScore());
        }
        // Incoming one-to-one rows take the peer's avatar and name; in file helper mode the name
        // is left as it came.
        if (!isGroup && !currentMsgBean.isMeSend()) {
            if (chatAvatar != null) currentMsgBean.setFromAvatar(chatAvatar);
            if (chatName != null && !fileHelperMode) currentMsgBean.setFromNickName(chatName);
        }
        MessageBinder.create(viewType).position(position).holder(holder).message(currentMsgBean).previousMessage(prevMsgBean).chatId(chatId).chatTag(chatTag).searchKey(searchKey).quoteKey(quoteKey).showNickname(showNickname).pairTag(pairTag).readOnly(isReadOnly).allowCopy(allowCopy).group(isGroup).identityType(identityType).sendListener(sendListener).doneCallback(itemActionListener).userId(userId).audioPlayingMap(audioPlayingMap).selectMode(selectMode).selectedMessages(selectedMsgs).audioMapListener(audioMapListener).gameMsgListener(gameMsgListener).selectSetListener(selectSetListener).selectedIds(selectedIdSet).activeConfig(activeConfig).showHeader(showHeader).bind();

        // Read-only views send no receipts, and neither do rows whose encoded view type is 4.
        if (!isReadOnly && curItemViewType != 4) {
            reportReadReceipt(currentMsgBean);
        }
        // Flashes the target row once, then clears the position so later rebinds of that row do
        // not flash again.
        if (pendingScrollPos != -1 && pendingScrollPos == position) {
            flashView(holder.getBgView());
            pendingScrollPos = -1;
        }
    }

    /**
     * Returns -1 for an empty list or an out-of-range position, rechecked under the lock. Type 100
     * becomes 20 when its display type is 5041 or 504. Any other type with a quote id that is
     * non-empty and not the text "null" becomes 500. Example: a type-1 message quoting "q7" and
     * sent by this user is encoded from (1, 500).
     */
    @Override
    public int getItemViewType(int position) {
        if (msgList == null || msgList.isEmpty() || position >= msgList.size() || position < 0)
            return -1;
        synchronized (this) {
            if (position >= msgList.size()) return -1;
            MsgBean curMsgBean = msgList.get(position);
            int viewType = curMsgBean.getMessageType();
            if (viewType == 100) {
                if (curMsgBean.getDisplayType() == 5041 || curMsgBean.getDisplayType() == 504) {
                    viewType = 20;
                }
            } else if (!TextUtils.isEmpty(curMsgBean.getQuoteID()) && !"null".equalsIgnoreCase(curMsgBean.getQuoteID())) {
                viewType = 500;
            }
            return ViewTypeUtil.encode(curMsgBean.isMeSend() ? 1 : 0, viewType);
        }
    }

    /**
     * Only received messages that have fp and server id and a send status of STATUS_SENT or 3 are
     * reported, as sMsgId_fromRealUid_fp. For ids m1, u2 and f3 the listener gets "m1_u2_f3".
     * readReceiptListener must be set before such a message binds.
     */
    public void reportReadReceipt(MsgBean msgBean) {
        if (TextUtils.isEmpty(msgBean.getFp()) || TextUtils.isEmpty(msgBean.getsMsgId()) || msgBean.isMeSend() || (msgBean.getSendStatus() != MsgBean.STATUS_SENT && msgBean.getSendStatus() != 3))
            return;
        readReceiptListener.onText(msgBean.getsMsgId() + "_" + msgBean.getFromRealUid() + "_" + msgBean.getFp());
    }

    /**
     * Passed to each binder. A quote tap forwards its quote key to itemClickListener.onAction, and
     * is dropped while in select mode.
     */
    public final MessageEvents.TextListener sendListener = new MessageEvents.TextListener() {
        @Override
        public void onText(String quoteKey) {
            if (selectMode) return;
            if (itemClickListener != null) {
                itemClickListener.onAction(0, -1, 6, false, quoteKey);
            }
        }
    };

    /**
     * Keeps the binder's latest map so the next bind passes it back in.
     */
    public AudioPlayingMapListener audioMapListener = new AudioPlayingMapListener() {
        @Override
        public void onChanged(ArrayMap<String, List<AudioPlayingView.Pointer>> audioPlayingMap) {
            ChatListAdapter.this.audioPlayingMap = audioPlayingMap;
        }
    };

    /**
     * Keeps the binder's latest id set for later binds and for removeSelectedId.
     */
    public SelectSetListener selectSetListener = new SelectSetListener() {
        @Override
        public void onSelectedIdsChanged(HashSet<String> selectedIdSet) {
            ChatListAdapter.this.selectedIdSet = selectedIdSet;
        }
    };

    public interface SelectSetListener {
        void onSelectedIdsChanged(HashSet<String> selectedIdSet);
    }

    /**
     * The row at this position flashes on its next bind, so set it before that row is bound again,
     * for example before notifying or scrolling.
     */
    public void setPendingScrollPos(int pos) {
        this.pendingScrollPos = pos;
    }

    /**
     * Only turns the mode off and rebinds; selectedMsgs keeps its contents until clearSelection is
     * called.
     */
    public void clearSelectMode() {
        this.selectMode = false;
        notifyDataSetChanged();
    }

    public void setOnMultiSelectCountChangeListener(MultiSelectCountListener l) {
        this.multiSelectListener = l;
    }

    public void setOnGameMsgListener(GameMsgListener gameMsgListener) {
        this.gameMsgListener = gameMsgListener;
    }

    /**
     * Returns null for an empty list or any position outside 0..size-1.
     */
    public MsgBean getMsgAt(int position) {
        synchronized (this) {
            if (msgList == null || msgList.isEmpty()) return null;
            if (position < 0 || position > msgList.size() - 1) {
                return null;
            } else {
                return msgList.get(position);
            }
        }
    }

    public void setQuoteKey(String quoteKey) {
        this.quoteKey = quoteKey;
    }

    public String getQuoteKey() {
        return quoteKey;
    }

    @Override
    public int getItemCount() {
        synchronized (this) {
            return msgList.size();
        }
    }

    public void setPairTag(Pair<String, String> pairTag) {
        this.pairTag = pairTag;
    }

    public void setAllowCopy(boolean allowCopy) {
        this.allowCopy = allowCopy;
    }

    public void setShowNickname(boolean showNickname) {
        this.showNickname = showNickname;
    }

    /**
     * Fades alpha from 0 to 1 over 300 ms and repeats 5 times in reverse, six passes or 1.8 s in
     * all. The last pass ends at 0, and the end listener also leaves the view at alpha 0.
     */
    public final void flashView(View view) {
        if (view == null) return;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(300);
        alpha.setRepeatCount(5);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);
        alpha.start();
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                view.setAlpha(0f);
            }
        });
    }

    public void setReadReceiptListener(BaseMessageHolder.TextCallback readReceiptListener) {
        this.readReceiptListener = readReceiptListener;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setItemLongClickListener(BaseMessageHolder.ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemClickListener(BaseMessageHolder.ActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setChatTag(String tag) {
        this.chatTag = tag;
    }

    public void setItemActionListener(BaseMessageHolder.Callback itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void clearGameMsgListener() {
        this.gameMsgListener = null;
        MessageBinder.release();
    }

    public void removeSelectedId(String messageId) {
        if (selectedIdSet != null) {
            selectedIdSet.remove(messageId);
        }
    }

    public String getChatTag() {
        return chatTag;
    }

    // The one-to-one peer's avatar and name for its rows, whether the peer's account is disabled,
    // and whether this is the file helper (all rows are the user's own).
    public String chatAvatar;
    public String chatName;
    public boolean disabled;
    public boolean fileHelperMode;
    public ApplyFriendListener applyFriendListener;

    public interface ApplyFriendListener {
        void onApplyFriend();
    }

    public void setChatAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setFileHelperMode(boolean fileHelperMode) {
        this.fileHelperMode = fileHelperMode;
    }

    public void setOnApplyFriendListener(ApplyFriendListener applyFriendListener) {
        this.applyFriendListener = applyFriendListener;
    }
}
