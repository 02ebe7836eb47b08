package com.dornetra.base.http;

import unnamed.ErrorMessageHelper;
import unnamed.LogUtils;
import unnamed.ToastUtils;

/** Tells the user why a request failed. */
public final class HttpExceptionHandler {
    private HttpExceptionHandler() {
    }

    /** As resolveException(e) when toast, else only logged (for requests the user did not ask for). */
    public static void resolveException(Exception e, boolean toast) {
        if (toast) {
            resolveException(e);
        } else {
            LogUtils.log("request failed: " + e);
        }
    }

    public static void resolveException(Exception e) {
        if (e instanceof ResultException) {
            HttpData<?> data = ((ResultException) e).getHttpData();
            ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(data.getCode(), data.getMessage()));
        } else {
            ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(0, null));
        }
    }
}
