/*
 * Checks a byte count against the server's per-file limit, which is read in megabytes on every
 * call.
 */
package unnamed;

/** The largest file the user may send, as the server set it (UserManager.getMaxFileSize, in MB). */
public final class FileSizeLimit {
    /** Used before the server has said, as for the file picker. */
    private static final long DEFAULT_MB = 200;

    private FileSizeLimit() {
    }

    public static boolean isWithinLimit(long bytes) {
        long mb = DEFAULT_MB;
        try {
            mb = Long.parseLong(UserManager.getInstance().getMaxFileSize());
        } catch (NumberFormatException e) {
            // not said yet
        }
        // A limit that is not a plain integer, null included, keeps 200 MB. A limit of "50" allows
        // up to 52,428,800 bytes, inclusive.
        return bytes <= mb * 1024 * 1024;
    }
}
