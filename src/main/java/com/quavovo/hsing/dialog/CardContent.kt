/*
 * Compose entry for the challenger card dialog: reads the card from the dialog's state flow,
 * builds four user-action lambdas and hands them all, with the card and name, to renderMainLayout.
 */
package com.quavovo.hsing.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.ChallengerUserCard
import com.quavovo.hsing.views.ToastHelper
import fq.NetworkUtils
import app.util.Analytics
import app.util.NavUIHelper
import app.util.ResourceProvider
import app.util.RoomManager

private class CardContent(
    private val dialog: ChallengerUserCardDialog,
    private val name: String?,
) {
    @Composable
    operator fun invoke() {
        // collectAsState recomposes this function whenever the card flow emits, such as after
        // CardLoadCallback loads a card.
        val card = ChallengerUserCardDialog.getCardState(dialog).collectAsState().value
        // A blacklisted user gets the cancel dialog; otherwise following needs a network, and
        // without one a toast is shown and nothing is sent.
        val onPrivateChatCallback = { isInBlacklist: Boolean, uid: Int ->
            if (isInBlacklist) ChallengerUserCardDialog.showCancelFocusDialog(dialog, uid)
            else if (NetworkUtils.isNetworkAvailable()) RoomManager.getInstance().follow(uid, 3103, 101)
            else ToastHelper.show(HSingApplication.getAppContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip))
            Unit
        }
        val onKickRequest = { uid: Int ->
            Analytics.logEvent("Click_Kicking_minicardpopup_mes", null)
            NavUIHelper.openPrivateChatDetailed(uid, null, false, false, "踢馆赛名片")
            Unit
        }
        val onPrivateChatCallback2 = { uid: Int ->
            Analytics.logEvent("Click_Kicking_profilebt", null)
            NavUIHelper.openUserSpaceWithSource(uid, 1)
            Unit
        }
        // Remembered per name, so this lambda is rebuilt only when name changes; the other three
        // are recreated on every recomposition.
        val onDismissRequest = remember(name) {
            { userCard: ChallengerUserCard ->
                Analytics.logEvent("Click_Kicking_minicardpopup_report", null)
                // name must be non-null by the time this runs, or the !! throws.
                NavUIHelper.openReportWork(userCard.base_info.uid, name!!, 6)
                Unit
            }
        }
        ChallengerUserCardDialog.renderMainLayout(dialog, card, name, onPrivateChatCallback, onKickRequest, onPrivateChatCallback2, onDismissRequest)
    }
}
