/*
 * Describes one request of a one-to-one call to the HTTP library. The path given to the
 * constructor becomes the endpoint, and the setters fill body fields and return the same object
 * for chaining; fields never set stay null.
 */
package com.dornetra.call.http.api;

import androidx.annotation.NonNull;

import com.dornetra.imsdk.netty.model.call.SingleCallEvent;
import com.hjq.http.config.IRequestApi;

/** A step of a one-to-one call's signalling, at the path given: request, accept, confirm or discard. */
public class PhoneCallApi implements IRequestApi {
    /**
     * Transient, so it is left out of serialisation and used only as the endpoint.
     */
    private final transient String path;
    private Integer mode;
    private String to_id;
    private String hash;
    private String reason;

    public PhoneCallApi(String path) {
        this.path = path;
    }

    @NonNull
    @Override
    public String getApi() {
        return path;
    }

    /** 0 video, 1 voice. */
    public PhoneCallApi setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PhoneCallApi setTo_id(String to_id) {
        this.to_id = to_id;
        return this;
    }

    public PhoneCallApi setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public PhoneCallApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /** The call as the server keeps it after the step. */
    public static class PhoneCall extends SingleCallEvent {
    }
}
