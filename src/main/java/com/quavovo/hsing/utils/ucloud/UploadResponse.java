package com.quavovo.hsing.utils.ucloud;

import java.util.List;

/**
 * The API's answer to an upload-token call of UCloudFilesManager: response_data.files, one entry
 * per file in the order of the files sent.
 */
public class UploadResponse {
    private Data response_data;

    private static class Data {
        private List<UCloudTokenBean.UploadFileInfo> files;
    }

    public List<UCloudTokenBean.UploadFileInfo> getFiles() {
        return response_data != null ? response_data.files : null;
    }
}
