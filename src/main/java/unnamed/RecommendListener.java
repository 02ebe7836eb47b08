/*
 * Turns event-bus events into send-status reports: implementers get onRecommendSent for each
 * message event.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

/** Hears, on the event bus, each message sent on the user's behalf, with its send status. */
public interface RecommendListener extends EventBus.Subscriber {
    void onRecommendSent(MsgBean msgBean, int status);

    @Override
    default void onEvent(Object event) {
        // Events of any other type are ignored, and the status is read from the message itself.
        if (event instanceof MsgBean) {
            onRecommendSent((MsgBean) event, ((MsgBean) event).getSendStatus());
        }
    }
}
