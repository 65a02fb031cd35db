package app.util

/** The user's audio switches, kept on the device: whether a K room's music plays. */
object AudioSettings {
    private const val KEY_MUSIC_ON = "ktv_music_on"

    fun setMusicOn(on: Boolean) {
        PreferenceStore2.instance().putBoolean(KEY_MUSIC_ON, on)
    }
}
