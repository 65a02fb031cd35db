/*
 * Another Gson type token for AnniversaryResult, the same as AnniversaryResultTypeToken.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.AnniversaryResult

class AnniversaryResultTypeTokenB : TypeToken<AnniversaryResult?>()
