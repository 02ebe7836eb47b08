/*
 * encode and decode are inverse for types below 500000: a sent type 4 becomes 1000004 and decodes
 * back to 4.
 */
package unnamed;

/**
 * Packs the sender side into a chat row's view type, so own and received messages get their own
 * holders. A received message keeps its message type as its view type (type 4 stays 4); a sent
 * one is shifted by SENT.
 */
public final class ViewTypeUtil {
    private static final int SENT = 1_000_000;

    private ViewTypeUtil() {
    }

    /** side 1 is a message the user sent, 0 one received. */
    public static int encode(int side, int type) {
        // Any side other than 1 is treated as received.
        return side == 1 ? type + SENT : type;
    }

    /** The message type a view type was made from. */
    public static int decode(int viewType) {
        return isSent(viewType) ? viewType - SENT : viewType;
    }

    /** Whether the view type is that of a message the user sent. */
    public static boolean isSent(int viewType) {
        // Splits at half of SENT, so any view type from 500000 upward counts as sent.
        return viewType >= SENT / 2;
    }
}
