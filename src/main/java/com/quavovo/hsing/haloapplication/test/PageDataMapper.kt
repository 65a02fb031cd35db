/*
 * Maps any ApiError to a fallback MidaVanBean with null status and Factory(emptyList(), 0).
 */
package com.quavovo.hsing.haloapplication.test

import ok.ApiError
import com.quavovo.hsing.haloapplication.MidaVanBean

internal object PageDataMapper : (ApiError) -> MidaVanBean<Factory> {

  override fun invoke(it: ApiError): MidaVanBean<Factory> {
    return MidaVanBean(null, Factory(emptyList(), 0))
  }
}
