package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.views.ToastHelper
import hl.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * Shared by the challenge screen and its song cards: the challenger of a game or of a song, read
 * from the server, the guide and playback flags of the cards, and whether the server had no
 * further challenger to recommend.
 */
class ChallengerViewModel : BaseViewModel() {

    private val guideState = MutableLiveData<Pair<Boolean, Boolean>>()
    private val challengerFlow = MutableSharedFlow<Pair<HSingChallenger?, Boolean?>>(replay = 1)
    private val _challengerState = MutableSharedFlow<HSingChallenger>(replay = 1)
    val challengerState: SharedFlow<HSingChallenger> = _challengerState
    private var noMoreRecommend = false

    fun getGuideState(): MutableLiveData<Pair<Boolean, Boolean>> = guideState

    /** The cards play by the guide's state: first allows playback, second starts the visible card. */
    fun getPlayTrigger(): MutableLiveData<Pair<Boolean, Boolean>> = guideState

    fun getChallengerFlow(): SharedFlow<Pair<HSingChallenger?, Boolean?>> = challengerFlow

    fun isNoMoreRecommend(): Boolean = noMoreRecommend

    /** The challenger of a game, opened from a game notice. */
    fun loadChallenger(gameId: Int) {
        viewModelScope.launch {
            val params = commonParams()
            params["action"] = "Challenger.getChallenger"
            params["game_id"] = gameId
            val response = request<HSingChallenger>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, HSingChallenger::class.java)
            val challenger = response.response_data
            noMoreRecommend = challenger == null
            if (challenger != null) {
                _challengerState.emit(challenger)
            }
        }
    }

    /** The challenger of one song again; showRank asks the screen to show its rank. */
    fun fetchSongChallenger(songId: Int, showRank: Boolean, failText: String) {
        viewModelScope.launch {
            val params = commonParams()
            params["action"] = "Challenger.getSongChallenger"
            params["song_id"] = songId
            val response = request<HSingChallenger>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, HSingChallenger::class.java)
            val challenger = response.response_data
            if (challenger == null || !response.response_status.isSuccess()) {
                ToastHelper.show(HSingApplication.getContext(), failText)
                return@launch
            }
            challengerFlow.emit(challenger to showRank)
        }
    }
}
