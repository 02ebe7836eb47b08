/*
 * Reads the current profile from UserManager on every call rather than caching, so it follows the
 * latest setCurrentUser.
 */
package unnamed;

import com.dornetra.base.http.api.UserInfoApi;

/** The signed-in user's id, "" when no one is signed in. */
public final class UserSession {
    private UserSession() {
    }

    public static String getUserUid() {
        UserInfoApi.UserInfo user = UserManager.getInstance().getCurrentUser();
        return user == null ? "" : user.getUserUid();
    }
}
