/*
 * A stateless view click listener that calls ActivityLauncher with the pattern_full key, then
 * reports the click.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.view.View
import tracking.ActionLogger
import app.util.ActivityLauncher

internal object FullPatternClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        ActivityLauncher.launch(3, "pattern_full", 0)
        ActionLogger.reportFullPatternClick()
    }
}
