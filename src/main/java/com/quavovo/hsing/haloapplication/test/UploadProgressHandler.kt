/*
 * Upload progress callback that writes the uploaded and total byte counts into uploadFileString of
 * the view model's shared state flow, replaced later by the outcome text.
 */
package com.quavovo.hsing.haloapplication.test

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import upload.UploadStatus

internal class UploadProgressHandler(private val mutableState: MutableStateFlow<TestNetworkViewModel.UiState>) : (UploadStatus.UploadProgress) -> Unit {

  override fun invoke(progress: UploadStatus.UploadProgress) {
    mutableState.update {
      it.copy(uploadFileString = "当前上传字节数：${progress.uploaded}  总字节数:${progress.total}")
    }
  }
}
