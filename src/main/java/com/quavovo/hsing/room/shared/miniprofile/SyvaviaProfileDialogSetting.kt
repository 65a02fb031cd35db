package com.quavovo.hsing.room.shared.miniprofile

/**
 * The mini profile card of the voice-game room: gift, message, follow and report; no room
 * management, mic, kick or invite.
 */
class SyvaviaProfileDialogSetting : MiniProfileDialogSetting(
    showGift = true,
    showManage = false,
    showMic = false,
    showKick = false,
    showInvite = false,
    showSendMsg = true,
    showFollow = true,
    showReport = true,
)
