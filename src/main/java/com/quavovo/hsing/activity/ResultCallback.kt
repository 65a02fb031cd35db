package com.quavovo.hsing.activity

import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Callback handling the query status for the music edit activity
 */
internal class ResultCallback(
    /** Activity reference */
    private val activity: QuickSingMusicEditActivity,
    /** Result JSON object */
    private val result: Ref.ObjectRef<JSONObject>
) : (Int) -> Unit {
    /**
     * Process query status
     */
    private fun handleResult(status: Int) {
        // Status 2 only clears the saving flag and stops; every other value, including unexpected
        // ones, goes on to export.
        when (status) {
            2 -> {
                // Reset saving flag
                QuickSingMusicEditActivity.setSavingFlag(activity, false)
            }
            else -> {
                // Song pk is enabled only for status 1
                QuickSingMusicEditActivity.setSongPkEnabled(activity, status == 1)
                // getInt throws if "period_id" is missing or not numeric, so export is not started
                // in that case.
                if (status == 1) {
                    // Set song pk period id
                    QuickSingMusicEditActivity.setSongPkPeriodId(activity, result.element.getInt("period_id"))
                }
                // Continue export flow
                QuickSingMusicEditActivity.runStartExport(activity)
            }
        }
    }

    override fun invoke(status: Int) {
        handleResult(status)
    }
}
