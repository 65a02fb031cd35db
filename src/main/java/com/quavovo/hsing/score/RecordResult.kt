package com.quavovo.hsing.score

import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.WaveWord
import java.io.File

/**
 * Keeps the judgements of a take and writes them, with the final score, to the file named [name]
 * under the app's files folder when the score is given; then tells the finish callback.
 */
class RecordResult(private val name: String) {

    private val judged = ArrayList<IntArray>()
    private var onFinished: (() -> Unit)? = null
    private var start = 0
    private var max = 0
    private var min = 0

    fun setOnFinished(callback: () -> Unit) {
        onFinished = callback
    }

    fun setPosition(start: Int, max: Int, min: Int) {
        this.start = start
        this.max = max
        this.min = min
    }

    fun onJudged(time: Int, what: Byte, level: Byte, degree: Short, scoreLevel: Byte, combo: Byte) {
        judged.add(intArrayOf(time, what.toInt(), level.toInt(), degree.toInt(), scoreLevel.toInt(), combo.toInt()))
    }

    /** Forgets the judgements at or after position. */
    fun seek(position: Long) {
        judged.removeAll { it[0] >= position }
    }

    /** As seek, from the start of the pitch word that holds position, so that word is judged again. */
    fun seekWithPitch(position: Long, pitchList: List<WaveWord>) {
        val word = pitchList.firstOrNull { it.startTime <= position && position < it.lastTime }
        seek(word?.startTime?.toLong() ?: position)
    }

    fun updateScore(score: Int) {
        val text = StringBuilder("$start $max $min $score\n")
        for (j in judged) {
            text.append(j.joinToString(" ")).append('\n')
        }
        File(HSingApplication.getInstance().filesDir, name).writeText(text.toString())
        onFinished?.invoke()
    }

    fun release() {
        judged.clear()
        onFinished = null
    }
}
