/*
 * Shows one home-page module through the inherited RecomDataFragment and changes only the layout,
 * to a two-column grid; newInstance sets moduleId on a fresh instance.
 */
package com.quavovo.hsing.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The home page's main module (10201): its songs in two columns. */
class RecomMainFragment : RecomDataFragment() {

    companion object {
        fun newInstance(moduleId: Int): RecomMainFragment {
            val fragment = RecomMainFragment()
            fragment.moduleId = moduleId
            return fragment
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 2)
}
