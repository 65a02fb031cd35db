package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import kotlinx.coroutines.launch
import viewmodel.LiveStatusViewModel

/**
 * The state of the user's own link connection in a live room, shared by the link seats: whether a
 * connection is being set up, and whether there is none at all.
 */
class CpLevelHolder : ViewModel() {
    private var connecting = false
    private var connected = false

    fun isConnecting(): Boolean = connecting

    fun isEmpty(): Boolean = !connecting && !connected

    /** Whether the user's own link has started (the link call is connected). */
    fun isLinkStarted(): Boolean = connected

    fun setLinkStarted(started: Boolean) {
        connected = started
        connecting = false
    }

    /** The seats changed: the room's status (its media urls) is read again from the server. */
    fun reportLatestLiveRoomStatus() {
        val status = ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(), SharedViewModelFactorySupplier.INSTANCE.invoke())
            .get(LiveStatusViewModel::class.java)
        viewModelScope.launch { status.reportLatestStatus() }
    }
}
