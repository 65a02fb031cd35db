package com.quavovo.hsing.fragment

import androidx.core.os.bundleOf
import com.quavovo.hsing.model.TabKtv

/** A tag page of the karaoke tab: the K rooms of one tag. */
class LiveKRoomFragment : LiveDataFragment() {

    companion object {
        private const val ARG_TAG_ID = "tag_id"
        private const val ARG_TITLE = "title"

        fun newInstance(tab: TabKtv, tagId: Int): LiveKRoomFragment {
            val fragment = LiveKRoomFragment()
            fragment.arguments = bundleOf(ARG_TAG_ID to tagId, ARG_TITLE to tab.mTitle)
            return fragment
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["tag_id"] = arguments?.getInt(ARG_TAG_ID) ?: 0
    }
}
