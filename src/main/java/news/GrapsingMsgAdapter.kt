package news

import app.event.EventBus
import com.quavovo.hsing.ui.community.model.NewsInfo

/** Messages of the news (moments) lists. */
object GrapsingMsgAdapter {
    /** Asks a news list to load again with other parameters. */
    const val EVENT_REFRESH_NEWS = 10620

    /** The refresh request of a news list: the feed to load and the page that asks for it. */
    class RefreshEvent(val newsInfo: NewsInfo) : EventBus.EventMessage(EVENT_REFRESH_NEWS) {
        var source: String? = null
    }

    @JvmStatic
    fun buildRefreshEvent(newsInfo: NewsInfo): RefreshEvent = RefreshEvent(newsInfo)
}
