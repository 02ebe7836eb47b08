// Stand-in for Aria's download engine (see com.arialyy.aria.core.Aria).
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.config.DownloadConfig;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs each download on the "Aria" thread, one 8 KiB step at a time, and tells every registered
 * listener of every task's events on the main thread. A task resumes from the bytes it had
 * written, asking the server for the rest with a Range header.
 */
final class Downloader {
    static final int FAIL = 0, COMPLETE = 1, STOP = 2, RUNNING = 4, PRE = 5;
    private static final Map<Long, Downloader> LIVE = new ConcurrentHashMap<>();
    private static final Map<Object, AptNormalTaskListener<DownloadTask>> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final HandlerThread THREAD = new HandlerThread("Aria");
    private static final Handler WORKER;
    private final DownloadEntity entity;
    private final DownloadTask task;
    private final byte[] buffer = new byte[8192];
    private volatile boolean stopping;
    private volatile boolean cancelling;
    private volatile boolean removeFile;
    private Response response;
    private RandomAccessFile file;

    static {
        THREAD.start();
        WORKER = new Handler(THREAD.getLooper());
    }

    private Downloader(DownloadEntity entity) {
        this.entity = entity;
        this.task = new DownloadTask(entity);
    }

    /** Makes obj hear all downloads through its class's proxy, until obj (a screen) is destroyed. */
    @SuppressWarnings("unchecked")
    static void register(Object obj) {
        Class<?> cls = obj.getClass();
        try {
            AptNormalTaskListener<DownloadTask> proxy = (AptNormalTaskListener<DownloadTask>) Class.forName(
                    cls.getName() + "$$DownloadListenerProxy", true, cls.getClassLoader()).getDeclaredConstructor().newInstance();
            proxy.setListener(obj);
            LISTENERS.put(obj, proxy);
        } catch (ReflectiveOperationException e) {
            Log.e("Aria", cls.getName() + " has no download listener proxy", e);
            return;
        }
        if (obj instanceof LifecycleOwner) {
            ((LifecycleOwner) obj).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LISTENERS.remove(obj);
                }
            });
        }
    }

    /** The task's record, live while it runs; one that was running when the app last ended counts as stopped. */
    static DownloadEntity entity(long id) {
        Downloader live = LIVE.get(id);
        if (live != null) {
            return live.entity;
        }
        DownloadEntity stored = DownloadEntity.find(id);
        if (stored != null && stored.getState() >= 3 && stored.getState() <= 6) {
            stored.setState(STOP);
        }
        return stored;
    }

    static void start(DownloadEntity entity) {
        Downloader d = new Downloader(entity);
        if (LIVE.putIfAbsent(entity.getId(), d) != null) {
            return;
        }
        entity.setState(PRE);
        entity.save();
        send(l -> l.onPre(d.task));
        WORKER.post(d::connect);
    }

    static void stop(long id) {
        Downloader live = LIVE.get(id);
        if (live != null) {
            live.stopping = true;
        }
    }

    static void resume(long id) {
        DownloadEntity stored = LIVE.containsKey(id) ? null : entity(id);
        if (stored != null && stored.getState() != COMPLETE) {
            start(stored);
        }
    }

    static void cancel(long id, boolean removeFile) {
        Downloader live = LIVE.get(id);
        if (live != null) {
            live.removeFile = removeFile;
            live.cancelling = true;
            live.stopping = true;
            return;
        }
        DownloadEntity stored = DownloadEntity.find(id);
        if (stored != null) {
            stored.delete();
            if (removeFile) {
                new File(stored.getFilePath()).delete();
            }
        }
    }

    private static void send(Event event) {
        MAIN.post(() -> {
            for (AptNormalTaskListener<DownloadTask> listener : LISTENERS.values()) {
                event.send(listener);
            }
        });
    }

    /** Asks for the file from the bytes written so far (all of it for a new task). */
    private void connect() {
        if (stopping) {
            finish(STOP, null);
            return;
        }
        try {
            File target = new File(entity.getFilePath());
            long offset = Math.min(target.length(), entity.getCurrentProgress());
            Request.Builder request = new Request.Builder().url(entity.getUrl());
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
            }
            DownloadConfig config = Aria.get(null).getDownloadConfig();
            response = CLIENT.newBuilder().connectTimeout(config.getConnectTimeOut(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getIOTimeOut(), TimeUnit.MILLISECONDS).build().newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + entity.getUrl());
            }
            if (response.code() != 206) {
                offset = 0; // the server sent the whole file
            }
            target.getParentFile().mkdirs();
            file = new RandomAccessFile(target, "rw");
            file.setLength(offset);
            file.seek(offset);
            entity.setProgress(offset, offset + response.body().contentLength());
            entity.setState(RUNNING);
            entity.save();
            if (offset > 0) {
                send(l -> l.onTaskResume(task));
            }
            WORKER.post(this::read);
        } catch (IOException e) {
            // Any failure ends the task at once with onTaskFail; Aria itself retries a failed task
            // up to reTryNum times, reTryInterval apart, while this stub never retries.
            finish(FAIL, e);
        }
    }

    private void read() {
        if (stopping) {
            finish(STOP, null);
            return;
        }
        try {
            InputStream in = response.body().byteStream();
            int n = 0;
            while (n < buffer.length) {
                int r = in.read(buffer, n, buffer.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            if (n == 0) {
                boolean whole = entity.getCurrentProgress() == entity.getFileSize();
                finish(whole ? COMPLETE : FAIL, whole ? null : new IOException("connection closed early"));
                return;
            }
            file.write(buffer, 0, n);
            int percent = entity.getPercent();
            entity.setProgress(entity.getCurrentProgress() + n, entity.getFileSize());
            // A running event goes out only when the whole percent changes, for example when
            // progress crosses from 49% to 50%; Aria itself sends running events on a timer set by
            // updateInterval, which this stub ignores.
            if (entity.getPercent() != percent) {
                send(l -> l.onTaskRunning(task));
            }
            WORKER.post(this::read);
        } catch (IOException e) {
            finish(FAIL, e);
        }
    }

    private void finish(int state, Exception e) {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
            // the bytes written stay; a resume starts after the recorded progress
        }
        if (response != null) {
            response.close();
        }
        LIVE.remove(entity.getId());
        if (cancelling) {
            entity.delete();
            if (removeFile) {
                new File(entity.getFilePath()).delete();
            }
            return;
        }
        entity.setState(state);
        entity.save();
        if (state == STOP) {
            send(l -> l.onTaskStop(task));
        } else if (state == COMPLETE) {
            send(l -> l.onTaskComplete(task));
        } else {
            send(l -> l.onTaskFail(task, e));
        }
    }

    private interface Event {
        void send(AptNormalTaskListener<DownloadTask> listener);
    }
}
