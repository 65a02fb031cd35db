package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.ViewModel

/** The H5 (web) dialogs the server configures for the app's screens. */
class H5DialogViewModel : ViewModel() {

    /** The screens an H5 dialog can show on. */
    enum class RoomType {
        MAIN_ACTIVITY, KROOM, LROOM, FRIEND_SONG_ACTIVITY
    }
}
