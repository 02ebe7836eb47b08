package com.dornetra.base.oss;

/** An UploadListener to subclass anonymously. */
public abstract class SimpleUploadListener implements UploadListener {
}
