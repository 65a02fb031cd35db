/*
 * Shows one user's card as a dialog anchored to the bottom of the screen, with the user's profile,
 * current and best season rank, and follow, message, home page and report actions. newInstance
 * packs uid, from and an optional sid into the arguments. onActivityCreated starts the
 * SongChallenge.getUserInfo request and reads the follow relation. Both results land in the two
 * StateFlows that the Compose content built in onCreateView collects. Follow and unfollow go
 * through FocusManager with a result code; EventBus hands the outcome to onEvent, which toasts on
 * failure and reloads the follow state. onStart sizes and positions the window once it exists.
 */
package com.quavovo.hsing.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.ChatActivity
import com.quavovo.hsing.activity.ReportActivity
import com.quavovo.hsing.activity.UserHomeActivity
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.ChallengerUserCard
import com.quavovo.hsing.views.HeadPortraitView as AvatarView
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.DialogHandle
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.ToastHelper
import com.quavovo.hsing.views.NickLayout as UserNameView
import compose.textSp
import app.event.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.HttpCallBack
import net.HttpClient
import fq.NetworkUtils
import res.id2Str
import res.resStr
import theme.AppTheme as HSingTheme
import app.util.ApiConfig
import app.util.DimenUtils as DisplayUtil
import app.util.RoomManager as FocusManager
import app.util.ResourceProvider as ResHelper
import app.util.Analytics as StatHelper
import app.util.StringFormatter.format
import java.lang.ref.WeakReference

class ChallengerUserCardDialog : BasicFragment(), EventBus.EventListener {

    /**
     * Besides newInstance, each function here only forwards to a private member of the given
     * instance. This lets code outside the class read the two state flows, open the unfollow
     * prompt or draw the card.
     */
    companion object {
        /**
         * These codes are passed to FocusManager as the result tag and are also the EventBus
         * types registered below. onEvent matches on them, so the two uses must stay identical.
         */
        private const val CMD_FOCUS_USER_COMMUNITY = 3103
        private const val CMD_FOCUS_USER_CANCEL_COMMUNITY = 3203

        /**
         * Builds the fragment with its arguments. uid and from are always stored. sid is stored
         * only when non-null, so getString("sid") in onCreateView returns null for a missing sid
         * and the report link stays hidden.
         */
        fun newInstance(uid: Int, sid: String?, from: String): ChallengerUserCardDialog {
            val dialog = ChallengerUserCardDialog()
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            bundle.putString("from", from)
            if (sid != null) {
                bundle.putString("sid", sid)
            }
            dialog.arguments = bundle
            return dialog
        }

        /** The dialog's card state, for the card's content and its loader. */
        fun getCardState(dialog: ChallengerUserCardDialog): MutableStateFlow<ChallengerUserCard?> = dialog.cardState

        /** The dialog's follow state, for the room-state emitter. */
        fun getFocusState(dialog: ChallengerUserCardDialog): MutableStateFlow<Int> = dialog.focusState

        /** Asks whether to stop following the user, for the card's content. */
        fun showCancelFocusDialog(dialog: ChallengerUserCardDialog, uid: Int) = dialog.showUnfollowDialog(uid)

        /** Draws the card, for the card's content. */
        @Composable
        fun renderMainLayout(
            dialog: ChallengerUserCardDialog,
            card: ChallengerUserCard?,
            sid: String?,
            onFocusClick: (Boolean, Int) -> Unit,
            onMessageClick: (Int) -> Unit,
            onHomePageClick: (Int) -> Unit,
            onReportClick: (ChallengerUserCard) -> Unit
        ) = dialog.mainLayout(card, sid, onFocusClick, onMessageClick, onHomePageClick, onReportClick)

        /** The follow state collected by the card's content. */
        fun getFocusStateValue(state: State<Int>): Int = state.value
    }

    // 用戶詳細資料
    private val cardState = MutableStateFlow<ChallengerUserCard?>(null)

    // 關注狀態：0=未關注 1=互相關注 2=已關注
    private val focusState = MutableStateFlow(0)

