/*
 * Binder for rows of unsupported types; bind has nothing to fill, so the row stays as it was
 * inflated.
 */
package unnamed;

/** Rows of message types this app can't show: their time and a fixed line, nothing more. */
public final class NotSupportViewType extends MessageViewType {

    public NotSupportViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
    }
}
