/*
 * Decodes each non-null config string in three steps: Base64, then UTF-8 text, then HashUtil.xor
 * with a key that StringUtils.keyOf builds from the application's package name. It then parses the
 * result as JSON into a SyvaviaVoiceConfig and joins the room with it on the IO dispatcher.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.google.gson.Gson
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.room.syvavia.bean.SyvaviaVoiceConfig
import hi.HashUtil
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ml.Base64Codec
import app.util.Logger
import app.util.StringUtils

/**
 * Turns each emitted config string into a SyvaviaVoiceConfig and joins the audio room with it.
 * Null emissions are ignored.
 */
class ConfigCollector(private val fragment: SyvaviaFragment) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value != null) {
            val decodeEncrypt = Base64Codec.decode(value)
            val decodeStr = String(decodeEncrypt, StandardCharsets.UTF_8)
            // The key depends on the running package name, so this decoding only matches strings
            // produced for the same package.
            val decrypt = HashUtil.xor(decodeStr, StringUtils.keyOf(HSingApplication.getInstance().packageName, "utf-8"))
            Logger.debug("syvavia-log", "configure $decrypt")
            // Malformed JSON makes Gson throw, which leaves emit and ends the collection before
            // any room join.
            val config = Gson().fromJson(decrypt, SyvaviaVoiceConfig::class.java)
            Logger.info("syvavia-log", "音频房间号：${fragment.viewModel.getRoomId2()}")
            // emit suspends until joinRoomCoroutine returns on the IO dispatcher, so the next
            // config waits for this join to finish.
            withContext(Dispatchers.IO) {
                joinRoomCoroutine(config, fragment)
            }
        }
    }

}
