package di;

import fi.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Makes and keeps the app's download tasks, by tag. */
public final class DownloadManager {

    private static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    /** A task for the request that writes folder/fileName; the task kept under the tag if there is one. */
    public static DownloadTask request(String tag, DownloadRequest<?> request, String folder, String fileName,
                                       String extra) {
        DownloadTask kept = tasks.get(tag);
        return kept != null ? kept : new DownloadTask(tag, request.url, folder, fileName);
    }

    static void keep(DownloadTask task) {
        tasks.put(task.tag, task);
    }

    /** The task kept under the tag, or null. */
    public static DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    /** Whether the task kept under the tag is downloading now. */
    public static boolean isDownloading(String tag) {
        DownloadTask task = tasks.get(tag);
        return task != null && task.status == DownloadTask.LOADING;
    }

    /** Forgets the task kept under the tag. */
    public static void removeTask(String tag) {
        tasks.remove(tag);
    }
}
