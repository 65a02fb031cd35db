/*
 * Stands in for the live room's camera (com.quavovo.hsing.utils.LiveCameraManager), a device that
 * can't be had here: its camera is always on (1; 0 would be off).
 */
package com.quavovo.hsing.utils

class LiveCameraManager private constructor() {

    /** The stand-in's camera is always on. */
    fun getCameraState(): Int = 1

    companion object {
        private val instance = LiveCameraManager()

        @JvmStatic
        fun getInstance(): LiveCameraManager = instance
    }
}
