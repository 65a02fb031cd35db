package com.quavovo.hsing.fragment

import com.quavovo.hsing.activity.QuickSingMvEditActivity

/**
 * The MV quick-sing record page inside QuickSingActivity. It keeps the headset state the service
 * reports; back closes the screen. It records as the audio page does and hands the recording to
 * the MV edit screen.
 */
class QuickSingMvFragment : QuickSingMusicFragment() {
    override val editScreen: Class<*> = QuickSingMvEditActivity::class.java
    override val type = 1

    /** Called when the score help opens over the page. */
    fun showQuestion() {
    }
}
