package com.quavovo.hsing.utils.ucloud;

/**
 * The response_data of the upload-token call of UCloudUploadManager: the cover (image) and the
 * video, with the sequence id of the upload and when the tokens came (local time).
 */
public class UploadResponseData {
    private UCloudTokenBean.UploadFileInfo imageInfo;
    private UCloudTokenBean.UploadFileInfo videoInfo;
    private int seqId;
    private long createTime;

    public UCloudTokenBean.UploadFileInfo getImageInfo() {
        return imageInfo;
    }

    public UCloudTokenBean.UploadFileInfo getVideoInfo() {
        return videoInfo;
    }

    public int getSeqId() {
        return seqId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
