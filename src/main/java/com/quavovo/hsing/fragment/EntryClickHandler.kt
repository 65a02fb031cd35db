/*
 * Routes a tap on a number entry to its screen by NumInfoType. Admire always opens and passes the
 * fragment's userInfo. Rank opens the rank record only when the state shows rank, and any other
 * type is ignored. The UiState is read through the State at tap time, not captured when the
 * handler is built.
 */
package com.quavovo.hsing.fragment

import android.content.Intent
import com.quavovo.hsing.activity.AdmireActivity
import com.quavovo.hsing.activity.FansListActivity
import com.quavovo.hsing.activity.SearchFriendActivity
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import app.personal.detail.NumInfoType
import androidx.compose.runtime.State
import tracking.UserSpaceTracker
import app.util.EventTracker

internal class EntryClickHandler(
    private val fragment: UserSpaceFragment,
    private val state: State<UserSpaceViewModel.UiState>,
) : (NumInfoType) -> Unit {

    override fun invoke(type: NumInfoType) {
        with(fragment) {
            when (type) {
                // Fans and focus taps act only on the user's own page; on another's the tap is
                // ignored.
                NumInfoType.FANS -> {
                    if (isOwnPage()) {
                        UserSpaceTracker.trackFansClick()
                        // requireContext throws if the fragment is detached, so this handler
                        // relies on taps arriving while it is attached.
                        requireContext().startActivity(Intent(requireContext(), FansListActivity::class.java).also {
                            it.putExtra("extra_query_type", 2)
                        })
                    }
                }

                NumInfoType.FOCUS -> {
                    if (isOwnPage()) {
                        UserSpaceTracker.trackFocusClick()
                        requireContext().startActivity(Intent(requireContext(), SearchFriendActivity::class.java).also {
                            it.putExtra("extra_parent_pos", 0)
                        })
                    }
                }

                NumInfoType.ADMIRE -> {
                    requireContext().startActivity(Intent(requireContext(), AdmireActivity::class.java).also {
                        it.putExtra("userInfo", userInfo)
                    })
                }

                NumInfoType.RANK -> {
                    // This is checked at tap time, so a hidden rank entry does nothing and no
                    // event is tracked.
                    if (!state.value.numState.isShowRank) return
                    // Own-page and other-page rank taps are tracked as different events.
                    if (isOwnPage()) EventTracker.trackRankClick()
                    else EventTracker.trackRankViewClick()
                    // The record is opened for personalUid in both modes.
                    RankRecordActivity.Companion(null).start(personalUid)
                }

                else -> {}
            }
        }
    }
}
