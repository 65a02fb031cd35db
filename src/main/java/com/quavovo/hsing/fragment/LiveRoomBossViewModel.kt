package com.quavovo.hsing.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.UiEvent
import lk.WorldBossRepository

/**
 * The world boss state of a live room. The room tells it the boss state and whether the user is
 * in a link; a started boss (state 1) asks the screen for the battle, any other state hides it.
 */
class LiveRoomBossViewModel(private val repository: WorldBossRepository) : ViewModel() {

    private val events = MutableLiveData<UiEvent>()
    private var state = 0
    private var inLink = 0

    fun getEvents(): LiveData<UiEvent> = events

    fun onWorldBossStateChanged(state: Int, inLink: Int) {
        if (this.state == state && this.inLink == inLink) return
        this.state = state
        this.inLink = inLink
        events.postValue(if (state == 1) ShowWorldBossBattleEvent else HideWorldBossBattleEvent)
    }
}
