/*
 * Signs in with three blocking JSON posts on one OkHttp client. The login call yields a token and
 * a user id. The profile call sends that id with the token header, and the boot call fetches the
 * start-up configuration. A refused login throws before anything is stored. The results go into
 * the account, header and user singletons between the calls, and the HTTP client is initialised
 * last.
 */
package unnamed;

import android.content.Context;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.http.model.LoginModel;
import com.dornetra.base.racing.models.BootInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the sign-in module, which is not part of this code: signs a user in against the API
 * server and leaves the session where the app reads it (AccountManager's login, the token header,
 * UserManager's profile and the start-up configuration, an initialised HttpClient). It blocks, so call it off the main thread or
 * before the first screen starts.
 */
public final class SignInStandIn {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private SignInStandIn() {
    }

    /**
     * Blocks for three round trips. IOException covers both a network failure and a refused login,
     * and for a refused login it carries the server's message. Returns the same profile it stored
     * in AccountManager.
     */
    public static UserInfoApi.UserInfo signIn(Context context, String serverUrl, String account, String password) throws IOException {
        OkHttpClient client = new OkHttpClient();
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", password);
        // The login carries no token. The anonymous TypeToken subclass keeps the generic
        // HttpData<LoginModel> type for Gson.
        HttpData<LoginModel> login = post(client, serverUrl + "/user/login", body, null, new TypeToken<HttpData<LoginModel>>() {
        });
        if (!login.isSucceed()) {
            throw new IOException("sign-in refused: " + login.getMessage());
        }
        String token = login.getData().getToken();
        JsonObject who = new JsonObject();
        who.addProperty("userUid", login.getData().getUserUID());
        HttpData<UserInfoApi.UserInfo> info = post(client, serverUrl + new UserInfoApi().getApi(), who, token, new TypeToken<HttpData<UserInfoApi.UserInfo>>() {
        });
        // Stored only after both the login and profile calls have returned, so a failure in either
        // leaves the previous session untouched.
        AccountManager.getInstance().setServerUrl(serverUrl);
        AccountManager.getInstance().setLoginModel(login.getData());
        // Same header name and value that post() sends by hand on the profile and boot calls.
        HeaderStore.getInstance().put("token", token);
        AccountManager.getInstance().setUserInfo(info.getData());
        // The boot call posts an empty JSON object with the token.
        HttpData<BootInfo> boot = post(client, serverUrl + "/app/boot", new JsonObject(), token, new TypeToken<HttpData<BootInfo>>() {
        });
        UserManager.getInstance().setBootInfo(boot.getData());
        // Both settings come from the boot's config info; setCopyForbidden turns a null into "".
        UserManager.getInstance().setCopyForbidden(boot.getData().getConfigInfo().getCopyForbidden());
        AccountManager.getInstance().setGroupMessageInterval(boot.getData().getConfigInfo().getGroupMessageInterval());
        // Initialised last, once the token and server address are in place.
        HttpClient.init(context, serverUrl);
        return info.getData();
    }

    /**
     * Posts the body as UTF-8 JSON, adds the token header when one is given, and parses the whole
     * response body into the type whatever the HTTP status.
     */
    private static <T> T post(OkHttpClient client, String url, JsonObject body, String token, TypeToken<T> type) throws IOException {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON));
        if (token != null) {
            request.header("token", token);
        }
        // try-with-resources closes the response once its body string has been read.
        try (Response response = client.newCall(request.build()).execute()) {
            return GSON.fromJson(response.body().string(), type.getType());
        }
    }
}
