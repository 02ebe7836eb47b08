/*
 * fileName is the name passed to UploadManager.upload, which tells uploads apart.
 */
package com.dornetra.base.oss;

import com.dornetra.base.oss.core.UploadResult;

/** Hears how each upload ended. */
public interface UploadListener {
    void onSuccess(String fileName, UploadResult result);

    void onFail(String fileName, Exception exception);
}
