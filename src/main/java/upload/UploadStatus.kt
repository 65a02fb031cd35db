package upload

/** What an upload reports while it runs. */
sealed class UploadStatus {
    /** Bytes sent so far out of the total. */
    class UploadProgress(val uploaded: Long, val total: Long) : UploadStatus()
}
