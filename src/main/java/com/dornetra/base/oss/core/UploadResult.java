/*
 * The reply of a file upload, holding the stored file's address.
 */
package com.dornetra.base.oss.core;

/** Where an uploaded file can be fetched from. */
public class UploadResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
