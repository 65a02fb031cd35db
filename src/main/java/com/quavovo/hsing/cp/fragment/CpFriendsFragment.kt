/*
 * Shows a single centred text. It shows a no-data message when the friend argument is absent.
 * Otherwise it shows the friend's nickname and intimacy once the couple view model answers for
 * that friend's uid, or a load-failure message when the answer is null.
 */
package com.quavovo.hsing.cp.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.couple.CoupleViewModel
import com.hou.ev.R
import com.quavovo.hsing.cp.models.FriendsIntimacyInfo

/**
 * A friend with no couple, chosen from the friends by intimacy ("cp_friends_intimacy_info"): the
 * love between the user and that friend, from the friend love call.
 */
class CpFriendsFragment : Fragment() {

    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        text = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The friend comes from the arguments as a serialized FriendsIntimacyInfo. Without it, no
        // request is made.
        val friend = arguments?.getSerializable("cp_friends_intimacy_info") as FriendsIntimacyInfo?
        if (friend == null) {
            text?.setText(R.string.no_data)
            return
        }
        // The view model is scoped to the activity, so this page shares it with the other couple
        // pages. The answer only ever writes through the nullable text field.
        ViewModelProvider(requireActivity()).get(CoupleViewModel::class.java).getCPInfoWithFriends(friend.uid) { info ->
            if (info == null) {
                text?.setText(R.string.load_fail)
            } else {
                text?.text = "${friend.nickname} \u2661 ${info.intimacy}"
            }
        }
    }
}
