package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import app.databinding.LayoutItemLiveMoreFuncBinding
import com.hou.ev.R
import live.viewmodel.LiveViewModel

/**
 * The live room's "more functions" panel: the drawer, whose guide points at the more button, and
 * for the anchor on air the red packets it sends. A tap closes the panel and opens what the item
 * names.
 */
class LiveMoreFuncDialog : DialogFragment() {
    private val liveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.layout_dialog_live_more_func, container, false) as ViewGroup
        val helper = LiveDialogHelperProvider.getLiveDialogHelper()
        val items = mutableListOf<Pair<Int, () -> Unit>>(R.string.live_more_func_drawer to { helper.showDrawer() })
        if (liveViewModel.isAnchor()) items.add(R.string.red_envelope to { helper.showRedRacketConfig() })
        for ((name, open) in items) {
            val item: LayoutItemLiveMoreFuncBinding = DataBindingUtil.inflate(inflater, R.layout.layout_item_live_more_func, list, true)
            (item.root as TextView).setText(name)
            item.root.setOnClickListener { dismiss(); open() }
        }
        return list
    }
}
