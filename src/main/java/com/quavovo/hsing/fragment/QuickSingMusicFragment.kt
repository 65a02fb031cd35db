package com.quavovo.hsing.fragment

/**
 * The audio quick-sing record page inside QuickSingActivity. It keeps the lyric font size the
 * user picks (in its arguments, "extra_font_size") and the headset state the service reports;
 * back closes the screen.
 */
class QuickSingMusicFragment : BasicFragment() {
    var headsetPlugged = false
        private set

    /** Called when the menu opens over the page. */
    fun showMoreMenu() {
    }

    fun applyFontSize(size: Int) {
        arguments?.putInt("extra_font_size", size)
    }

    fun onBoolPair(plugged: Boolean, second: Boolean) {
        headsetPlugged = plugged
    }

    fun handleBackPressed() {
        activity?.finish()
    }
}
