/*
 * Gson type token that records CPReqResultInfo for reading at runtime.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPReqResultInfo

class CPReqResultTypeToken : TypeToken<CPReqResultInfo?>()
