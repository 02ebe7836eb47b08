package unnamed;

import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.base.http.model.LoginModel;

import fast.im.app.R;

/**
 * The account this device is signed in with, and the server it talks to. The server address is
 * the api_server_url setting unless the sign-in named another.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private LoginModel loginModel;
    private String serverUrl;
    private GroupActiveConfigurationApi.Result groupActiveConfig;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getServerUrl() {
        return serverUrl != null ? serverUrl : Utils.getApp().getString(R.string.api_server_url);
    }

    public synchronized void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Keeps the rights the server gave the signed-in user's role with the user (UserManager's switches). */
    public void setUserRoleAuthority(UserRoleAuthorityApi.UserRoleAuthorityBean authority) {
        UserManager.getInstance().setSwitches(
                authority.getUpFile() == null ? null : authority.getUpFile().getConfigValue(),
                authority.getUpImageVideoFile() == null ? null : authority.getUpImageVideoFile().getConfigValue());
        UserManager.getInstance().setGroupSendPermission(authority.getGroupSend() == null ? null : authority.getGroupSend().getConfigValue());
    }

    public synchronized LoginModel getLoginModel() {
        return loginModel;
    }

    public synchronized void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    /** The group activity levels the server gave, or null before they arrive. */
    public synchronized GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        return groupActiveConfig;
    }

    public synchronized void setGroupActiveConfig(GroupActiveConfigurationApi.Result config) {
        this.groupActiveConfig = config;
    }

    private int groupMessageInterval;

    /** The least time, in seconds, between two of a member's messages to one group (0 for none). */
    public synchronized int getGroupMessageInterval() {
        return groupMessageInterval;
    }

    public synchronized void setGroupMessageInterval(int seconds) {
        this.groupMessageInterval = seconds;
    }
}
