/*
 * Keeps the signed-in user's state in a process-wide singleton whose getters and setters mostly
 * lock on the instance. setCurrentUser is the reset point: switching to a different user id, or to
 * or from null, clears the file, image and mass-send switches, the per-chat send times and the
 * clear times. The boot info, copy setting and display flags survive that switch. The send-time
 * methods lock nothing and use a ConcurrentHashMap instead.
 */
package unnamed;

import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserInfoApi;

import com.dornetra.base.racing.models.BootInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in user's profile and the rights their role gives (as the server's config values,
 * "true" granting); the rights, send times and clear times are dropped when another user signs in.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfoApi.UserInfo currentUser;
    /**
     * Starts as "" rather than null, and setCopyForbidden keeps it non-null.
     */
    private String copyForbidden = "";

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfoApi.UserInfo getCurrentUser() {
        return currentUser;
    }

    /** The same profile as getCurrentUser. */
    public synchronized UserInfoApi.UserInfo getUserInfo() {
        return currentUser;
    }

    private String fileSwitch;
    private String imageSwitch;

    /** Whether the user may send files: "true", "false", or null before the server said. */
    public synchronized String getFileSwitch() {
        return fileSwitch;
    }

    /** Whether the user may send images and videos: "true", "false", or null before the server said. */
    public synchronized String getImageSwitch() {
        return imageSwitch;
    }

    /**
     * Sets both switches in one locked step; either may be null to mean not yet known.
     */
    synchronized void setSwitches(String fileSwitch, String imageSwitch) {
        this.fileSwitch = fileSwitch;
        this.imageSwitch = imageSwitch;
    }

    private String groupSendPermission;

    /** Whether the user may mass-send: "true", "false", or null before the server said. */
    public synchronized String getGroupSendPermission() {
        return groupSendPermission;
    }

    synchronized void setGroupSendPermission(String groupSendPermission) {
        this.groupSendPermission = groupSendPermission;
    }

    /** The server address that relative file paths are on. */
    public String getBaseHost() {
        // Not cached: each call asks AccountManager, so it follows the latest sign-in.
        return AccountManager.getInstance().getServerUrl();
    }

    public synchronized void setCurrentUser(UserInfoApi.UserInfo user) {
        // The same user id, as on a profile refresh, keeps the cached rights, while a null on
        // either side always resets. Objects.equals treats two null ids as the same user.
        if (currentUser == null || user == null || !Objects.equals(currentUser.getUserUid(), user.getUserUid())) {
            fileSwitch = null;
            imageSwitch = null;
            groupSendPermission = null;
            lastSendTimes.clear();
            canMsgTimes.clear();
        }
        // The new user is stored after the reset in the same synchronized block, so a locked
        // reader never sees the new user with the old user's rights.
        this.currentUser = user;
    }

    /** "false" when the user's role may copy message text; any other value forbids it. */
    public synchronized String getCopyForbidden() {
        return copyForbidden;
    }

    public synchronized void setCopyForbidden(String copyForbidden) {
        this.copyForbidden = copyForbidden == null ? "" : copyForbidden;
    }

    private String showRoleName;

    /** "true" when role names are shown next to user names; null before the server said. */
    public synchronized String getShowRoleName() {
        return showRoleName;
    }

    /** The largest file the user may send, in MB, as the server said; null before it did. */
    public synchronized String getMaxFileSize() {
        // Read from the profile, so it follows setCurrentUser and is null when no user is signed
        // in.
        return currentUser == null ? null : currentUser.getMaxFileSize();
    }

    public GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        return AccountManager.getInstance().getGroupActiveConfig();
    }

    // picker

    private final Map<String, Long> lastSendTimes = new ConcurrentHashMap<>();
    private BootInfo bootInfo; // none until the start-up configuration is loaded
    /**
     * A plain HashMap touched only inside synchronized methods, unlike lastSendTimes, which is
     * concurrent and used without locking.
     */
    private final Map<String, Long> canMsgTimes = new HashMap<>();

    /** The signed-in user, as getCurrentUser. */
    public UserInfoApi.UserInfo getLoginUser() {
        return getCurrentUser();
    }

    /** The start-up configuration, or null before it arrives. */
    public synchronized BootInfo getBootInfo() {
        return bootInfo;
    }

    public synchronized void setBootInfo(BootInfo bootInfo) {
        this.bootInfo = bootInfo;
    }

    /** Whether the user may send files: as getFileSwitch. */
    public synchronized String getUpFileEnabled() {
        return fileSwitch;
    }

    /** The time before which the chat's messages were last cleared for the user, 0 for none. */
    public synchronized long getCanMsgTime(String chatId) {
        Long time = canMsgTimes.get(chatId);
        return time == null ? 0 : time;
    }

    public synchronized void saveCanMsgTime(String chatId, long time) {
        canMsgTimes.put(chatId, time);
    }

    /**
     * Same as saveCanMsgTime; a later call for the chat overwrites the earlier time.
     */
    public synchronized void setCanMsgTime(String chatId, long time) {
        saveCanMsgTime(chatId, time);
    }

    private String showMemberCount;
    private String visitorClosed;

    /** "true" when every member sees a group's member count; null before the server said. */
    public synchronized String getShowMemberCount() {
        return showMemberCount;
    }

    /** "true" when members may open each other's profiles in any group; null before the server said. */
    public synchronized String getVisitorClosed() {
        return visitorClosed;
    }

    /** Whether the group send interval has passed since the user last sent to this chat. */
    public boolean canSendMessage(String peerUid) {
        Long last = lastSendTimes.get(peerUid);
        // The interval is in seconds and is multiplied by 1000L in long arithmetic. With an
        // interval of 5 and a send 3000 ms ago, 3000 >= 5000 is false. A chat never sent to is
        // always allowed.
        return last == null || System.currentTimeMillis() - last >= AccountManager.getInstance().getGroupMessageInterval() * 1000L;
    }

    /**
     * The time should be epoch milliseconds, since canSendMessage compares it with
     * System.currentTimeMillis.
     */
    public void setLastSendTime(String peerUid, long time) {
        lastSendTimes.put(peerUid, time);
    }

    /** canSendMessage under the name the picker uses. */
    public boolean isSpecialPeer(String peerUid) {
        return canSendMessage(peerUid);
    }

    /** setLastSendTime under the name the picker uses. */
    public void updateLastTime(String peerUid, long time) {
        setLastSendTime(peerUid, time);
    }
}
