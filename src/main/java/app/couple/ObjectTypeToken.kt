/*
 * Gson type token for Any?, so JSON is read without a fixed model class.
 */
package app.couple

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()
