/*
 * Gson type token that records AnimationRet for reading at runtime.
 */
package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.AnimationRet

class AnimationRetTypeToken : TypeToken<AnimationRet?>()
