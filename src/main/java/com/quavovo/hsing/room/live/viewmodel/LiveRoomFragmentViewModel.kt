package com.quavovo.hsing.room.live.viewmodel

import androidx.lifecycle.ViewModel
import app.util.PreferenceStore2
import fk.BackpackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import ui.GiftRepository

/**
 * The live room page's own state: the world boss state the room announced and whether the
 * expiring-gift guide was already shown.
 */
class LiveRoomFragmentViewModel(
    private val giftRepo: GiftRepository,
    private val backpackRepo: BackpackRepository
) : ViewModel() {

    private val worldBossState = MutableStateFlow(0)

    suspend fun onWorldBossStateChanged(state: Int) {
        worldBossState.emit(state)
    }

    /** The guide is shown once: the flag it leaves stays for later rooms. */
    fun onGiftExpireGuideShown() {
        PreferenceStore2.instance().putBoolean("live_gift_expire_guide", false)
    }
}
