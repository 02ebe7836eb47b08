/*
 * Sends every API request through one OkHttp client taken from the server set up by init.
 * HeaderStore's headers are added to each call. get, post and upload only build the request.
 * enqueue runs it asynchronously, parses the body with the callback's resolved type and sends the
 * outcome through deliver. postSync runs it on the calling thread. init must run before any
 * request, because both the URL and the client come from it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.RequestServer;
import com.dornetra.base.http.ResultException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The API client. A request is an IRequestApi: its path comes from getApi() and its fields are the
 * parameters, sent as a JSON body (post, request) or as the query (get). The reply is parsed into
 * the callback's type; an HttpData reply whose code is not success reaches onFail as a
 * ResultException. Callbacks run on the main thread, and not at all once the owner is destroyed.
 */
public final class HttpClient {
    /**
     * The content type of every JSON body that post and postSync send.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Separate from GsonProvider's instance; both use Gson's default settings.
     */
    private static final Gson GSON = new Gson();
    /**
     * Every callback is posted through this handler, so callbacks may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Both are set by init and read by every request without a lock.
     */
    private static RequestConfig server;
    private static OkHttpClient client;

    private HttpClient() {
    }

    /**
     * Only the writes are synchronized. Requests read server and client without the lock, so init
     * should finish before the first request starts.
     */
    public static synchronized void init(Context context, String serverUrl) {
        server = new RequestServer(serverUrl);
        client = server.getOkHttpClient();
    }

    public static <T> void get(LifecycleOwner owner, IRequestApi api, HttpCallback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(url(api)).newBuilder();
        // Gson turns the request's fields into a JSON object, so field names become query names.
        // For example, page=2 and keyword="a b" become ?page=2&keyword=a%20b after encoding.
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(api).getAsJsonObject().entrySet()) {
            // A field that is JSON null is left out of the query.
            if (!field.getValue().isJsonNull()) {
                // Strings, numbers and booleans go as their plain text. Nested objects or arrays
                // go as their JSON text, e.g. ids=[1,2].
                url.addQueryParameter(field.getKey(), field.getValue().isJsonPrimitive()
                        ? field.getValue().getAsString() : field.getValue().toString());
            }
        }
        enqueue(owner, new Request.Builder().url(url.build()), callback);
    }

    public static <T> void post(LifecycleOwner owner, IRequestApi api, HttpCallback<T> callback) {
        // The whole request object becomes the JSON body.
        enqueue(owner, new Request.Builder().url(url(api)).post(RequestBody.create(GSON.toJson(api), JSON)), callback);
    }

    /**
     * Another name for post, with the same body and delivery.
     */
    public static <T> void request(LifecycleOwner owner, IRequestApi api, HttpCallback<T> callback) {
        post(owner, api, callback);
    }

    /** A request that belongs to no screen. */
    public static <T> void request(IRequestApi api, HttpCallback<T> callback) {
        post(null, api, callback);
    }

    /** A request that belongs to no screen, under the other name the code uses. */
    public static <T> void execute(IRequestApi api, HttpCallback<T> callback) {
        request(api, callback);
    }

    /** Uploads a file as multipart form data, with the other form fields given. */
    public static <T> void upload(String path, File file, Map<String, String> fields, HttpCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue());
        }
        // The file part comes after the other fields, under the form name "file" with the file's
        // own name, and is sent as generic binary.
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        enqueue(null, new Request.Builder().url(server.getHost() + path).post(body.build()), callback);
    }

    /**
     * Posts the request and waits for the reply, parsed into the token's type: null when the reply
     * is empty or the owner was destroyed meanwhile. Blocks, so not for the main thread.
     */
    public static <T> T postSync(LifecycleOwner owner, IRequestApi api, ResponseTypeToken<T> type) throws IOException {
        Request.Builder request = new Request.Builder().url(url(api)).post(RequestBody.create(GSON.toJson(api), JSON));
        // The headers are added here as well, since this path does not go through enqueue.
        for (Map.Entry<String, String> header : HeaderStore.getInstance().getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // The body is read before the status check, so the error message can include it.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + body);
            }
            // Unlike enqueue, this returns an HttpData reply that reports failure to the caller as
            // it is, instead of turning it into an exception.
            boolean gone = owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
            // The lifecycle is checked only once the reply is in; the network call itself is never
            // cancelled.
            return gone || body.trim().isEmpty() ? null : GSON.fromJson(body, type.getType());
        }
    }

    private static String url(IRequestApi api) {
        if (server == null) {
            throw new IllegalStateException("HttpClient.init was not called");
        }
        // The API path is appended as it is, so a path like "/message/forward" supplies the
        // separating slash.
        return server.getHost() + api.getApi();
    }

    private static <T> void enqueue(LifecycleOwner owner, Request.Builder request, HttpCallback<T> callback) {
        // Headers are read at send time, so a token put into HeaderStore just before the call is
        // already used.
        for (Map.Entry<String, String> header : HeaderStore.getInstance().getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Call call = client.newCall(request.build());
        // onStart gets the Call before it is queued, so a callback can keep it and cancel it
        // later.
        callback.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection errors, timeouts and cancellation all arrive here as an IOException.
                deliver(owner, () -> callback.onFail(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // OkHttp calls this on its own worker thread, so reading and parsing happen
                    // off the main thread; only the outcome is posted.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + body);
                    }
                    // Resolved from the callback's class on each reply, so one method serves every
                    // reply type.
                    Type type = callback.getResultType();
                    T result = GSON.fromJson(body, type);
                    // Only an HttpData reply is checked for failure; other types reach onSucceed
                    // as parsed. An empty body parses to null and reaches onSucceed as null.
                    if (result instanceof HttpData && !((HttpData<?>) result).isSucceed()) {
                        ResultException failure = new ResultException((HttpData<?>) result);
                        deliver(owner, () -> callback.onFail(failure));
                    } else {
                        deliver(owner, () -> callback.onSucceed(result));
                    }
                } catch (Exception e) {
                    // Any status, reading or parsing error reaches onFail. A non-2xx reply carries
                    // its code and body in the message.
                    deliver(owner, () -> callback.onFail(e));
                } finally {
                    // Closes the response even when reading the body threw, which frees the
                    // connection.
                    response.close();
                }
            }
        });
    }

    private static void deliver(LifecycleOwner owner, Runnable action) {
        MAIN.post(() -> {
            // The state is checked when the posted task runs, not when the reply arrived, so a
            // screen destroyed in between gets nothing.
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }

    /** A request that belongs to no screen, for the app's global settings. */
    public static <T> void postGlobal(IRequestApi api, HttpCallback<T> callback) {
        post(null, api, callback);
    }
}
