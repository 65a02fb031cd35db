package roomlist

import android.content.Context
import com.quavovo.hsing.model.Banner

/** The recommended K rooms of the room-visit page, with the page's banners and topics. */
class KRoomVisitAdapter(
    val context: Context?,
    val banners: MutableList<Banner>,
    val topicInfoList: MutableList<Any>
) : KRoomAdapter()
