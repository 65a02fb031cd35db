package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The anchor's audio mode: whether the camera is off, so the room shows only the voice. */
class LiveAudioViewModel : ViewModel() {

    val cameraOff = MutableLiveData<Boolean>()

    fun setCameraOff(off: Boolean) {
        cameraOff.value = off
    }
}
