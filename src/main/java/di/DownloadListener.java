package di;

import java.io.File;

/** Hears one download task's start, progress, end, failure and removal, on the main thread. */
public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(DownloadTask task);

    public abstract void onProgress(DownloadTask task);

    public abstract void onError(DownloadTask task);

    public abstract void onFinish(File file, DownloadTask task);

    public abstract void onRemove(DownloadTask task);
}
