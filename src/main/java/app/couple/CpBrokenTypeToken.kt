/*
 * Gson type token that records BaseResponseInfo for a CP break request.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.BaseResponseInfo

class CpBrokenTypeToken : TypeToken<BaseResponseInfo?>()
