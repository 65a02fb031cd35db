package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import app.util.JsonUtils
import audio.VeEditor
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.ui.recorded.QuickSingViewModel
import net.HttpClient
import org.json.JSONObject
import java.io.File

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

    /** A finished correction: where its corrected take lies. */
    data class CorrectionResult(val resultFile: String)

    /** The player of the recording, with the correction applied when there is one. */
    private var pitchProcessor: VeEditor? = null

    /** The correction task on the server, and what it was asked with. */
    var task: String? = null
    var taskParams: Map<String, Any> = emptyMap()
    var result: CorrectionResult? = null

    /** How far the take is off pitch, in semitones of the correction's last answer. */
    private var pitchOffset = 0

    private var showEffectTip = true

    fun pitchProcessor(): VeEditor? = pitchProcessor

    fun setPitchProcessor(processor: VeEditor?) {
        pitchProcessor = processor
    }

    fun getPitchOffset(): Int = pitchOffset

    fun shouldShowEffectTip(): Boolean = showEffectTip

    fun setShowEffectTip(show: Boolean) {
        showEffectTip = show
    }

    /** Starts the AI repair of the recording of song [mid]; its take is written to [output]. */
    fun startAiRepair(mid: Int, output: File) {
        outputDir = output.parent ?: ""
        correcting.value = true
        correctState.value = Triple(TaskEvent.START, null, 0)
        val params = HashMap<String, Any>(pitchParams)
        params["mid"] = mid
        params["uid"] = HSingApplication.getInstance().getUid()
        params["token"] = HSingApplication.getInstance().getToken()
        HttpClient.request(ApiConfig.baseUrl, "song.aiRepair", HttpClient.HttpMethod.POST, params,
            { status, body, _, _ ->
                val json = if (status == 200 && body != null) runCatching { JSONObject(body) }.getOrNull() else null
                if (json != null && JsonUtils.isSuccess(json)) {
                    task = JsonUtils.getResponseData(json).optString("task")
                    taskParams = params
                    correctState.value = Triple(TaskEvent.TASK_OK, null, 0)
                } else {
                    correcting.value = false
                    correctState.value = Triple(TaskEvent.ERROR, json?.let { JsonUtils.getError(it) }, 1)
                }
            }, 0, null)
    }

    /** Asks for the result of [task]; [again] marks a correction after the first. */
    fun queryResult(task: String, params: Map<String, Any>, again: Boolean) {
        val state = if (again) recorrectState else correctState
        val query = HashMap<String, Any>(params)
        query["task"] = task
        HttpClient.request(ApiConfig.baseUrl, "song.aiRepairResult", HttpClient.HttpMethod.GET, query,
            { status, body, _, _ ->
                val json = if (status == 200 && body != null) runCatching { JSONObject(body) }.getOrNull() else null
                if (json != null && JsonUtils.isSuccess(json)) {
                    val data = JsonUtils.getResponseData(json)
                    result = CorrectionResult(data.optString("result_file"))
                    scoreBonus = data.optInt("add_score", scoreBonus)
                    pitchOffset = data.optInt("pitch_offset", pitchOffset)
                    state.value = Triple(TaskEvent.RESULT_OK, null, 0)
                } else {
                    correcting.value = false
                    state.value = Triple(TaskEvent.RESULT_OK, json?.let { JsonUtils.getError(it) }, 1)
                }
            }, 0, null)
    }

    /** Fetches the corrected take at [url] into [outputDir] as dec.pcm, where the player reads it. */
    fun downloadResult(url: String, again: Boolean) {
        val state = if (again) recorrectState else correctState
        Thread {
            val ok = runCatching {
                java.net.URL(url).openStream().use { input ->
                    File(outputDir, "dec.pcm").outputStream().use { input.copyTo(it) }
                }
            }.isSuccess
            correcting.postValue(false)
            if (ok) {
                hasDecodedFile.postValue(true)
                aiRepairEnabled.postValue(true)
                state.postValue(Triple(TaskEvent.DOWNLOAD_OK, null, 0))
            } else {
                state.postValue(Triple(TaskEvent.ERROR, null, 1))
            }
        }.start()
    }
}
