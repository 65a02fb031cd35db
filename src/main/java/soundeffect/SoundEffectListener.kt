package soundeffect

/** Hears the live room's sound effect panel: the song, its tracks and volumes, and the effect switch. */
interface SoundEffectListener {
    fun onReplay()

    fun onTrackChanged(i: Int)

    fun onVoiceLevelChanged(p: Float)

    fun onSwitchTrack()

    fun onMusicVolumeChanged(p: Float)

    fun onPlayModeChanged(z: Boolean)

    fun onEffectSwitched(z: Boolean)

    fun onReset()
}
