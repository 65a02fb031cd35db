package com.quavovo.hsing.utils.ucloud;

import java.io.File;
import java.util.List;

/**
 * One upload of several files: the files, their size together, and how it stands (status 0
 * failed, 1 done; progress in percent).
 */
public class UploadTask {
    private final List<PreFile> files;
    private final long totalSize;
    private int status;
    private int progress;

    public UploadTask(List<PreFile> files) {
        this.files = files;
        long size = 0;
        for (PreFile file : files) {
            size += new File(file.getFilePath()).length();
        }
        totalSize = size;
    }

    public List<PreFile> getFiles() {
        return files;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
