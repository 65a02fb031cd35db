/*
 * Runs page, cp and upload calls through KuMaiService in viewModelScope and publishes their
 * progress as text in one UiState flow. Each call writes only its own field via update and copy,
 * so the three calls never overwrite each other's text. Page and cp calls cancel the previous job
 * of their kind before launching; uploads keep no job. Any result whose isSuccess is false is cast
 * to ApiResultFailure to read its message.
 */
package com.quavovo.hsing.haloapplication.test

import android.app.Application
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nk.ApiResult
import com.quavovo.hsing.haloapplication.MidaVanBean
import dataext.getDataOr
import dataext.getDataOrNull
import dataext.getDataOrThrow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resultext.getOrDefault
import resultext.getOrElse
import resultext.getOrNull
import resultext.getOrThrow
import resultext.isSuccess
import resultext.onFailure
import resultext.onSuccess
import service.KuMaiService
import upload.UploadRequest

class TestNetworkViewModel(private val application: Application, private val midaVanService: KuMaiService) : ViewModel() {

  data class UiState(
    val getPageStatusString: String? = null,
    val getCpStatusString: String? = null,
    val uploadFileString: String? = null,
  )

  /**
   * All writes go through update with copy, so each change is applied atomically on the latest
   * state.
   */
  private val mutableState = MutableStateFlow(UiState())

  val state: StateFlow<UiState> = mutableState

  /**
   * These hold the running request so a repeated call can cancel it; upload has no such handle.
   */
  private var pageJob: Job? = null
  private var selfCpJob: Job? = null

  fun getPageEntry(
    page: Int,
  ) {
    // Cancels any earlier page request before writing the in-progress text, so pageJob tracks only
    // the latest launch.
    pageJob?.cancel()
    mutableState.update {
      it.copy(getPageStatusString = "get请求中")
    }
    pageJob = viewModelScope.launch {
      val result = midaVanService.fetchPage(page)
      // Each handler runs only for its matching result kind, before the status text below is set.
      result.onSuccess(PageSuccessHandler)
      result.onFailure(PageFailureHandler)
      val tmp = result.getOrDefault(MidaVanBean())
      if (result.isSuccess) {
        mutableState.update {
          it.copy(getPageStatusString = "get请求成功")
        }
      } else {
        // Every non-success result is taken as ApiResultFailure; any other subtype would throw
        // ClassCastException here.
        val error = (result as ApiResult.ApiResultFailure).error
        mutableState.update {
          it.copy(getPageStatusString = "get请求失败:${error.message}")
        }
      }

      //getOrElse方法或者getDataOr中有泛型<T>的参数传入，需要将后面的参数明示声明类型，不然会编译错误
      result.getOrElse(PageDataMapper)
      result.getDataOr(Factory(emptyList(), 0))

      //getOrNull方法或者getDataOrNull中，由于泛型<T>自动推导不出来，需要通过显式转型指定
      result.getOrNull() as MidaVanBean<Factory>?
      result.getDataOrNull() as Factory?

      try {
        //getOrThrow方法或者getDataOrThrow中，由于泛型<T>自动推导不出来，需要通过显式转型指定
        val bean = result.getOrThrow() as MidaVanBean<Factory>
      } catch (e: Exception) {

      }

      // The catch block yields Unit, so the try expression's type is Any, holding a Factory on
      // success and Unit on failure.
      val data = try {
        result.getDataOrThrow() as Factory
      } catch (e: Exception) {
      }
    }
  }

  fun getSelfCP() {
    // Same cancel-then-mark pattern as getPageEntry, applied to selfCpJob and getCpStatusString.
    selfCpJob?.cancel()
    mutableState.update {
      it.copy(getCpStatusString = "post请求中")
    }
    selfCpJob = viewModelScope.launch {
      val cpRequest = KuMaiService.CpRequest("参数1", "参数2", "参数3")
      val result = midaVanService.getSelfCp(cpRequest)
      if (result.isSuccess) {
        // Success and failure both replace the in-progress text in getCpStatusString.
        mutableState.update {
          it.copy(getCpStatusString = "post请求成功")
        }
        // The Toast uses the application context and is shown only on success.
        Toast.makeText(application, "请求成功", Toast.LENGTH_SHORT).show()
      } else {
        val error = (result as ApiResult.ApiResultFailure).error
        mutableState.update {
          it.copy(getCpStatusString = "post请求失败:${error.message}")
        }
      }
    }
  }

  /**
   * 上传文件
   */
  fun upload(uri: Uri) {
    viewModelScope.launch {
      // Progress and result handlers share mutableState, so progress text in uploadFileString is
      // replaced by the final outcome text.
      val result = midaVanService.upload(UploadRequest(uri, progressLambda = UploadProgressHandler(mutableState)))
      result.onSuccess(UploadResultHandler(mutableState))
      // Failure text also replaces any progress text left in uploadFileString.
      if (!result.isSuccess) {
        val error = (result as ApiResult.ApiResultFailure).error
        mutableState.update {
          it.copy(uploadFileString = "上传失败:${error.message}")
        }
      }
    }
  }
}
