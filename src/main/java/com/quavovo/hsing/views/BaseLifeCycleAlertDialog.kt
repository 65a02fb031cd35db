package com.quavovo.hsing.views

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A dialog that follows the lifecycle of the activity it is shown over: while shown it hears the
 * activity's lifecycle events (onStateChanged), and it closes when the activity is destroyed.
 */
open class BaseLifeCycleAlertDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId),
    LifecycleEventObserver {

    /** The activity the dialog was made for; null when its context is not one. */
    val activity: Activity? = findActivity(context)

    override fun onStart() {
        super.onStart()
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
        }
    }

    private companion object {
        fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
