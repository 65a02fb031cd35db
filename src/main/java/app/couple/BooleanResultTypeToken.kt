/*
 * Gson type token for a nullable Boolean, the same as BooleanTypeToken.
 */
package app.couple

import com.google.gson.reflect.TypeToken

class BooleanResultTypeToken : TypeToken<Boolean?>()
