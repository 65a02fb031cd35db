package pj

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the personal asset page keeps on the device: the task bubble's count and last time, the
 * backpack's "new" mark and guide, the guidance flag, when the advert was closed and the text-link
 * adverts already read.
 */
class QuaraLinLocalDataSource(context: Context) {

    private val prefs = context.getSharedPreferences("quaralin", Context.MODE_PRIVATE)
    private val showPacketNew = MutableStateFlow(prefs.getBoolean(KEY_SHOW_PACKET_NEW, true))
    private val showPacketGuide = MutableStateFlow(prefs.getBoolean(KEY_SHOW_PACKET_GUIDE, true))
    private val needGuidance = MutableStateFlow(prefs.getBoolean(KEY_NEED_GUIDANCE, true))

    val taskBubbleCount: Int
        get() = prefs.getInt(KEY_TASK_BUBBLE_COUNT, 0)

    var taskBubbleTime: Long
        get() = prefs.getLong(KEY_TASK_BUBBLE_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_TASK_BUBBLE_TIME, value).apply()

    var advCloseTime: Long
        get() = prefs.getLong(KEY_ADV_CLOSE_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_ADV_CLOSE_TIME, value).apply()

    val readAdvTextLinkIds: Set<String>
        get() = prefs.getStringSet(KEY_READ_ADV_TEXT_LINKS, emptySet()) ?: emptySet()

    fun increaseTaskBubbleCount() {
        prefs.edit().putInt(KEY_TASK_BUBBLE_COUNT, taskBubbleCount + 1).apply()
    }

    fun showPacketNew(): StateFlow<Boolean> = showPacketNew.asStateFlow()

    fun showPacketGuide(): StateFlow<Boolean> = showPacketGuide.asStateFlow()

    fun needGuidance(): StateFlow<Boolean> = needGuidance.asStateFlow()

    fun setShowPacketNew(show: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_PACKET_NEW, show).apply()
        showPacketNew.value = show
    }

    fun setShowPacketGuide(show: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_PACKET_GUIDE, show).apply()
        showPacketGuide.value = show
    }

    fun addReadAdvTextLink(id: Int) {
        prefs.edit().putStringSet(KEY_READ_ADV_TEXT_LINKS, readAdvTextLinkIds + id.toString()).apply()
    }

    private companion object {
        const val KEY_TASK_BUBBLE_COUNT = "task_bubble_count"
        const val KEY_TASK_BUBBLE_TIME = "task_bubble_time"
        const val KEY_SHOW_PACKET_NEW = "show_packet_new"
        const val KEY_SHOW_PACKET_GUIDE = "show_packet_guide"
        const val KEY_NEED_GUIDANCE = "need_guidance"
        const val KEY_ADV_CLOSE_TIME = "adv_close_time"
        const val KEY_READ_ADV_TEXT_LINKS = "read_adv_text_links"
    }
}
