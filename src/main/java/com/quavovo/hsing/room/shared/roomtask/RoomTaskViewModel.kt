package com.quavovo.hsing.room.shared.roomtask

import androidx.lifecycle.ViewModel
import zm.RoomTaskDataSource

/** The room tasks' view model, over its own data source. */
class RoomTaskViewModel(private val dataSource: RoomTaskDataSource) : ViewModel()
