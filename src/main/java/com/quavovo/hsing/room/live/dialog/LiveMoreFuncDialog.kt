package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.coroutines.LiveDialogHelperProvider
import app.databinding.LayoutItemLiveMoreFuncBinding
import com.hou.ev.R

/**
 * The live room's "more functions" panel: the drawer, whose guide points at the more button. A tap
 * closes the panel and opens what the item names.
 */
class LiveMoreFuncDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.layout_dialog_live_more_func, container, false) as ViewGroup
        val helper = LiveDialogHelperProvider.getLiveDialogHelper()
        val items = listOf<Pair<Int, () -> Unit>>(R.string.live_more_func_drawer to { helper.showDrawer() })
        for ((name, open) in items) {
            val item: LayoutItemLiveMoreFuncBinding = DataBindingUtil.inflate(inflater, R.layout.layout_item_live_more_func, list, true)
            (item.root as TextView).setText(name)
            item.root.setOnClickListener { dismiss(); open() }
        }
        return list
    }
}
