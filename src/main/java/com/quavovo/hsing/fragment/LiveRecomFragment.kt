package com.quavovo.hsing.fragment

/** The karaoke tab's recommend page: recommended K rooms, filtered by room mode when one is picked. */
class LiveRecomFragment : LiveDataFragment() {

    /** The room mode shown; -1: every mode. */
    private var modeType = -1

    /** Shows only the rooms of this mode. */
    fun filterByMode(modeType: Int, modeName: String?) {
        this.modeType = modeType
        refreshData()
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["mode"] = modeType
    }
}
