package live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The live room's dialog state shared by its views: the room's views and dialogs read it from the app store. */
class TaskViewModel : ViewModel() {

    private val showPanel = MutableLiveData<Boolean>()

    private val activityPendant = MutableLiveData<Boolean>()

    /** Whether the room's nobility entry is hidden. */
    val hideNobility = MutableLiveData<Boolean>()

    /** True while the task panel is open. */
    fun getShowPanel(): LiveData<Boolean> = showPanel

    /** Whether the room shows the game activity's pendant. */
    fun getActivityPendant(): LiveData<Boolean> = activityPendant
}
