package upload

import android.net.Uri

/** A file to upload (by its content address) and who hears of its progress. */
class UploadRequest(val uri: Uri, val progressLambda: (UploadStatus.UploadProgress) -> Unit)
