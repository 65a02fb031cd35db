package com.quavovo.hsing.fragment

/**
 * The MV quick-sing record page inside QuickSingActivity. It keeps the headset state the service
 * reports; back closes the screen.
 */
class QuickSingMvFragment : BasicFragment() {
    var headsetPlugged = false
        private set

    /** Called when the score help opens over the page. */
    fun showQuestion() {
    }

    fun onBoolPair(plugged: Boolean, second: Boolean) {
        headsetPlugged = plugged
    }

    fun handleBackPressed() {
        activity?.finish()
    }
}
