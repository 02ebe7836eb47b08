/*
 * Base class of the per-type row binders: each one keeps its view type and fills a row through
 * bind.
 */
package unnamed;

/** Fills the rows of one message type with what the message holds. */
public abstract class MessageViewType {
    protected final int viewType;

    protected MessageViewType(int viewType) {
        this.viewType = viewType;
    }

    /** Fills binder's holder from binder's message. */
    public abstract void bind(MessageBinder binder);
}
