/*
 * Hosts the couple pages in a navigation graph whose start screen depends on the page_typed intent
 * extra, and moves between those screens in response to event-bus messages. onCreate inflates the
 * graph, picks the start destination, passes the intent extras on as arguments and registers for
 * event codes. onEvent turns incoming intimacy and rank data into bundles for navigate calls. Back
 * presses first give the main couple fragment a chance to refuse, then pop the navigation stack,
 * and fall back to the default activity behavior when nothing is left to pop.
 */
package com.quavovo.hsing.cp.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.event.EventBus
import app.util.StatusBarUtils
import com.hou.ev.R
import com.quavovo.hsing.activity.BasicActivity
import com.quavovo.hsing.cp.fragment.CoupleMainFragment
import com.quavovo.hsing.cp.models.FriendsIntimacyInfo
import com.quavovo.hsing.cp.models.RankInfo

class CoupleActivity : BasicActivity(), EventBus.EventListener {

    /**
     * Assigned once in onCreate and null before that, so callers use safe calls.
     */
    var navController: NavController? = null
        private set
    private var pageType: Int = 0
    /**
     * Set to 1 only when the activity opens on the loading screen (page type 4); otherwise it
     * stays 0.
     */
    var loadState: Int = 0

    /**
     * The listener stays registered until finish is called or the activity is destroyed.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        navController?.run {
            if (currentDestination?.id == R.id.coupleMainFragment) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                var couple: CoupleMainFragment? = null
                navHostFragment?.childFragmentManager?.fragments?.forEach {
                    if (it is CoupleMainFragment) {
                        couple = it
                    }
                }
                // the main fragment may consume the back press itself
                couple?.let {
                    // When canPopBack is false the fragment has handled the press, so nothing is
                    // popped.
                    if (!it.canPopBack()) {
                        return
                    }
                }
            }
        }
        // popBackStack returns false when nothing is left to pop, for example at the start
        // destination, so the activity then handles back normally.
        if (navController?.popBackStack() == false) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_couple_pages)
        StatusBarUtils.setStatusBarDark(this, false)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        pageType = intent.getIntExtra("page_typed", 0)

        val navGraph =
            navController!!.navInflater.inflate(R.navigation.navigation_couple_pages)

        val args = intent.extras
        // Page types outside 0 to 4 keep the graph's own start destination.
        when (pageType) {
            0 -> {
                navGraph.setStartDestination(R.id.noCpFragment)
            }
            1 -> {
                navGraph.setStartDestination(R.id.cpFriendsFragment)
            }
            2 -> {
                // With no intent extras args is null, so couple_self is not set.
                args?.putBoolean("couple_self", true)
                navGraph.setStartDestination(R.id.coupleMainFragment)
            }
            3 -> {
                args?.putBoolean("couple_self", false)
                navGraph.setStartDestination(R.id.coupleMainFragment)
            }
            4 -> {
                loadState = 1
                navGraph.setStartDestination(R.id.loadingFragment)
            }
        }
        navController?.setGraph(navGraph, args)

        // Registration comes after navController is set, since onEvent navigates with it.
        EventBus.getDefault().register(
            this,
            10406,
            10404,
            10405
        )
    }

    override fun onEvent(message: EventBus.EventMessage?) {
        when (message?.what) {
            10406 -> {
                // The data must be a FriendsIntimacyInfo; any other type throws here.
                val friendsIntimacyInfo = message?.data as FriendsIntimacyInfo
                if (friendsIntimacyInfo.isHasCP) {
                    val bundle = Bundle()
                    bundle.putInt("cp_id", friendsIntimacyInfo.cp_id)
                    navController?.navigate(R.id.coupleMainFragment, bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "cp_friends_intimacy_info",
                        friendsIntimacyInfo
                    )
                    navController?.navigate(R.id.cpFriendsFragment, bundle)
                }
            }
            10404 -> {
                val cpRankInfo = message?.data as RankInfo
                val bundle = Bundle()
                bundle.putSerializable("page_data", cpRankInfo)
                bundle.putBoolean("couple_self", false)
                // A rank entry without cpInfo throws here instead of navigating.
                bundle.putInt("cp_id", cpRankInfo.cpInfo?.cp_id!!)
                navController?.navigate(R.id.coupleMainFragment, bundle)
            }
        }
    }
}
