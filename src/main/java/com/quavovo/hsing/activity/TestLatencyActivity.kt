/*
 * Measures the delay between playing and recording audio by writing a known pattern of silence and
 * a 440 Hz tone to the accompaniment PCM file, playing it through AudioRecorder while recording,
 * and then finding the recorded frames whose detected pitch is near 440 Hz. A button click, or a
 * granted RECORD_AUDIO request, calls startTest. startTest builds referenceOnsets and the file on
 * a background coroutine and starts the recorder. The player-end callback then calls calculate,
 * which slides the recorded on/off sequence against referenceOnsets, picks the shift with the
 * fewest mismatches and turns it into milliseconds. referenceOnsets is filled before recording
 * starts and read after it ends.
 */
package com.quavovo.hsing.activity

import JNI.pack.AudioJNI
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import audio.AudioRecorder
import audio.LevelListener
import com.quavovo.hsing.model.ItemScoreInfo
import com.quavovo.hsing.score.AudioUtil
import app.databinding.ActivityTestLatencyBinding2
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.AccompanyMixer
import app.player.ChorusCallback
import app.util.ApiConfig

class TestLatencyActivity : BasicActivity() {
    lateinit var mBinding: ActivityTestLatencyBinding2
    /**
     * Shared by startTest, calculate and onDestroy, so one recording session exists per activity
     * instance.
     */
    val recorder = AudioRecorder()
    /**
     * One 0/1 flag per frame for whether the tone is expected; calculate counts each frame as 20
     * ms.
     */
    val referenceOnsets = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestLatencyBinding2.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.testButton.setOnClickListener {
            // The runtime check runs only on API 23 and above; older versions skip straight to
            // startTest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        1
                    )
                    // Without permission the test does not start here; onRequestPermissionsResult
                    // starts it once access is granted.
                    return@setOnClickListener
                }
            }
            startTest()
            // Stays disabled until calculate shows either a result or the low-volume error.
            mBinding.testButton.isEnabled = false
        }
    }

    private fun startTest() {
        mBinding.resultText.text = "calculating..."
        lifecycleScope.launch(Dispatchers.Default) {
            // Expected tone pattern, one entry per frame
            referenceOnsets.clear()
            // 50 zeros, 25 ones, 25 zeros and 25 ones, 125 frames in all, matching the silence,
            // tone, silence and tone blocks written below.
            for (i in 0 until 125) {
                if (i < 50)
                    referenceOnsets.add(0)
                else if (i < 75)
                    referenceOnsets.add(1)
                else if (i < 100)
                    referenceOnsets.add(0)
                else
                    referenceOnsets.add(1)
            }
            // Interleaved stereo: 22050 left samples, each copied to the right channel, of a 440
            // Hz sine at 44100 Hz with amplitude 28000, which is half a second of tone.
            val soundData = FloatArray(44100)
            val freq = 440.0
            for (i in 0 until 22050) {
                soundData[2 * i] = (28000 * sin(freq * (2 * Math.PI) * (i % 44100) / 44100)).toFloat()
                soundData[2 * i + 1] = soundData[2 * i]
            }
            val outputStream = FileOutputStream(ApiConfig.ACCOMPANY_PCM_FILE)
            // 176400 bytes is exactly 50 chunks of 3528 bytes, lining up with the first 50 zero
            // entries.
            outputStream.write(ByteArray(44100 * 4))
            outputStream.write(AudioUtil.floatsToBytes(soundData))
            // 88200 bytes is 25 chunks of 3528 bytes, lining up with the third block of 25 zeros.
            outputStream.write(ByteArray(44100 * 2))
            outputStream.write(AudioUtil.floatsToBytes(soundData))
            outputStream.close()
            // onPlayerEnd with finished true is the only path into calculate; the other callbacks
            // do nothing.
            recorder.start(
                object : ChorusCallback {
                    override fun onPlayerPrepared() {
                    }

                    override fun onPlayProgress(ms: Long) {
                    }

                    override fun onPlayerEnd(finished: Boolean, info: ItemScoreInfo?): Boolean {
                        if (finished) {
                            calculate()
                        }
                        return false
                    }
                },
                object : AccompanyMixer.MixerOptions {
                    override fun onStop() {
                    }
                },
                false, 0L, 0L,
                object : LevelListener {
                    override fun onLevel(level: Float) {
                    }

                    override fun onActive(active: Boolean) {
                    }
                },
                false, 0L, false
            )
            // Passes the same value used as the tone amplitude above.
            recorder.setTestMode(true, 28000)
        }
    }

    private fun calculate() {
        lifecycleScope.launch(Dispatchers.Default) {
            // Recording is stopped before RECORD_PCM_FILE is opened for reading.
            recorder.stop(true)
            // Same 3528-byte chunk size as the silence blocks, so each read yields one entry in
            // valid.
            val data = ByteArray(3528)
            val inputStream = FileInputStream(ApiConfig.RECORD_PCM_FILE)
            val valid = ArrayList<Int>()
            var n = 0
            // isActive lets cancellation of lifecycleScope end the loop; a short final read still
            // adds an entry.
            while (isActive && inputStream.read(data) > 0) {
                val feq = AudioJNI.getYinFeq(data)
                // A pitch within 10 Hz of 440 counts as tone present.
                if (abs(feq - 440) <= 10f) {
                    n++
                    valid.add(1)
                } else {
                    valid.add(0)
                }
            }
            inputStream.close()
            // Fewer than 25 tone frames, less than one full tone block, is reported as too quiet,
            // and the button is re-enabled.
            if (n < 25) {
                withContext(Dispatchers.Main) {
                    mBinding.testButton.isEnabled = true
                    mBinding.resultText.text = "error：increase volume please"
                }
                return@launch
            }
            // Find the frame offset with the fewest mismatches against the reference
            var min = Pair(Int.MAX_VALUE, -1)
            // Tries offsets of -25 to 24 frames, that is -500 to +480 ms.
            for (i in -25 until 25) {
                var sum = 0
                // For a negative shift, valid[index] is compared to referenceOnsets[index + i],
                // with out-of-range reference entries taken as 0. Reference ones past valid.size +
                // i have no recorded frame and count as mismatches.
                if (i < 0) {
                    valid.forEachIndexed { index, item ->
                        val referenceIndex = index + i
                        val reference =
                            if (referenceIndex >= 0 && referenceIndex < referenceOnsets.size)
                                referenceOnsets[referenceIndex]
                            else
                                0
                        sum += abs(item - reference)
                    }
                    (valid.size + i until referenceOnsets.size).forEach {
                        sum += referenceOnsets[it]
                    }
                } else {
                    // For a non-negative shift, referenceOnsets[index] is compared to valid[index
                    // + i], so a positive i means the recording lags. Recorded ones beyond
                    // referenceOnsets.size + i count as mismatches.
                    referenceOnsets.forEachIndexed { index, item ->
                        val validIndex = index + i
                        val validItem = if (validIndex >= 0 && validIndex < valid.size)
                            valid[validIndex]
                        else
                            0
                        sum += abs(item - validItem)
                    }
                    (referenceOnsets.size + i until valid.size).forEach {
                        sum += valid[it]
                    }
                }
                Log.w("TestLatencyActivity", "$i $sum $min")
                // The strict comparison keeps the most negative offset among ties.
                if (sum < min.first)
                    min = Pair(sum, i)
            }
            Log.w("TestLatencyActivity", min.toString())
            // 20 ms per frame plus a fixed 140 ms. For example, a best offset of 3 gives 3*20+140
            // = 200, shown as "backward200ms", while an offset of -7 gives 0, shown as
            // "forward0ms".
            val latency = min.second * 20 + 120 + 20
            val sb = StringBuilder()
            sb.append("result:").append(if (latency <= 0) "forward" else "backward").append(Math.abs(latency)).append("ms\n")
            // Prints both 0/1 sequences after the result so the alignment can be checked by eye.
            referenceOnsets.forEach { sb.append("$it ") }
            sb.append("\n")
            valid.forEach { sb.append("$it ") }
            withContext(Dispatchers.Main) {
                mBinding.testButton.isEnabled = true
                mBinding.resultText.text = sb.toString()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recorder.stop(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is not checked, so any result whose first grant succeeded starts the test.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTest()
            mBinding.testButton.isEnabled = false
        }
    }
}
