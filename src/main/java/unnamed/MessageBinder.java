/*
 * Each row gets a new binder from create, which the list fills through chained setters before
 * calling bind once; bind reads only the fields, so every setter must come first. Content binders
 * get the whole binder in MessageViewType.bind and read its package-private fields directly. The
 * static MAIN handler is shared by every binder, so release cancels the delayed steps of all rows
 * at once. json is also how ImageViewType reads message content.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ChatListAdapter;
import com.dornetra.im.chat.view.audio.AudioPlayingView;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.im.chat.viewholder.MessageNotSupportHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;

/**
 * Fills one chat row from its message: the time above it (first row, or more than five minutes
 * after the row before), the sender's avatar, nickname and role label, the send status with the
 * read count, and the select box; then the binder its holder registered for the message type
 * (ViewTypeRegistry, or CallListenerRegistry for call and card rows) fills in the content.
 * The list also hands over chatId, chatTag, quoteKey, pairTag, allowCopy and identityType; no
 * row uses them.
 */
public final class MessageBinder {
    /** Rows further apart than this get their own time. */
    private static final long TIME_GAP = 5 * 60_000L;
    // runs the delayed steps of rows, such as showing a game's result after its animation
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final int viewType;
    int position;
    /**
     * holder and message must be set before bind, which dereferences both.
     */
    BaseMessageHolder holder;
    MsgBean message;
    /**
     * null for the first row, which always shows its time.
     */
    MsgBean previousMessage;
    String chatId;
    String chatTag;
    String searchKey;
    String quoteKey;
    boolean showNickname;
    Pair<String, String> pairTag;
    boolean readOnly;
    boolean allowCopy;
    boolean group;
    int identityType;
    MessageEvents.TextListener sendListener;
    BaseMessageHolder.Callback doneCallback;
    String userId;
    ArrayMap<String, List<AudioPlayingView.Pointer>> audioPlayingMap;
    AudioPlayingMapListener audioMapListener;
    boolean selectMode;
    List<MsgBean> selectedMessages;
    ChatListAdapter.GameMsgListener gameMsgListener;
    ChatListAdapter.SelectSetListener selectSetListener;
    /**
     * Optional; when null, bindSelection tracks the change in a new set for this row only.
     */
    HashSet<String> selectedIds;
    GroupActiveConfigurationApi.Result activeConfig;
    boolean showHeader;
    int textSize;

    private MessageBinder(int viewType) {
        this.viewType = viewType;
    }

    /** A binder for a row of this message type (the view type with the sender side taken off). */
    public static MessageBinder create(int viewType) {
        return new MessageBinder(viewType);
    }

    /** Drops the rows' pending delayed steps; call it when the chat screen goes away. */
    public static void release() {
        MAIN.removeCallbacksAndMessages(null);
    }

    public MessageBinder position(int position) {
        this.position = position;
        return this;
    }

    public MessageBinder holder(BaseMessageHolder holder) {
        this.holder = holder;
        return this;
    }

    public MessageBinder message(MsgBean message) {
        this.message = message;
        return this;
    }

    public MessageBinder previousMessage(MsgBean previousMessage) {
        this.previousMessage = previousMessage;
        return this;
    }

    public MessageBinder chatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public MessageBinder chatTag(String chatTag) {
        this.chatTag = chatTag;
        return this;
    }

    /** Text to mark in text rows. */
    public MessageBinder searchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public MessageBinder quoteKey(String quoteKey) {
        this.quoteKey = quoteKey;
        return this;
    }

    /** Whether received rows show the sender's nickname. */
    public MessageBinder showNickname(boolean showNickname) {
        this.showNickname = showNickname;
        return this;
    }

    public MessageBinder pairTag(Pair<String, String> pairTag) {
        this.pairTag = pairTag;
        return this;
    }

    /** A read-only list (history) shows no send status. */
    public MessageBinder readOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    public MessageBinder allowCopy(boolean allowCopy) {
        this.allowCopy = allowCopy;
        return this;
    }

    public MessageBinder group(boolean group) {
        this.group = group;
        return this;
    }

    public MessageBinder identityType(int identityType) {
        this.identityType = identityType;
        return this;
    }

