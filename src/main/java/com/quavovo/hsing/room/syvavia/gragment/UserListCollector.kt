/*
 * Logs each user's uid and seat index, then stores the list in the view model before handing the
 * same list to the seat view. An empty list is still stored and passed on.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import kotlinx.coroutines.flow.FlowCollector
import app.util.Logger

class UserListCollector(private val fragment: SyvaviaFragment) : FlowCollector<List<SyvaviaUser>> {

    override suspend fun emit(value: List<SyvaviaUser>) {
        value.forEach {
            Logger.debug("syvavia-log", "更坐席：user:${it.uid},${it.index}")
        }
        fragment.viewModel.setSongUsers(value)
        fragment.binding.userListView.setUsers(value)
    }

}
