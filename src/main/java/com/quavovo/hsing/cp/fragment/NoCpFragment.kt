/*
 * Builds a vertical layout whose first child is a title and fills the rows below it from the
 * activity-scoped couple view model. The fragment registers its friends-intimacy callback under a
 * fixed key before asking for the list. It removes that callback when its view is destroyed, so
 * only a live view is filled.
 */
package com.quavovo.hsing.cp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.couple.CoupleViewModel
import app.event.EventBus
import com.quavovo.hsing.cp.models.FriendsIntimacyInfo

/**
 * The page of a user with no couple: the user's friends by intimacy. Choosing one posts event
 * 10406 with that friend, and CoupleActivity opens the friend's page.
 */
class NoCpFragment : Fragment() {

    private var list: LinearLayout? = null
    private var viewModel: CoupleViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LinearLayout(inflater.context)
        view.orientation = LinearLayout.VERTICAL
        val title = TextView(inflater.context)
        title.text = "No CP yet"
        view.addView(title)
        list = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(CoupleViewModel::class.java).also {
            // The callback is registered before the list is requested, so the answer to this
            // request has a receiver.
            it.addFriendsIntimacyCallback(KEY) { _, _, friends -> show(friends) }
            it.getFriendsIntimacyList(true)
        }
    }

    override fun onDestroyView() {
        // Removing the callback under the same KEY ends updates from the shared view model to rows
        // of a destroyed view.
        viewModel?.removeFriendsIntimacyCallback(KEY)
        super.onDestroyView()
    }

    private fun show(friends: List<FriendsIntimacyInfo>?) {
        val list = list ?: return
        // Removes every child but the title at index 0 before adding new rows, so repeated answers
        // replace the rows instead of piling up. With only the title present, the count removed is
        // 0. A null friends list leaves just the title.
        list.removeViews(1, list.childCount - 1)
        friends?.forEach { friend ->
            val row = TextView(list.context)
            row.text = "${friend.nickname} \u2661 ${friend.intimacy}"
            row.setOnClickListener {
                val message = EventBus.EventMessage(10406)
                message.data = friend
                EventBus.getDefault().post(message)
            }
            list.addView(row)
        }
    }

    companion object {
        private const val KEY = "noCpFragment"
    }
}
