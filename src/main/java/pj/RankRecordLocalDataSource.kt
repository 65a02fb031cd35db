package pj

import android.content.Context

/** What the rank record page keeps on the device: when its bubble was last shown. */
class RankRecordLocalDataSource(context: Context) {

    private val prefs = context.getSharedPreferences("rank_record", Context.MODE_PRIVATE)

    /** The time (ms) the bubble was last shown; 0 when never. */
    val bubbleShowDate: Long
        get() = prefs.getLong(KEY_BUBBLE_SHOW_DATE, 0L)

    fun saveBubbleShowDate(time: Long) {
        prefs.edit().putLong(KEY_BUBBLE_SHOW_DATE, time).apply()
    }

    private companion object {
        const val KEY_BUBBLE_SHOW_DATE = "bubble_show_date"
    }
}
