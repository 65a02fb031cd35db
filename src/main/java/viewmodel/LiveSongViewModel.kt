package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.model.Song

/**
 * The anchor's playlist of a live room: its songs, the song on, and whether it plays. addSong
 * puts a song at the end (or, asked to play, plays it at once); playAll plays from the first.
 */
class LiveSongViewModel : ViewModel() {

    private val songs = ArrayList<Song>()
    private val songList = MutableLiveData<List<Song>>(emptyList())
    private val playlistUpdates = MutableLiveData<Any>()
    private val playingState = MutableLiveData(false)
    private val songCount = MutableLiveData(0)
    private val currentSong = MutableLiveData<Song?>()

    fun getSongList(): LiveData<List<Song>> = songList

    fun getPlaylistUpdates(): LiveData<Any> = playlistUpdates

    fun getPlayingState(): LiveData<Boolean> = playingState

    fun getSongCount(): LiveData<Int> = songCount

    fun getCurrentSong(): LiveData<Song?> = currentSong

    fun addSong(song: Song, play: Boolean) {
        if (songs.none { it.SongId == song.SongId }) {
            songs.add(song)
            publish()
        }
        if (play) {
            playSong(song, true)
        }
    }

    fun removeSong(song: Song) {
        songs.removeAll { it.SongId == song.SongId }
        if (currentSong.value?.SongId == song.SongId) {
            currentSong.value = null
            playingState.value = false
        }
        publish()
    }

    fun playSong(song: Song, fromUser: Boolean) {
        currentSong.value = song
        playingState.value = true
        playlistUpdates.value = song
    }

    fun playAll() {
        songs.firstOrNull()?.let { playSong(it, true) }
    }

    fun pause() {
        playingState.value = false
    }

    private fun publish() {
        songList.value = ArrayList(songs)
        songCount.value = songs.size
        playlistUpdates.value = songs.size
    }
}
