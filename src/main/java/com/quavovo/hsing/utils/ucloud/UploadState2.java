package com.quavovo.hsing.utils.ucloud;

import java.util.ArrayList;
import java.util.List;

/**
 * How far a video upload went (its cover first, then the video), saved as JSON under the cover's
 * path so that a later start resumes it.
 */
public class UploadState2 {
    private UploadResponseData responseData;
    private int fileIndex;
    private int progress;

    public UploadResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(UploadResponseData responseData) {
        this.responseData = responseData;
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

    /** The files in upload order: the cover, then the video. */
    private List<UCloudTokenBean.UploadFileInfo> files() {
        List<UCloudTokenBean.UploadFileInfo> files = new ArrayList<>();
        if (responseData != null) {
            if (responseData.getImageInfo() != null) files.add(responseData.getImageInfo());
            if (responseData.getVideoInfo() != null) files.add(responseData.getVideoInfo());
        }
        return files;
    }

    public UCloudTokenBean.UploadFileInfo getCurrentFileInfo() {
        List<UCloudTokenBean.UploadFileInfo> files = files();
        return fileIndex >= 0 && fileIndex < files.size() ? files.get(fileIndex) : null;
    }

    public boolean isLastFile() {
        return fileIndex >= files().size() - 1;
    }

    public List<String> getUploadedKeys() {
        List<String> keys = new ArrayList<>();
        for (UCloudTokenBean.UploadFileInfo info : files()) {
            keys.add(info.getKey());
        }
        return keys;
    }

    public long getUploadedSize() {
        return UploadState.uploadedSize(files(), fileIndex);
    }

    /** The key the state is saved under: the cover's path. */
    public String getSaveKey() {
        List<UCloudTokenBean.UploadFileInfo> files = files();
        return files.isEmpty() ? null : files.get(0).getFilePath();
    }
}
