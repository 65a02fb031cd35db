package callback

/**
 * Hears the sound-effect panel's controls: a step control (the key), a slider moved and let go,
 * playback stopped, and a switch toggled.
 */
interface VolumeCallback {
    fun onIntChange(value: Int)

    fun onFloatChange(value: Float)

    fun onFloatChangeEnd(value: Float)

    fun onStop()

    fun onToggle(flag: Boolean)
}
