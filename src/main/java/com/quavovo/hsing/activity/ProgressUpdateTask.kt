/*
 * Pushes export progress into the mv edit activity's progress dialog, ignoring reports whose id
 * differs from the activity's current progress id.
 */
package com.quavovo.hsing.activity

/**
 * Exported progress update task
 */
internal fun progressUpdateTask(
    id: Int,
    activity: QuickSingMvEditActivity,
    progress: Float,
    scale: Int
) {
    if (id == QuickSingMvEditActivity.getProgressId(activity) && QuickSingMvEditActivity.getProgressDialog(activity) != null) {
        val progressDialog = QuickSingMvEditActivity.getProgressDialog(activity)!!
        // A hidden dialog is left unchanged. Below 100, the bar shows 70 plus 30% of scale,
        // truncated, so a scale of 50 gives 85.
        if (progressDialog.isShowing) {
            // If progress less than 100%
            if (progress < 100.0F) {
                // Truncate decimal places
                progressDialog.setProgress(70 + (scale * 0.3).toInt())
            } else {
                progressDialog.setProgress(100)
            }
        }
    }
}
