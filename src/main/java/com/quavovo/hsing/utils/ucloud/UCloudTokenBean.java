package com.quavovo.hsing.utils.ucloud;

/**
 * What the API's upload-token call gives for the cloud storage: per file, the storage host and
 * key, the signed authorizations of its three steps (init, part, fin), and the state of its
 * multipart upload as it goes (upload id, block size, next part, the parts' ETags).
 */
public class UCloudTokenBean {

    public static class UploadFileInfo {
        private String host;
        private String key;
        private String init;
        private String part;
        private String fin;
        private String filePath;
        private String uploadId;
        private int blkSize;
        private int partNum;
        private String eTag;
        private String finETag;
        private long fileSize;

        public String getHost() {
            return host;
        }

        public String getKey() {
            return key;
        }

        public String getInit() {
            return init;
        }

        public String getPart() {
            return part;
        }

        public String getFin() {
            return fin;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getUploadId() {
            return uploadId;
        }

        public void setUploadId(String uploadId) {
            this.uploadId = uploadId;
        }

        public int getBlkSize() {
            return blkSize;
        }

        public void setBlkSize(int blkSize) {
            this.blkSize = blkSize;
        }

        public int getPartNum() {
            return partNum;
        }

        public void setPartNum(int partNum) {
            this.partNum = partNum;
        }

        public String geteTag() {
            return eTag;
        }

        public void seteTag(String eTag) {
            this.eTag = eTag;
        }

        public void setFinETag(String finETag) {
            this.finETag = finETag;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
