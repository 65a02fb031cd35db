/*
 * Forwards volume callbacks from the sound-effect dialog to the fragment's audio view model; a
 * stop sets its stopped flag to true, and toggles are ignored.
 */
package com.quavovo.hsing.room.syvavia.gragment

import callback.VolumeCallback

class VolumeListener(private val fragment: SyvaviaFragment) : VolumeCallback {
    override fun onIntChange(value: Int) {
        fragment.audioViewModel.onIntChange(value)
    }

    override fun onFloatChange(value: Float) {
        fragment.audioViewModel.onFloatChange(value)
    }

    override fun onFloatChangeEnd(value: Float) {
        fragment.audioViewModel.onFloatChangeEnd(value)
    }

    override fun onStop() {
        fragment.audioViewModel.setStopped(true)
    }

    override fun onToggle(flag: Boolean) {}
}
