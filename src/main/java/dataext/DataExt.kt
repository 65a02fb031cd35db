package dataext

import app.midavan.result.ApiResultExt
import com.quavovo.hsing.haloapplication.MidaVanBean
import nk.ApiResult

// Kotlin's extension form of ApiResultExt: the data inside a MidaVanBean answer.

fun <T> ApiResult<MidaVanBean<T>>.getDataOr(defaultValue: T): T = ApiResultExt.getDataOr(this, defaultValue)

fun <T> ApiResult<MidaVanBean<T>>.getDataOrNull(): T? = ApiResultExt.getDataOrNull(this)

fun <T> ApiResult<MidaVanBean<T>>.getDataOrThrow(): T = ApiResultExt.getDataOrThrow(this)
