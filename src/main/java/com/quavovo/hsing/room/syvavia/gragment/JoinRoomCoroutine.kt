/*
 * Joins the voice room through native code, using the config's domain and port, the app's current
 * user id and token, and the view model's room id.
 */
package com.quavovo.hsing.room.syvavia.gragment

import JNI.pack.SyvaviaMicJNI
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.room.syvavia.bean.SyvaviaVoiceConfig

fun joinRoomCoroutine(voiceConfig: SyvaviaVoiceConfig, fragment: SyvaviaFragment) {
    SyvaviaMicJNI.joinRoom(
        voiceConfig.domain,
        voiceConfig.port,
        HSingApplication.getInstance().getUid(),
        HSingApplication.getInstance().getToken(),
        fragment.viewModel.getRoomId2()
    )
}
