package live.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutines.LiveRoomEventAdapter
import app.event.LiveRoomListener

/** A room listener LiveRoomService registers; it takes every room event with the adapter's no-op bodies. */
class LiveRoomCommonActionViewModel : ViewModel(), LiveRoomListener by object : LiveRoomEventAdapter() {}
