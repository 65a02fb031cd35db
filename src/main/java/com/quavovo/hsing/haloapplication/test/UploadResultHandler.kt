package com.quavovo.hsing.haloapplication.test

import nk.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class UploadResultHandler(private val mutableState: MutableStateFlow<TestNetworkViewModel.UiState>) : (ApiResult.ApiResultSuccess<UploadResult>) -> Unit {

  override fun invoke(nSuccess: ApiResult.ApiResultSuccess<UploadResult>) {
    // A successful call still needs the body's own isSuccess check; a rejected body replaces the
    // last progress text with a failure message.
    if (nSuccess.value.isSuccess()) {
      mutableState.update {
        it.copy(uploadFileString = "上传成功，后台返回:${nSuccess.value.data}")
      }
    } else {
      mutableState.update {
        it.copy(uploadFileString = "上传失败，后台返回:${nSuccess.value}")
      }
    }
  }
}