    /** Hears the fp of a quoted message when its quote is tapped. */
    public MessageBinder sendListener(MessageEvents.TextListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    /** Told when the row is filled. */
    public MessageBinder doneCallback(BaseMessageHolder.Callback doneCallback) {
        this.doneCallback = doneCallback;
        return this;
    }

    /** The signed-in user. */
    public MessageBinder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public MessageBinder audioPlayingMap(ArrayMap<String, List<AudioPlayingView.Pointer>> audioPlayingMap) {
        this.audioPlayingMap = audioPlayingMap;
        return this;
    }

    public MessageBinder audioMapListener(AudioPlayingMapListener audioMapListener) {
        this.audioMapListener = audioMapListener;
        return this;
    }

    public MessageBinder selectMode(boolean selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public MessageBinder selectedMessages(List<MsgBean> selectedMessages) {
        this.selectedMessages = selectedMessages;
        return this;
    }

    /** Told when a game sticker starts its animation. */
    public MessageBinder gameMsgListener(ChatListAdapter.GameMsgListener gameMsgListener) {
        this.gameMsgListener = gameMsgListener;
        return this;
    }

    /** Told the fps of the selected rows whenever that set changes. */
    public MessageBinder selectSetListener(ChatListAdapter.SelectSetListener selectSetListener) {
        this.selectSetListener = selectSetListener;
        return this;
    }

    public MessageBinder selectedIds(HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
        return this;
    }

    public MessageBinder activeConfig(GroupActiveConfigurationApi.Result activeConfig) {
        this.activeConfig = activeConfig;
        return this;
    }

    /** Whether the group shows activity levels beside member names. */
    public MessageBinder showHeader(boolean showHeader) {
        this.showHeader = showHeader;
        return this;
    }

    /** The size of message text in sp; 0 keeps the row's own. */
    public MessageBinder textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void bind() {
        BaseMessageHolder h = holder;
        MsgBean msg = message;
        boolean isMe = msg.isMeSend();
        // Only holders with a time view get a time. With the previous row at 1,000,000 ms, a row
        // at 1,300,000 ms is exactly 300,000 apart, not more, so its time is hidden; at 1,300,001
        // it shows.
        if (h.timeText != null) {
            h.setTime(msg.getLocalSendTime());
            h.setTimeVisible(previousMessage == null || msg.getLocalSendTime() - previousMessage.getLocalSendTime() > TIME_GAP);
        }
        h.setReadTime(msg.getLocalSendTime());
        h.setNicknameVisible(showNickname && !isMe, msg.getFromNickName());
        // The activity level is passed as shown only when showHeader is on and a config is
        // present.
        h.setRoleLabel(msg.getGroupMemberRole(), msg.getActivityScore(), showHeader && activeConfig != null, activeConfig);
        String avatar = msg.getFromAvatar();
        UserInfoApi.UserInfo me = UserManager.getInstance().getCurrentUser();
        // An own message without an avatar falls back to the signed-in user's; if nobody is signed
        // in, null is loaded.
        if (avatar == null && isMe && me != null) {
            avatar = me.getAvatar();
        }
        h.loadAvatar(avatar);
        // Send status and read count belong only to own rows; received rows hide the icon.
        if (isMe) {
            h.bindMessage(position, msg, readOnly);
        } else {
            h.hideStatusIcon();
        }
        bindSelection(h, msg);
        h.bindRootClick();
        h.bindListeners(position);

        // A MessageNotSupportHolder always gets the binder registered for -1, whatever the row's
        // type.
        MessageViewType type = ViewTypeRegistry.get(h instanceof MessageNotSupportHolder ? -1 : viewType);
        if (type == null) {
            // Call and card rows live in a second registry and are looked up by the real view
            // type; with no binder in either, the content is left as the holder has it.
            type = CallListenerRegistry.get(viewType);
        }
        if (type != null) {
            type.bind(this);
        }
        // Called last, so the callback sees the row completely filled.
        if (doneCallback != null) {
            doneCallback.onCallback();
        }
    }

    private void bindSelection(BaseMessageHolder h, MsgBean msg) {
        // contains relies on MsgBean's equals to match the message.
        boolean selected = selectMode && selectedMessages != null && selectedMessages.contains(msg);
        h.setSelectMode(selectMode);
        h.setCheckable(selectMode);
        h.setSelected(selected);
        // Without a listener or an fp there is nothing to report, so the set is left alone.
        if (selectSetListener == null || msg.getFp() == null) {
            return;
        }
        HashSet<String> ids = selectedIds != null ? selectedIds : new HashSet<>();
        // add and remove return true only on a real change, so rebinding a selected row whose fp
        // is already in the set does not notify the listener again.
        if (selected ? ids.add(msg.getFp()) : ids.remove(msg.getFp())) {
            selectSetListener.onSelectedIdsChanged(ids);
        }
    }

    /** A message as one short line: its text, or a mark of its type. */
    public static String summary(MsgBean msg) {
        switch (msg.getMessageType()) {
            case MsgBean.TYPE_TEXT:
                try {
                    // Text content that fails to parse falls back to the raw content, and
                    // String.valueOf shows null content as "null".
                    return TextMsgContent.from(msg.getContent()).getContent();
                } catch (RuntimeException e) {
                    return String.valueOf(msg.getContent());
                }
            case MsgBean.TYPE_IMAGE:
                return StringUtils.getString(R.string.chat_row_summary_image);
            case MsgBean.TYPE_VIDEO:
                return StringUtils.getString(R.string.chat_row_summary_video);
            case MsgBean.TYPE_VOICE:
                return StringUtils.getString(R.string.chat_row_summary_voice);
            case MsgBean.TYPE_FILE:
                // The file name comes from the content's "name", or "" when it has none.
                return StringUtils.getString(R.string.chat_row_summary_file, string(json(msg), "name"));
            case MsgBean.TYPE_CARD:
                return StringUtils.getString(R.string.chat_row_summary_card);
            case MsgBean.TYPE_ENVELOPE:
                return StringUtils.getString(R.string.chat_row_summary_envelope);
            case MsgBean.TYPE_GEO:
                return StringUtils.getString(R.string.chat_row_summary_geo);
            case MsgBean.TYPE_CALL:
            case MsgBean.TYPE_GROUP_CALL:
                return StringUtils.getString(R.string.chat_row_summary_call);
            case MsgBean.TYPE_GAME_STICKERS:
                return StringUtils.getString(R.string.chat_row_summary_sticker);
            case MsgBean.TYPE_FORWARD:
                return StringUtils.getString(R.string.chat_row_summary_forward);
            case MsgBean.TYPE_GROUP_NOTICE:
                return StringUtils.getString(R.string.chat_row_summary_notice);
            default:
                return StringUtils.getString(R.string.chat_row_summary_other);
        }
    }

    /** The message's content as a JSON object (empty when it is not one). */
    static JsonObject json(MsgBean msg) {
        try {
            // Invalid JSON, null content, or JSON that is not an object (such as an array) all
            // come back as an empty object.
            return JsonParser.parseString(msg.getContent()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The string member of the content, or "" when absent. */
    static String string(JsonObject json, String key) {
        // A JSON null counts as absent; a number member comes back in its string form.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
