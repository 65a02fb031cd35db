/*
 * Failure callback for page requests; it only reads the failed result's error message.
 */
package com.quavovo.hsing.haloapplication.test

import nk.ApiResult

internal object PageFailureHandler : (ApiResult.ApiResultFailure) -> Unit {

  override fun invoke(failure: ApiResult.ApiResultFailure) {
    val message = failure.error.message
  }
}