    /**
     * Runs after the view exists, so viewLifecycleOwner can scope the coroutine below. Starts the
     * profile request, subscribes to the two follow result codes, seeds focusState and logs a
     * display event, in that order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getInt falls back to 0 if the key is absent; newInstance always sets it.
        val uid = requireArguments().getInt("uid")

        fetchUserInfo(uid)

        // 監聽焦點事件
        EventBus.getInstance().register(this, CMD_FOCUS_USER_COMMUNITY, CMD_FOCUS_USER_CANCEL_COMMUNITY)
        // The FocusManager lookups run in a coroutine scoped to the view lifecycle rather than the
        // fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            val focused = FocusManager.getInstance().isFollowing(uid)
            val bilateral = FocusManager.getInstance().isFollowedBy(uid)
            // Maps the two flags to the code the card uses. Following and followed back gives 1,
            // following only gives 2, and not following gives 0 whatever isFollowedBy returns. For
            // example, focused=true and bilateral=false emits 2, which picks the followed-only
            // icon.
            focusState.emit(if (focused) if (bilateral) 1 else 2 else 0)
        }

        val event_map = HashMap<String, Any>()

        // The logged entrance type depends only on whether the card is one's own. The same own-uid
        // test decides in mainLayout whether the action row and the report link can appear.
        if (uid == HSingApplication.getInstance().uid) {
            event_map["Kicking_cardentrance_type"] = "主人態名片"
        } else {
            event_map["Kicking_cardentrance_type"] = "客人態名片"
        }
        // The !! relies on newInstance always storing from as a non-null String.
        event_map["Kicking_cardentrance_local"] = requireArguments().getString("from")!!
        StatHelper.logEvent("display_Kicking_minicard_popup", event_map)
    }

    /**
     * Returns a ComposeView instead of an inflated layout. sid is read once here and captured by
     * the content.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val sid = requireArguments().getString("sid")

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // collectors of cardState and focusState stop with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                HSingTheme {
                    // Recomposes when CardLoadCallback emits the loaded card. Until then card is
                    // null and mainLayout draws only the empty card background, with no avatar.
                    val card by cardState.collectAsState()
                    mainLayout(
                        card = card,
                        sid = sid,
                        onFocusClick = { focused, uid ->
                            if (focused) {
                                showUnfollowDialog(uid)
                            } else {
                                FocusManager.getInstance().follow(uid, CMD_FOCUS_USER_COMMUNITY)
                            }
                        },
                        onMessageClick = { uid ->
                            ChatActivity.start(requireActivity(), uid)
                        },
                        onHomePageClick = { uid ->
                            UserHomeActivity.start(requireActivity(), uid)
                        },
                        onReportClick = {
                            ReportActivity.start(requireActivity(), it.base_info.uid)
                        }
                    )
                }
            }
        }
    }

    /**
     * Pairs with the register call in onActivityCreated, so this fragment stops being a listener
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消監聽焦點事件
        EventBus.getInstance().unregister(this)
    }

    /**
     * Receives results for the follow and unfollow requests tagged with the two codes. A failure
     * shows a toast, and success shows nothing here, because the reload below updates the icon.
     */
    override fun onEvent(event: EventBus.EventMessage) {
        when (event.what) {
            CMD_FOCUS_USER_COMMUNITY -> if (!event.success) {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    ResHelper.getInstance().getString(R.string.fail_focus)
                )
            }

            CMD_FOCUS_USER_CANCEL_COMMUNITY -> if (!event.success) {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    ResHelper.getInstance().getString(R.string.fail_cancel_focus)
                )
            }
        }
        // 重新載入焦點狀態
        viewLifecycleOwner.lifecycleScope.launch {
            // After every delivered result, success or not, both flags are read again from
            // FocusManager and mapped with the same 1/2/0 rule as onActivityCreated. The icon
            // therefore shows what FocusManager holds, not what the request was meant to do.
            val uid = requireArguments().getInt("uid")
            val focused = FocusManager.getInstance().isFollowing(uid)
            val bilateral = FocusManager.getInstance().isFollowedBy(uid)
            focusState.emit(if (focused) if (bilateral) 1 else 2 else 0)
        }
    }

    /**
     * Draws back to front inside a box padded 40dp from the top, with both children centred at the
     * top. First comes a 474dp purple column with rounded top corners, drawn 37.5dp lower than its
     * slot, and then the avatar. With a null card, only the empty column is drawn.
     */
    @Composable
    private fun mainLayout(
        card: ChallengerUserCard?,
        sid: String?,
        onFocusClick: (Boolean, Int) -> Unit,
        onMessageClick: (Int) -> Unit,
        onHomePageClick: (Int) -> Unit,
        onReportClick: (ChallengerUserCard) -> Unit
    ) {
        Box(
            modifier = Modifier.padding(top = 40.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            painterResource(R.drawable.login_ic_hp_nor)
            // offset moves the drawing but not the measured size. The card's drawn bottom
            // therefore lies at 40 + 474 + 37.5 = 551.5dp, which is the window height set in
            // onStart.
            Column(
                modifier = Modifier
                    .height(474.dp)
                    .fillMaxWidth()
                    .offset(y = 37.5.dp)
                    .background(
                        Color(0xFF482ACC),
                        RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (card != null) {
                    val userInfo = card.base_info
                    // 看別人的名片且在房間內時才顯示檢舉
                    if (userInfo.uid != HSingApplication.getInstance().uid && sid != null) {
                        Spacer(modifier = Modifier.height(13.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            Text(
                                text = R.string.report.id2Str,
                                modifier = Modifier.clickable { onReportClick(card) },
                                color = Color(0xCCFFFFFF),
                                fontSize = textSp(15)
                            )
                            Spacer(modifier = Modifier.width(15.dp))
                        }
                        Spacer(modifier = Modifier.height(11.dp))
                    } else {
                        // Takes the place of the report row and its 13dp and 11dp spacers when the
                        // link is hidden.
                        Spacer(modifier = Modifier.height(45.dp))
                    }
                    // factory creates the name view once. update runs again on recomposition, so a
                    // newly loaded card's base_info reaches the existing view.
                    AndroidView(
                        factory = { context -> UserNameView(context) },
                        update = { it.setUserInfo(userInfo) }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // uid_d is a format string filled with the numeric uid.
                        Text(
                            text = format(R.string.uid_d.id2Str, userInfo.uid),
                            color = Color(0xE6FFFFFF),
                            fontSize = textSp(12)
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_area_white),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp)
                        )
                        Spacer(modifier = Modifier.width(1.dp))
                        // A null zone shows as an empty string next to the area icon.
                        Text(
                            text = userInfo.zone ?: "",
                            color = Color(0xE6FFFFFF),
                            fontSize = textSp(12)
                        )
                    }
                    Spacer(modifier = Modifier.height(10.5.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = R.string.fans_num.id2Str,
                            color = Color(0xE6FFFFFF),
                            fontSize = textSp(14)
                        )
                        Spacer(modifier = Modifier.width(11.dp))
                        Text(
                            text = userInfo.fansNum.toString(),
                            color = Color(0xFFFFFFFF),
                            fontSize = textSp(16)
                        )
                        Spacer(modifier = Modifier.width(22.dp))
                        // 作品數
                        Text(
                            text = R.string.works2.id2Str,
                            color = Color(0xE6FFFFFF),
                            fontSize = textSp(14)
                        )
                        Spacer(modifier = Modifier.width(11.dp))
                        Text(
                            text = userInfo.musicAmount.toString(),
                            color = Color(0xFFFFFFFF),
                            fontSize = textSp(16)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.height(44.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(35.dp))
                        // A null or empty sign falls back to the no_sign text. Otherwise each run
                        // of line breaks becomes one space, so "hi\n\nthere" becomes "hi there".
                        // The result is then cut to two lines with an ellipsis.
                        val signText = if (userInfo.sign.isNullOrEmpty()) {
                            R.string.no_sign.resStr
                        } else {
                            userInfo.sign!!.replace("\n+".toRegex(), " ")
                        }
                        // weight(1f) gives the text the width left between the two 35dp spacers.
                        Text(
                            text = signText,
                            modifier = Modifier.weight(1f),
                            color = Color(0xFFFFFFFF),
                            fontSize = textSp(15),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(modifier = Modifier.width(35.dp))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_challenger_user_card_line),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // Two 162.5dp panels and a 15dp gap make 340dp in total. The current season is
                    // on the left and the best result on the right.
                    Row {
                        seaseonLayout(card, false)
                        Spacer(modifier = Modifier.width(15.dp))
                        seaseonLayout(card, true)
                    }
                    // Takes the remaining column height, so the action row sits at the bottom of
                    // the 474dp card.
                    Spacer(modifier = Modifier.weight(1f))
                    // Follow, message and home page are offered only on another user's card.
                    if (userInfo.uid != HSingApplication.getInstance().uid) {
                        // Collected only inside this branch, so one's own card never observes
                        // focusState.
                        val focus by focusState.collectAsState()
                        Row(
                            modifier = Modifier
                                .height(49.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Codes 1 and 2 both count as followed, so tapping either opens the
                            // unfollow prompt. Code 0 sends a follow request directly.
                            Row(
                                modifier = Modifier
                                    .clickable { onFocusClick(focus != 0, userInfo.uid) }
                                    .weight(1f)
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Picks the icon by code: 1 is mutual follow, 2 is followed only,
                                // and any other value gets the not-followed icon.
                                Image(
                                    painter = painterResource(
                                        if (focus == 1) R.drawable.kroom_focused_each2
                                        else if (focus == 2) R.drawable.kroom_has_foucsed2
                                        else R.drawable.kroom_card_focus_icon2
                                    ),
                                    contentDescription = null
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Text(
                                    text = R.string.focus_short.id2Str,
                                    color = Color(0xFFFFFFFF),
                                    fontSize = textSp(16)
                                )
                            }
                            // This divider and the one below split the row into three equal-weight
                            // cells.
                            Divider(
                                modifier = Modifier
                                    .width(0.5.dp)
                                    .height(10.dp)
                                    .clip(RoundedCornerShape(0.5.dp)),
                                color = Color(0x7FFFFFFF)
                            )
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .clickable { onMessageClick(userInfo.uid) },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = R.string.private_message.id2Str,
                                    color = Color(0xFFFFFFFF),
                                    fontSize = textSp(16)
                                )
                            }
                            Divider(
                                modifier = Modifier
                                    .width(0.5.dp)
                                    .height(10.dp)
                                    .clip(RoundedCornerShape(0.5.dp)),
                                color = Color(0x7FFFFFFF)
                            )
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .clickable { onHomePageClick(userInfo.uid) },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = R.string.home_page.id2Str,
                                    color = Color(0xFFFFFFFF),
                                    fontSize = textSp(16)
                                )
                            }
                        }
                    }
                }
            }
            // Drawn after the column, so the avatar lies on top of the card where both meet at the
            // top centre.
            if (card != null) {
                AndroidView(
                    factory = { context -> AvatarView(context) },
                    update = { it.setUserInfo(card.base_info) }
                )
            }
        }
    }

    /**
     * Draws one rank panel. isBest picks top_level_info, total_pk_times and total_win_rate;
     * otherwise it uses level_info, pk_times and win_rate. The background image fills the fixed
     * 162.5 by 194.5dp box, and the column is laid over it.
     */
    @Composable
    private fun seaseonLayout(card: ChallengerUserCard, isBest: Boolean) {
        Box(
            modifier = Modifier
                .width(162.5.dp)
                .height(194.5.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.bg_challenger_season_rank),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_challenger_title_left),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The panel title is greatest_score for the best panel and curr_season for the
                    // current one.
                    Text(
                        text = (if (isBest) R.string.greatest_score else R.string.curr_season).resStr,
                        color = Color(0xFFFFFFFF),
                        fontSize = textSp(13),
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_challenger_title_right),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                // Coil loads lv_icon asynchronously into a fixed 70dp box.
                AsyncImage(
                    model = (if (isBest) card.top_level_info else card.level_info).lv_icon,
                    contentDescription = null,
                    modifier = Modifier.size(70.dp)
                )
                Spacer(modifier = Modifier.height(1.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only the best panel at a top level adds a count after the title. The current
                    // panel and any non-top level show just lv_title.
                    if ((if (isBest) card.top_level_info else card.level_info).is_top_lv == 1) {
                        if (isBest) {
                            Text(
                                text = card.top_level_info.lv_title,
                                color = Color(0xFFFFFFFF),
                                fontSize = textSp(14)
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            // The escape is a multiplication sign, so top_lv_times 3 shows as ×3.
                            Text(
                                text = String.format("\u00d7%d", card.top_level_info.top_lv_times),
                                color = Color(0xFFFFE67D),
                                fontSize = textSp(13)
                            )
                        } else {
                            Text(
                                text = card.level_info.lv_title,
                                color = Color(0xFFFFFFFF),
                                fontSize = textSp(14)
                            )
                        }
                    } else {
                        Text(
                            text = (if (isBest) card.top_level_info else card.level_info).lv_title,
                            color = Color(0xFFFFFFFF),
                            fontSize = textSp(14)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(1.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // 最高段位顯示星數，其餘顯示三顆星
                    if ((if (isBest) card.top_level_info else card.level_info).is_top_lv == 1) {
                        // At a top level this draws one 16dp star and the star count as a number,
                        // so counts above three still show.
                        Image(
                            painter = painterResource(R.drawable.ic_challenger_star),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = (if (isBest) card.top_level_info else card.level_info).lv_stars.toString(),
                            color = Color(0xFFFFE67D),
                            fontSize = textSp(12)
                        )
                    } else {
                        // Other levels get three 15dp stars lit at thresholds 1, 2 and 3. lv_stars
                        // 2 gives lit, lit, grey; 0 or less gives all grey; anything above 3 gives
                        // all lit.
                        Image(
                            painter = painterResource(
                                if ((if (isBest) card.top_level_info else card.level_info).lv_stars >= 1)
                                    R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Image(
                            painter = painterResource(
                                if ((if (isBest) card.top_level_info else card.level_info).lv_stars >= 2)
                                    R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Image(
                            painter = painterResource(
                                if ((if (isBest) card.top_level_info else card.level_info).lv_stars >= 3)
                                    R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = (if (isBest) card.total_pk_times else card.pk_times).toString(),
                            color = Color(0xCCFFFFFF),
                            fontSize = textSp(14)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // kick_times3 labels the overall count on the best panel, and kick_times2
                        // the season count.
                        Text(
                            text = (if (isBest) R.string.kick_times3 else R.string.kick_times2).id2Str,
                            color = Color(0xE6FFE67D),
                            fontSize = textSp(11)
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(15.dp)
                            .clip(RoundedCornerShape(0.5.dp)),
                        color = Color(0x7FFFFFFF)
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The rate is shown as its string form with a percent sign appended, so 62
                        // shows as 62%.
                        Text(
                            text = "${if (isBest) card.total_win_rate else card.win_rate}%",
                            color = Color(0xCCFFFFFF),
                            fontSize = textSp(14)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = R.string.kick_win_rate2.id2Str,
                            color = Color(0xE6FFE67D),
                            fontSize = textSp(11)
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests SongChallenge.getUserInfo for target_uid and shows a loading dialog in the
     * meantime. The loading dialog is handed to the HttpCallBack base of CardLoadCallback. The
     * result reaches the UI only through cardState.
     */
    private fun fetchUserInfo(uid: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "SongChallenge.getUserInfo"
        params["target_uid"] = uid

        val dialog = LoadingDialog(requireContext())
        dialog.show()

        // The callback holds this fragment only through a WeakReference.
        val cb: HttpCallBack<ChallengerUserCard> = CardLoadCallback(dialog, this)
        HttpClient.request(
            ApiConfig.baseUrl,
            "SongChallenge.getUserInfo",
            HttpClient.HttpMethod.GET,
            params,
            cb,
            0,
            null
        )
    }

    /**
     * Window settings are applied here, after the dialog window exists. Every call is skipped
     * while dialog is null.
     */
    override fun onStart() {
        super.onStart()
        // The window is full width and 551.5dp tall, converted to pixels. That is the 40dp top
        // padding plus the 474dp card plus its 37.5dp offset.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dp2px(551.5f)
        )
        // The transparent window background lets the rounded purple card and the area above it
        // show through, instead of a filled rectangle.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val lp = dialog?.window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.dimAmount = 0.7f
        // The changed gravity and dim take effect only when the attributes are written back to the
        // window.
        dialog?.window?.attributes = lp
    }

    /**
     * Asks before unfollowing. The prompt can be dismissed neither by back nor by an outside
     * touch, so one of its two buttons must be chosen.
     */
    private fun showUnfollowDialog(uid: Int) {
        val dialog = CommonDialog(requireActivity())
        dialog.setTitle(HSingApplication.getResString(R.string.tip))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setMessage(ResHelper.getInstance().getString(R.string.cancel_focus_tip1))
        dialog.setConfirmButton(
            ResHelper.getInstance().getString(R.string.cancel_focus)
        ) { d: DialogHandle, _: Int ->
            d.cancel()
            // Without a network, no request is sent and focusState stays as it is. With one, the
            // result comes back to onEvent under the unfollow code.
            if (NetworkUtils.isNetworkAvailable()) {
                FocusManager.getInstance().unfollow(uid, CMD_FOCUS_USER_CANCEL_COMMUNITY)
            } else {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    ResHelper.getInstance().getString(R.string.net_is_invalid_tip)
                )
            }
        }
        dialog.setCancelButton(
            ResHelper.getInstance().getString(R.string.continue_focus)
        ) { d: DialogHandle, _: Int -> d.cancel() }

        dialog.show()
    }

    /**
     * The class is nested, not inner, so it holds no implicit reference to the fragment. The
     * fragment is kept only in the WeakReference below.
     */
    private class CardLoadCallback(
        dialog: LoadingDialog?,
        card: ChallengerUserCardDialog
    ) : HttpCallBack<ChallengerUserCard>(dialog) {

        private val ref = WeakReference(card)

        override fun onPostSuccess(result: ChallengerUserCard, filterStr: String?) {
            // If the fragment has already been collected, the result is dropped.
            val card = ref.get() ?: return
            // Emits on the fragment's lifecycleScope, which is cancelled once the fragment is
            // destroyed, so a late result is not emitted. Otherwise the Compose content collecting
            // cardState redraws with the loaded card.
            card.lifecycleScope.launch {
                card.cardState.emit(result)
            }
        }
    }
}
