/*
 * Replays a saved PCM recording into the score view offline so scoring can be checked without a
 * live microphone. onCreate sets score type 0, loads the hsk file and lyrics for id 200356 with a
 * -140 offset and opens a log file. It then streams recorder2.pcm to onAudioData on an IO
 * coroutine. onDestroy closes the log file.
 */
package com.quavovo.hsing.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quavovo.hsing.score.AudioUtil
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.LyricDrawer
import app.databinding.ActivityTestScoreBinding
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.LyricReader

class TestScoreActivity : BasicActivity() {
    lateinit var binding: ActivityTestScoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestScoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val scoreType = 0
        binding.scoreView.setScoreType(scoreType)
        binding.scoreView.loadWithOffset(
            File(FileUtil.hskPath(), "${200356}.hsk"), false, true,
            LyricReader.read(LyricDrawer.lyricConfig, 200356, false, false, 5),
            -140
        )
        binding.scoreView.setLogFile(File(FileUtil.hskPath(), "data.txt"))
        lifecycleScope.launch(Dispatchers.IO) {
            val pcmFile = File(FileUtil.hskPath(), "recorder2.pcm")
            val data = ByteArray(3528)
            val inputStream = FileInputStream(pcmFile)
            var ts = 0L
            // Only full 3528-byte chunks are fed; a shorter trailing chunk ends the loop and is
            // dropped.
            while (inputStream.read(data) == 3528) {
                // Each chunk advances the timestamp by 20 ms, so the first chunk is stamped 20 and
                // the tenth 200.
                ts += 20L
                binding.scoreView.onAudioData(AudioUtil.toMono(data), ts, false)
            }
            inputStream.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.scoreView.closeLogFile()
    }
}
