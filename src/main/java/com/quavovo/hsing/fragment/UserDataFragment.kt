package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hou.ev.R

/**
 * The data page of a user space: the shown user's sign, zone and birthday, read from the user
 * space that holds the page.
 */
class UserDataFragment : Fragment() {
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_user_data, container, false) as ViewGroup
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(rows)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
    }

    /** Shows the user space's user again; nothing while the page has no view or no user. */
    fun refreshUserInfo() {
        val list = rows ?: return
        val info = (parentFragment as? UserSpaceFragment)?.getUserInfo() ?: return
        list.removeAllViews()
        for (text in listOf(info.sign, info.zone, info.birthday)) {
            if (text.isNullOrEmpty()) continue
            list.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(40, 24, 40, 24)
            })
        }
    }
}
