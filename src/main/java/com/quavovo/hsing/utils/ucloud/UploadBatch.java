package com.quavovo.hsing.utils.ucloud;

import java.util.List;

/**
 * The files of one token answer in upload order, when the tokens came (local time, for the
 * two-day limit of a resume) and the batch's sequence id.
 */
public class UploadBatch {
    private final List<UCloudTokenBean.UploadFileInfo> files;
    private long createTime;
    private int seqId;

    public UploadBatch(List<UCloudTokenBean.UploadFileInfo> files) {
        this.files = files;
    }

    public List<UCloudTokenBean.UploadFileInfo> getFiles() {
        return files;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getSeqId() {
        return seqId;
    }
}
