/*
 * Carries the whole reply, so a handler can read its code and message.
 */
package com.dornetra.base.http;

/** The server answered, but with a code other than success. */
public class ResultException extends Exception {
    private final HttpData<?> httpData;

    public ResultException(HttpData<?> httpData) {
        // httpData must not be null, since its message is read here.
        super(httpData.getMessage());
        this.httpData = httpData;
    }

    public HttpData<?> getHttpData() {
        return httpData;
    }
}
