/*
 * Holds a reply's code, message and data as read-only values. getMessage and getMsg return the
 * same text.
 */
package com.dornetra.base.http;

/** The server's reply envelope: a code (200 is success), a message and the data. */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSucceed() {
        // Only exactly 200 counts. Any other code, including 0 when unset, is a failure.
        return code == 200;
    }
}
