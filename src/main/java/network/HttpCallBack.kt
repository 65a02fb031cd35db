package network

import app.util.JsonUtils
import com.google.gson.Gson
import com.quavovo.hsing.views.LoadingDialog
import net.HttpClient
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * An API answer read as T: the loading dialog (if any) closes on every answer, and a successful
 * answer's response_data, read by Gson as the subclass's T, goes to onPostSuccess with the
 * answer's "filter" text. A failed answer, or one that cannot be read, is dropped.
 */
abstract class HttpCallBack<T>(private val loadingDialog: LoadingDialog?) : HttpClient.ApiCallback {

    abstract fun onPostSuccess(result: T, filterStr: String?)

    override fun onResult(status: Int, result: String?, requestId: Int, extra: Any?) {
        loadingDialog?.dismiss()
        if (status != 200 || result == null) return
        val value: T
        val filter: String?
        try {
            val json = JSONObject(result)
            if (!JsonUtils.isOk(json)) return
            value = Gson().fromJson(JsonUtils.getData(json).toString(), resultType())
            filter = json.optString("filter", null)
        } catch (e: Exception) {
            return
        }
        onPostSuccess(value, filter)
    }

    /** The T that the subclass gives HttpCallBack. */
    private fun resultType(): Type {
        var cls: Class<*> = javaClass
        while (true) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType && type.rawType == HttpCallBack::class.java) {
                return type.actualTypeArguments[0]
            }
            cls = cls.superclass ?: throw IllegalStateException("HttpCallBack without a type argument")
        }
    }
}
