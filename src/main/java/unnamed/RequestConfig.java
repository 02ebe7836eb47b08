/*
 * Declares what a server setup supplies to the HTTP client: the host, body encoding, caching rule
 * and time, and the OkHttp client to send with. None of them may be null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

/** What the HTTP client needs to know of a server. */
public interface RequestConfig {
    @NonNull
    String getHost();

    @NonNull
    BodyType getBodyType();

    @NonNull
    CacheMode getCacheMode();

    long getCacheTime();

    @NonNull
    OkHttpClient getOkHttpClient();
}
