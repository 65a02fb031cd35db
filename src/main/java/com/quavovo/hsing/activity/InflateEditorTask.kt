package com.quavovo.hsing.activity

import android.view.View

/**
 * Async logic for editor inflation
 */
internal suspend fun inflateEditorTask(
    /** Activity reference */
    activity: QuickSingMusicEditActivity
) {
    // Initialize video editor engine
    if (QuickSingMusicEditActivity.runInitVEEditor(activity)) {
        // A false init result leaves the mask view visible and skips player setup.
        if (QuickSingMusicEditActivity.getEditor(activity) == null) {
            // Initialize player
            QuickSingMusicEditActivity.runInitPlayer(activity)
        } else {
            // Non-null was checked just above; a missing player skips start without error.
            QuickSingMusicEditActivity.getEditor(activity)!!.setMixFlag(false)
            QuickSingMusicEditActivity.getPlayer(activity)?.start()
        }

        // Hide the view once the editor is ready
        QuickSingMusicEditActivity.getBinding(activity).maskView.visibility = View.GONE
    }
}
