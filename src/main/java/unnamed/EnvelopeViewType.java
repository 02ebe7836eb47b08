/*
 * Binds rows of its view type by handing the message to MessageEnvelopeHolder.bindEnvelope.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageEnvelopeHolder;

/** Fills red-envelope rows: greeting, claimed state and who it is for. */
public final class EnvelopeViewType extends MessageViewType {

    public EnvelopeViewType(int viewType) {
        super(viewType);
    }

    /**
     * The holder must be a MessageEnvelopeHolder, or the cast throws ClassCastException.
     */
    @Override
    public void bind(MessageBinder b) {
        ((MessageEnvelopeHolder) b.holder).bindEnvelope(b.message);
    }
}
