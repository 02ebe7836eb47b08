package unnamed;

import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserInfoApi;

/** The signed-in user's profile. */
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

    public synchronized void setCurrentUser(UserInfoApi.UserInfo user) {
        this.currentUser = user;
    }

    /** "false" when the user's role may copy message text; any other value forbids it. */
    public synchronized String getCopyForbidden() {
        return copyForbidden;
    }

    public synchronized void setCopyForbidden(String copyForbidden) {
        this.copyForbidden = copyForbidden == null ? "" : copyForbidden;
    }

    public GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        return AccountManager.getInstance().getGroupActiveConfig();
    }
}
