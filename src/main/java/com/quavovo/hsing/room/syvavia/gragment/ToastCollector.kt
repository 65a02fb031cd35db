/*
 * Shows each string from the toast flow as a toast in the fragment's context.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.views.ToastHelper
import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: SyvaviaFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ToastHelper.show(fragment.context, value)
    }

}
