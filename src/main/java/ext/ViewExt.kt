/*
 * Kotlin wrappers that pass view visibility, dp conversion, resource strings and colours, the uid,
 * toasts and lifecycle lookups to hh.ViewUtils and app.coroutines.ViewUtils, plus small
 * null-default helpers. Each wrapper returns what the call it forwards returns, and findActivity
 * alone has logic of its own.
 */
package ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.quavovo.hsing.views.ToastHelper
import hh.ViewUtils

/*
 * Kotlin forms of the view, resource and LiveData helpers of hh.ViewUtils, for the callers that
 * use them as extensions or top-level functions.
 */

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.visible(this)

fun View.gone() = ViewUtils.gone(this)

fun View.invisible() = ViewUtils.invisible(this)

/**
 * The extension View.show() compiles to a static show(View), the same JVM signature as this
 * top-level form. JvmName renames this one to showView so both can exist, and hideView, dpOf and
 * findLifecycleOwnerOf resolve the same clash.
 */
@JvmName("showView")
fun show(view: View) = ViewUtils.show(view)

@JvmName("hideView")
fun hide(view: View) = ViewUtils.hide(view)

/**
 * Both return default when the LiveData holds null or was never set.
 */
fun <T> LiveData<T>.getValueNotNull(default: T): T = value ?: default

fun <T> LiveData<T>.valueOrDefault(default: T): T = value ?: default

@JvmName("dpOf")
fun dp(value: Number): Int = ViewUtils.dp(value.toDouble())

fun Number.dp(): Int = ViewUtils.dp(toDouble())

fun dp2px(value: Number): Int = ViewUtils.dpToPx(value.toDouble())

fun dp2pxF(value: Number): Float = ViewUtils.dpToPxF(value.toDouble())

fun getColorRes(resId: Int): Int = ViewUtils.getColor(resId)

fun getColorCompat(resId: Int): Int = ViewUtils.getColorCompat(resId)

fun getStringRes(resId: Int): String = ViewUtils.getString(resId)

fun getString(resId: Int): String = ViewUtils.getString(resId)

fun str(resId: Int): String = ViewUtils.getString(resId)

fun Int.stringRes(): String = ViewUtils.getString(this)

fun myUid(): Int = ViewUtils.getMyUid()

fun getMyUid(): Int = ViewUtils.getMyUid()

fun orDefault(value: Boolean?, default: Boolean): Boolean = value ?: default

/**
 * A null collection counts as empty, so callers need no separate null check.
 */
fun Collection<*>?.isEmptyOrNull(): Boolean = this == null || isEmpty()

fun Any?.toJson(): String = Gson().toJson(this)

fun Any?.formatValue(): String = ViewUtils.toLogString(this)

fun showToast(context: Context, message: String?) = ToastHelper.showText(context, message)

fun View.findLifecycleOwner(): LifecycleOwner = app.coroutines.ViewUtils.findLifecycleOwner(this)

@JvmName("findLifecycleOwnerOf")
fun findLifecycleOwner(view: View): LifecycleOwner = app.coroutines.ViewUtils.findLifecycleOwner(view)

/** The activity this view is shown in, or null when its context holds none. */
fun View.findActivity(): FragmentActivity? {
    // Walks the chain of wrappers: a view made with a theme wrapper around the activity passes the
    // wrapper and finds the activity in its base context. The walk stops at the first context that
    // is not a wrapper.
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
