/*
 * Shows a loading text, then asks the activity's couple view model for the CP status, passing the
 * cp_id argument or 0. Only an attached CoupleActivity whose loadState is 1 starts the request. On
 * an answer it sets loadState to 0 and navigates on. A null answer shows a failure text and leaves
 * loadState at 1, so a new view of this page asks again.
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
import androidx.navigation.NavOptions
import app.couple.CoupleViewModel
import com.hou.ev.R
import com.quavovo.hsing.cp.activity.CoupleActivity

/**
 * The couple pages' first page while the user's CP status loads (CoupleActivity's loadState 1):
 * then the couple's main page when there is a couple, else the no-couple page, in its place.
 */
class LoadingFragment : Fragment() {

    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        view.setText(R.string.loading)
        text = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val couple = activity as? CoupleActivity ?: return
        // Checking loadState stops the status being requested again once it has been answered and
        // loadState set to 0.
        if (couple.loadState != 1) return
        ViewModelProvider(couple).get(CoupleViewModel::class.java).getCPStatus({ status ->
            if (status == null) {
                text?.setText(R.string.load_fail)
                return@getCPStatus
            }
            couple.loadState = 0
            // Popping up to loadingFragment inclusive takes this page off the back stack, so back
            // from the next page does not land on the loading text.
            val options = NavOptions.Builder().setPopUpTo(R.id.loadingFragment, true).build()
            if (status.cp_id > 0) {
                val bundle = Bundle()
                bundle.putInt("cp_id", status.cp_id)
                couple.navController?.navigate(R.id.coupleMainFragment, bundle, options)
            } else {
                couple.navController?.navigate(R.id.noCpFragment, null, options)
            }
        }, arguments?.getInt("cp_id") ?: 0)
    }
}
