package di;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download: its address, where the file goes, its status and progress. Started, it fetches
 * the file on a background thread into folder/fileName and tells its listeners on the main thread.
 */
public class DownloadTask {

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String tag;
    public final String url;
    public final String folder;
    public final String fileName;
    public volatile int status = NONE;
    public volatile long currentSize;
    public volatile long totalSize;
    /** How much of the file has come, 0 to 1 (0 while its size is unknown). */
    public volatile float fraction;
    /** Why the download failed, after onError. */
    public volatile Throwable exception;

    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Map<String, DownloadListener> keyed = new HashMap<>();
    private volatile boolean removed;
    private int priority;
    private int retries;

    DownloadTask(String tag, String url, String folder, String fileName) {
        this.tag = tag;
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }

    /** Keeps the task with the manager, so that it is found by its tag. */
    public DownloadTask save() {
        DownloadManager.keep(this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Adds a listener under a key of its own, so that unRegister(key) takes just that one off. */
    public DownloadTask register(DownloadListener listener, String key) {
        keyed.put(key, listener);
        return register(listener);
    }

    public void unRegister(String key) {
        listeners.remove(keyed.remove(key));
    }

    /** How many times a failed download is tried again before the listeners hear the error. */
    public DownloadTask retry(int times) {
        this.retries = times;
        return this;
    }

    /** Where the task stands among the waiting ones; tasks here start at once, so it is only kept. */
    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    /** Stops the download, deletes its file and forgets the task, telling the listeners. */
    public void remove() {
        removed = true;
        DownloadManager.removeTask(tag);
        new File(folder, fileName).delete();
        post(l -> l.onRemove(this));
    }

    /** Stops a download under way (its partial file is deleted) and forgets the task; a finished file stays. */
    public void cancel() {
        if (status == LOADING) {
            removed = true;
            status = NONE;
            DownloadManager.removeTask(tag);
        }
    }

    public void start() {
        if (status == LOADING) {
            return;
        }
        status = LOADING;
        currentSize = 0;
        fraction = 0f;
        post(l -> l.onStart(this));
        new Thread(this::fetch, "download-" + tag).start();
    }

    private void fetch() {
        File dir = new File(folder);
        dir.mkdirs();
        File target = new File(dir, fileName);
        // written aside and moved in when whole, so that a file on disk is always a whole one
        File part = new File(dir, fileName + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            totalSize = body.contentLength();
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!removed && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    currentSize += n;
                    fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
                    post(l -> l.onProgress(this));
                }
            }
            if (removed) {
                part.delete();
                return;
            }
            if (!part.renameTo(target)) {
                throw new IOException("not moved: " + target);
            }
            status = FINISH;
            post(l -> l.onFinish(target, this));
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
            if (retries > 0 && !removed) {
                retries--;
                currentSize = 0;
                fetch();
                return;
            }
            exception = e;
            status = ERROR;
            post(l -> l.onError(this));
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                call.on(listener);
            }
        });
    }
}
