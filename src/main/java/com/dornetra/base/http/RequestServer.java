/*
 * Supplies the request settings for one server. The constructor adds a scheme to the base URL when
 * it lacks one, tries to set up remote certificates, and then stores the URL. The getters report
 * JSON bodies and that host, and take the cache mode, cache time and OkHttpClient from the shared
 * default helpers.
 */
package com.dornetra.base.http;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.dradario.network.https.HttpsManager;

import okhttp3.OkHttpClient;

import unnamed.LogUtils;
import unnamed.RequestConfig;
import unnamed.RequestConfigDefaults;
import unnamed.HttpClientDefaults;


public class RequestServer implements RequestConfig {
    private String mBaseUrl;
    public RequestServer(String baseUrl) {

        if (!baseUrl.startsWith("http")) {
            baseUrl = "https://" + baseUrl;
        }

        // A failure to set up certificates is only logged, so the server is still created with the
        // prefixed host.
        try {
            HttpsManager.getInstance().initRemoteCertificate();
        } catch (Exception exception) {
            LogUtils.log("RequestServer initHttpsConfig failed, host= " + baseUrl + ", exception= " + exception);
        }

        mBaseUrl = baseUrl;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public @NonNull
    CacheMode getCacheMode() {
        return RequestConfigDefaults.getCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestConfigDefaults.getCacheTime(this);
    }



    @NonNull
    @Override
    public String getHost() {
        return mBaseUrl;
    }

    /**
     * okHttp构建客户端
     */
    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientDefaults.buildOkHttpClient(this);
    }
}
