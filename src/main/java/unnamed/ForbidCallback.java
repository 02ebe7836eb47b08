package unnamed;

/** The outcome of muting members or lifting their mute. */
public interface ForbidCallback extends ResultCallback {
}
