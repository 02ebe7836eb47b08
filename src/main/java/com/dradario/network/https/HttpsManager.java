/*
 * Holds one instance, created when the class loads. initRemoteCertificate does nothing, so it may
 * be called any number of times, at any moment.
 */
package com.dradario.network.https;

/**
 * HTTPS set-up for the API client. The client trusts the platform's certificate store, so there is
 * no remote certificate material to load.
 */
public final class HttpsManager {
    private static final HttpsManager INSTANCE = new HttpsManager();

    private HttpsManager() {
    }

    public static HttpsManager getInstance() {
        return INSTANCE;
    }

    public void initRemoteCertificate() {
    }
}
