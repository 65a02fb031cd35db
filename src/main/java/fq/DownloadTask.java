package fq;

/** A file download of the DownloadService. */
public final class DownloadTask {

    /** Hears a download's progress and its end (result 0: the file is complete at its path). */
    public interface DownloadListener {
        void onProgress(long id, long current, long total, String path);

        void onComplete(long id, int result, long size, String path);
    }

    private DownloadTask() {
    }
}
