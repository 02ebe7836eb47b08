/*
 * Binds a call-record row from one message. It decodes the call by message type, works out whether
 * it was video and whether this user placed it, picks the status text, and hands all three to the
 * row's MessageCallHolder. One-to-one calls come from the JSON content, group call events from the
 * message's BizCallEvent, and group-call notices from the system content's extra call.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.viewholder.MessageCallHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.call.BizCallEvent;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.dornetra.imsdk.netty.model.call.SingleCallEvent;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Objects;

/**
 * Fills call-record rows: a one-to-one call (type 15, a SingleCallEvent: its duration, or why it was
 * not talked: busy, declined, else not answered), a group call event
 * (type 20, a BizCallEvent: status 11 is its end) or a group-call notice (type 100, display type
 * 504 start, 5041 end). Mode 0 and callType 2 are video; the icon points out for the caller.
 */
public final class CallActionListener extends MessageViewType {
    private static final int BIZ_ENDED = 11;
    private static final int NOTIFY_ENDED = 5041;

    public CallActionListener(int type) {
        super(type);
    }

    @Override
    public void bind(MessageBinder b) {
        MsgBean msg = b.message;
        String text;
        boolean video;
        boolean caller;
        if (msg.getMessageType() == MsgBean.TYPE_CALL) {
            SingleCallEvent call = new Gson().fromJson(msg.getContent(), SingleCallEvent.class);
            video = call.getMode() == 0;
            caller = Objects.equals(b.userId, call.getFrom_id());
            // Talk time wins: any duration above zero is shown, e.g. 125 s as 2:05. The discard
            // reason is read only at zero, and any reason other than busy or decline reads as not
            // answered.
            text = call.getDuration() > 0 ? StringUtils.getString(R.string.chat_row_call_duration, duration(call.getDuration()))
                    : StringUtils.getString("busy".equals(call.getDiscard_reason()) ? R.string.chat_row_call_busy
                    : "decline".equals(call.getDiscard_reason()) ? R.string.chat_row_call_declined : R.string.chat_row_call_cancelled);
        } else if (msg.getMessageType() == MsgBean.TYPE_GROUP_CALL) {
            BizCallEvent call = msg.getBizCallEvent();
            video = call.isVideo();
            caller = Objects.equals(b.userId, call.getInitiatorId());
            text = StringUtils.getString(call.getStatus() == BIZ_ENDED ? R.string.chat_row_group_call_ended : R.string.chat_row_group_call_started);
        } else {
            GroupCallNotifyEvent call = msg.getSystemMsgContent().getExtraGroupCall();
            // A notice may carry no call object. It then shows as a voice call that this user did
            // not place.
            video = call != null && call.getMode() == 0;
            caller = call != null && Objects.equals(b.userId, call.getUser_id());
            // The ended or started text for a notice depends only on the display type, not on the
            // call object.
            text = StringUtils.getString(msg.getDisplayType() == NOTIFY_ENDED ? R.string.chat_row_group_call_ended : R.string.chat_row_group_call_started);
        }
        ((MessageCallHolder) b.holder).setCallInfo(text, video, caller);
    }

    /** Seconds as "m:ss". */
    private static String duration(long seconds) {
        // Minutes are not folded into hours, so 3725 seconds gives 62:05.
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
