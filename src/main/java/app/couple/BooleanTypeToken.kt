/*
 * Gson type token that records a nullable Boolean, read as java.lang.Boolean.
 */
package app.couple

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean?>()
