package community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.ui.session.SessionManager

/**
 * The main screen's community dots: the followed segment's dot, and the message dot and badge,
 * which show while any session holds unread messages.
 */
class CommunityViewModel : ViewModel() {
    @JvmField
    val discoverDot = MutableLiveData<Boolean>()
    val messageDot = MutableLiveData<Boolean>()
    val messageBadge = MutableLiveData<Boolean>()

    fun setDiscoverDot(show: Boolean) {
        discoverDot.value = show
    }

    /** The session list has loaded: the message dot follows its unread messages. */
    fun onSessionsLoaded() {
        messageDot.value = hasUnread()
    }

    fun refreshBadge() {
        messageBadge.value = hasUnread()
    }

    fun resume() {
        refreshBadge()
    }

    private fun hasUnread(): Boolean =
        SessionManager.getInstance(HSingApplication.getContext()).unreadTotal > 0
}
