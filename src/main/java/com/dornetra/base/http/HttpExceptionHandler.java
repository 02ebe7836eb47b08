/*
 * Turns a failed request into one toast. ErrorMessageHelper picks the text from a code and a
 * message.
 */
package com.dornetra.base.http;

import unnamed.ErrorMessageHelper;
import unnamed.ToastUtils;

/** Tells the user why a request failed. */
public final class HttpExceptionHandler {
    private HttpExceptionHandler() {
    }

    public static void resolveException(Exception e) {
        // A server rejection passes on the server's code and message.
        if (e instanceof ResultException) {
            HttpData<?> data = ((ResultException) e).getHttpData();
            ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(data.getCode(), data.getMessage()));
        } else {
            // Any other exception gets code 0 and no message.
            ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(0, null));
        }
    }

    /** As resolveException(e), unless quiet. */
    public static void resolveException(Exception e, boolean quiet) {
        if (!quiet) {
            resolveException(e);
        }
    }
}
