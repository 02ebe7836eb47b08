package unnamed;

import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserInfoApi;

import com.dornetra.base.racing.models.BootInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The signed-in user's profile and the rights their role gives (as the server's config values,
 * "true" granting); the rights are dropped when another user signs in.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfoApi.UserInfo currentUser;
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

    synchronized void setSwitches(String fileSwitch, String imageSwitch) {
        this.fileSwitch = fileSwitch;
        this.imageSwitch = imageSwitch;
    }

    public synchronized void setCurrentUser(UserInfoApi.UserInfo user) {
        if (currentUser == null || user == null || !Objects.equals(currentUser.getUserUid(), user.getUserUid())) {
            fileSwitch = null;
            imageSwitch = null;
        }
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

    public GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        return AccountManager.getInstance().getGroupActiveConfig();
    }

    // ---- the chats' settings: boot configuration, per-chat times and role rights ----

    private BootInfo bootInfo;
    private final Map<String, Long> canMsgTimes = new HashMap<>();
    private final Map<String, Long> lastSendTimes = new HashMap<>();

    /** The start-up configuration, or null before it arrived. */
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

    public synchronized void setCanMsgTime(String chatId, long time) {
        saveCanMsgTime(chatId, time);
    }

    /** Whether the group's send interval (boot configuration) has passed since the user's last message there. */
    public synchronized boolean canSendMessage(String chatId) {
        long interval = bootInfo == null || bootInfo.getConfigInfo() == null ? 0 : bootInfo.getConfigInfo().getGroupMessageInterval() * 1000;
        Long last = lastSendTimes.get(chatId);
        return last == null || System.currentTimeMillis() - last >= interval;
    }

    public synchronized void setLastSendTime(String chatId, long time) {
        lastSendTimes.put(chatId, time);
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
}
