package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the live room plays music now; the room's views mark the more button while it does. */
class LivePlayViewModel : ViewModel() {
    val playState = MutableLiveData<Boolean>()

    fun isPlaying(): Boolean = playState.value == true
}
