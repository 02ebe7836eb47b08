/*
 * Runs file uploads through one shared instance. A caller refreshes the storage choice from the
 * start-up configuration and then starts uploads, and every registered listener hears each
 * outcome, tagged with the name the caller gave. Listeners are shared by all uploads, so a
 * listener that only cares about its own upload must filter by name.
 */
package com.dornetra.base.oss;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.base.racing.models.BootInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.UserManager;

/**
 * Uploads files to the file store. Results go to every registered listener, on the main thread.
 * Type says what the file is for (1 group avatar, 4 image, 5 video, 7 file).
 */
public final class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop runs without
     * breaking that loop's iteration.
     */
    private final List<UploadListener> listeners = new CopyOnWriteArrayList<>();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(UploadListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(UploadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Volatile because updateStorageType and upload may run on different threads. It stays null
     * until updateStorageType finds a value.
     */
    private volatile String storageType;

    /** Takes the file storage uploads go to from the start-up configuration. */
    public void updateStorageType() {
        BootInfo boot = UserManager.getInstance().getBootInfo();
        // Missing boot info or a missing config leaves this null, so later uploads leave out the
        // storage field.
        storageType = boot == null || boot.getConfigInfo() == null ? null : boot.getConfigInfo().getOss_config_type();
    }

    public void upload(String path, int type, String name) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", String.valueOf(type));
        if (storageType != null) {
            fields.put("storage", storageType);
        }
        // The name argument is not sent to the server; it only labels the result for listeners.
        HttpClient.upload("/file/upload", new File(path), fields,
                new HttpCallback<HttpData<UploadResult>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<UploadResult> result) {
                        for (UploadListener listener : listeners) {
                            listener.onSuccess(name, result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        for (UploadListener listener : listeners) {
                            listener.onFail(name, e);
                        }
                    }
                });
    }
}
