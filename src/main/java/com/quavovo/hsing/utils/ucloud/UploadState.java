package com.quavovo.hsing.utils.ucloud;

import java.io.File;
import java.util.List;

/**
 * How far an upload batch went, saved (as JSON) under the first file's path so that a later start
 * resumes it: the batch, the index of the file in progress, and the percent done.
 */
public class UploadState {
    private UploadBatch batch;
    private int fileIndex;
    private int progress;

    public UploadBatch getBatch() {
        return batch;
    }

    public void setBatch(UploadBatch batch) {
        this.batch = batch;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The file in progress, or null past the last one. */
    public UCloudTokenBean.UploadFileInfo getCurrentFileInfo() {
        List<UCloudTokenBean.UploadFileInfo> files = batch != null ? batch.getFiles() : null;
        return files != null && fileIndex >= 0 && fileIndex < files.size() ? files.get(fileIndex) : null;
    }

    public boolean isLastFile() {
        List<UCloudTokenBean.UploadFileInfo> files = batch != null ? batch.getFiles() : null;
        return files == null || fileIndex >= files.size() - 1;
    }

    /** The bytes stored so far: the files before the current one, and the current one's parts. */
    public long getUploadedSize() {
        return uploadedSize(batch != null ? batch.getFiles() : null, fileIndex);
    }

    /** The key the state is saved under: the first file's path. */
    public String getSaveKey() {
        List<UCloudTokenBean.UploadFileInfo> files = batch != null ? batch.getFiles() : null;
        return files != null && !files.isEmpty() ? files.get(0).getFilePath() : null;
    }

    static long uploadedSize(List<UCloudTokenBean.UploadFileInfo> files, int fileIndex) {
        long size = 0;
        if (files == null) {
            return size;
        }
        for (int i = 0; i < files.size() && i <= fileIndex; i++) {
            UCloudTokenBean.UploadFileInfo info = files.get(i);
            long length = info.getFilePath() != null ? new File(info.getFilePath()).length() : 0;
            size += i < fileIndex ? length : Math.min(length, (long) info.getPartNum() * info.getBlkSize());
        }
        return size;
    }
}
