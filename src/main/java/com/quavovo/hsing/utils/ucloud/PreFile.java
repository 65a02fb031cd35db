package com.quavovo.hsing.utils.ucloud;

/**
 * A local file prepared for upload (a moment's video or picture): its id, its path, and how its
 * upload stands (status 0 failed, 1 uploaded; progress in percent).
 */
public class PreFile {
    private final long id;
    private final String filePath;
    private int status = -1;
    private int progress;

    public PreFile(long id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
