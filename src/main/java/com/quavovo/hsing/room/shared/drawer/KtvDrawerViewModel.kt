package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.ViewModel
import tm.DrawerRepository
import zm.RoomTaskDataSource

/** The KTV room drawer's view model, over the drawer's data and the room tasks. */
class KtvDrawerViewModel(
    private val repository: DrawerRepository,
    private val taskDataSource: RoomTaskDataSource
) : ViewModel()
