package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.ui.recorded.QuickSingViewModel

/** The AI pitch correction and sound repair of a recording on the playback screen. */
class PitchCorrectionViewModel : ViewModel() {

    /** The steps of a correction task on the server. */
    enum class TaskEvent {
        NONE, START, TASK_OK, RESULT_OK, DOWNLOAD_OK, RELOAD, RETRY, ERROR
    }

    /** What the correction page asks the playback screen to do. */
    enum class PlaybackEvent {
        NONE, PLAY_OR_STOP, SEEK
    }

    /** The steps of the vocal and accompaniment repair. */
    enum class RepairState {
        NONE, START, TASK_OK, RESULT_OK, DOWNLOAD_OK, ERROR
    }

    /** The state of the first correction: the step, a message to show, and 1 when it is to be shown. */
    val correctState = MutableLiveData<Triple<TaskEvent, String?, Int>>()

    /** The state of a later correction, in the same form as [correctState]. */
    val recorrectState = MutableLiveData<Triple<TaskEvent, String?, Int>>()

    /** A playback request and the position as a fraction of the duration. */
    val playbackEvent = MutableLiveData<Pair<PlaybackEvent, Float>>()

    /** Posted when the player must be rebuilt, e.g. after a corrected take is downloaded. */
    val playerChanged = MutableLiveData<Int>()

    val correcting = MutableLiveData<Boolean>()

    val aiRepairEnabled = MutableLiveData<Boolean>()

    val isPausedLiveData = MutableLiveData<Boolean>()

    /** Whether a decoded vocal lies in [outputDir] as dec.pcm. */
    val hasDecodedFile = MutableLiveData<Boolean>()

    val vocalRepairState = MutableLiveData<Pair<RepairState, String?>>()

    val accompanyRepairState = MutableLiveData<Pair<RepairState, String?>>()

    private val pitchCorrectionEnabled = MutableLiveData<Boolean>()

    var outputDir: String = ""

    var totalDuration = 0

    private var pitchParams: Map<String, Any> = emptyMap()

    private var scoreBonus = 0

    private var wholeSongRefinement = false

    private var recording: QuickSingViewModel? = null

    /** Binds the correction to the screen and the recording it corrects. */
    fun attach(owner: LifecycleOwner, recording: QuickSingViewModel) {
        this.recording = recording
        setPitchParams(recording.getPitchParams())
    }

    /** The recording being corrected, with its score; attach sets it. */
    fun getScoreInfo(): QuickSingViewModel = recording!!

    fun setPitchParams(params: Map<String, Any>) {
        pitchParams = params
    }

    fun pitchCorrectionEnabled(): MutableLiveData<Boolean> = pitchCorrectionEnabled

    /** The points the correction adds to the score. */
    fun pitchScoreBonus(): Int = scoreBonus

    fun getAiScoreBonus(): Int = scoreBonus

    fun isWholeSongRefinement(): Boolean = wholeSongRefinement
}
