package unnamed;

import com.dornetra.base.http.api.UserInfoApi;

/** The signed-in user's profile. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfoApi.UserInfo currentUser;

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
}
