/*
 * Gson type token that records AnniversaryResult for reading at runtime.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.AnniversaryResult

class AnniversaryResultTypeToken : TypeToken<AnniversaryResult?>()
