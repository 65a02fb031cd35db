/*
 * Gson type token that records CpRemind for reading at runtime.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CpRemind

class CpRemindTypeToken : TypeToken<CpRemind?>()
