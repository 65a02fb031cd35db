package notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.NavUIHelper
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.room.live.bean.LiveActivityBean

/**
 * The live room's notices: a tap on an announcement asks to open the page it links to; the page
 * comes back as an activity entry, which the announcing view hands to dispatchLiveActivity.
 */
class GiftViewModel : ViewModel() {

    private val liveActivityLiveData = MutableLiveData<LiveActivityBean>()

    fun getLiveActivityLiveData(): LiveData<LiveActivityBean> = liveActivityLiveData

    /** jumpUrl: the announcement's link; from: where the tap was (2 = the full-screen announcement). */
    fun openJump(jumpUrl: String, from: Int) {
        liveActivityLiveData.value = LiveActivityBean(target_url = jumpUrl)
    }

    companion object {
        /** An app link opens its app page; any other link opens as a web page, at the entry's ratio when it has one. */
        @JvmStatic
        fun dispatchLiveActivity(bean: LiveActivityBean) {
            val url = bean.target_url ?: return
            if (!Banner.goToAppUrl(url, false)) {
                NavUIHelper.openWebDialog(url, null, bean.ratio != 0f, bean.ratio)
            }
        }
    }
}
