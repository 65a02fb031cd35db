package com.quavovo.hsing.haloapplication.test

import nk.ApiResult
import com.quavovo.hsing.haloapplication.MidaVanBean

/**
 * Receives only successful page results, whose payload is MidaVanBean<Factory>.
 */
internal object PageSuccessHandler : (ApiResult.ApiResultSuccess<MidaVanBean<Factory>>) -> Unit {

  override fun invoke(success: ApiResult.ApiResultSuccess<MidaVanBean<Factory>>) {
    val data = success.value
  }
}
