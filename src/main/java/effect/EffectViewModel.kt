package effect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.PreferenceHelper
import audio.AudioEngine
import com.quavovo.hsing.model.Song

/**
 * The live room's sound effect and accompaniment state: the effect level and switch, the song the
 * anchor plays, whether it plays, and which track (original or accompaniment) is heard.
 */
class EffectViewModel : ViewModel() {

    private val effectLevel = MutableLiveData<Int>()
    private val effectEnabled = MutableLiveData(false)
    private val currentSong = MutableLiveData<Song?>()
    private val playing = MutableLiveData(false)
    private var track = 0

    fun getEffectLevel(): LiveData<Int> = effectLevel

    fun getEffectEnabled(): LiveData<Boolean> = effectEnabled

    fun getCurrentSong(): LiveData<Song?> = currentSong

    /** Reads the stored effect level (4 when none was stored), as the effect dialog does. */
    fun load() {
        effectLevel.value = PreferenceHelper.getInstance().getInt("key_live_effect", 4)
    }

    fun setEffectEnabled(enabled: Boolean) {
        effectEnabled.value = enabled
    }

    /** Makes song the current one; restart starts it from the beginning on the original track. */
    fun playSong(song: Song, restart: Boolean) {
        if (restart) {
            track = 0
            AudioEngine.getInstance().setTrack(track)
        }
        currentSong.value = song
        playing.value = true
    }

    /** Drops the current song, stopping it. */
    fun resetSong() {
        currentSong.value = null
        playing.value = false
    }

    fun setPlaying(isPlaying: Boolean) {
        playing.value = isPlaying
    }

    /** Switches between the original track (0) and the accompaniment (1). */
    fun switchTrack() {
        track = if (track == 0) 1 else 0
        AudioEngine.getInstance().setTrack(track)
    }
}
