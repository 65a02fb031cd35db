/*
 * Routes the app to its screens from static helpers, so callers need no Activity of their own.
 * Each helper builds an Intent, a Bundle or an event and hands it on. Activities start through
 * ActivityLauncher with the application context. Web pages go through openWebDialogInManager to
 * WebDialogLauncher.showWithFm. Fragment screens go through FragmentContainerActivity.start with
 * two parallel lists (argument names and type names) plus a Bundle keyed the same way. K-room
 * entry posts event 6601 on EventBus, and gotoChallenger keeps a first-visit time in
 * PreferenceStore. openSyvaviaRoom shuts down the room, live, channel and audio singletons before
 * it asks for the microphone.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import audio.AudioEngine
import app.viewmodel.ChallengerViewModel
import channel.ChannelClient
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.AccountBindingActivity
import com.quavovo.hsing.activity.AlbumGridActivity
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.BindPhoneActivity2
import com.quavovo.hsing.activity.ClanRankHomeActivity
import com.quavovo.hsing.activity.ClanSpaceActivity
import com.quavovo.hsing.activity.EarningCenterActivity
import com.quavovo.hsing.activity.FeedbackIdea720Activity
import com.quavovo.hsing.activity.FeedbackIdeaActivity
import com.quavovo.hsing.activity.FragmentContainerActivity
import com.quavovo.hsing.activity.FriendRelationActivity
import com.quavovo.hsing.activity.GameNotifyActivity
import com.quavovo.hsing.activity.GameNotifyMsgActivity
import com.quavovo.hsing.activity.GoodVoiceRateActivity
import com.quavovo.hsing.activity.HSingChallengerActivity
import com.quavovo.hsing.activity.LocalRecordActivity
import com.quavovo.hsing.activity.MyGiftActivity
import com.quavovo.hsing.activity.PrivateChatV2Activity
import com.quavovo.hsing.activity.QuickSingRingActivity
import com.quavovo.hsing.activity.SearchFriendActivity
import com.quavovo.hsing.activity.SongActivity
import com.quavovo.hsing.activity.SongLibraryActivity
import com.quavovo.hsing.activity.TopicActivity
import com.quavovo.hsing.activity.UserSpaceActivity
import com.quavovo.hsing.activity.WalletActivity
import com.quavovo.hsing.activity.WealthActivity
import com.quavovo.hsing.activity.mall.PersonalityPropActivity
import com.quavovo.hsing.cp.activity.CoupleActivity
import com.quavovo.hsing.cp.models.CPInfo
import com.quavovo.hsing.model.KolUserStatus
import com.quavovo.hsing.model.SessionItem
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.TopicModel
import com.quavovo.hsing.room.syvavia.act.SyvaviaActivity
import com.quavovo.hsing.room.live.ui.CherishJoinedActivity
import com.quavovo.hsing.ui.birthday.BirthdayFriendListHomeActivity
import com.quavovo.hsing.ui.birthday.BirthdayRankPageActivity
import com.quavovo.hsing.ui.birthday.BirthdayWishesPageActivity
import com.quavovo.hsing.ui.birthday.bean.BirthdayFriendInfo
import com.quavovo.hsing.ui.birthday.bean.CheckBirthdayInfo
import com.quavovo.hsing.ui.community.SelectSongFragment
import com.quavovo.hsing.ui.community.circle.CircleConditionFragment
import com.quavovo.hsing.ui.community.circle.CircleEditFragment
import com.quavovo.hsing.ui.community.circle.CircleHomeActivity
import com.quavovo.hsing.ui.community.circle.CircleMemberListFragment
import com.quavovo.hsing.ui.community.circle.CirclesActivity
import com.quavovo.hsing.ui.community.circle.bean.ApplyCreateResp
import com.quavovo.hsing.ui.community.circle.bean.CircleInfo
import com.quavovo.hsing.ui.community.moment.MomentActivity
import com.quavovo.hsing.ui.community.topic.TopicAccompaniesActivity
import com.quavovo.hsing.ui.customaccompany.AccompanyUploadActivity
import com.quavovo.hsing.ui.harmony.HarmonyPickRankActivity
import com.quavovo.hsing.ui.harmony.browse.BrowseSongWorksActivity
import com.quavovo.hsing.ui.recorded.KMusicActivity
import com.quavovo.hsing.ui.songbook.ChorusRecommendActivity
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity
import com.quavovo.hsing.utils.KRoomHandler
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.popwindow.WebDialog
import app.event.EventBus
import helper.PermissionRequester
import hh.ViewUtils
import live.entry.LiveRoomEntry
import fq.NetworkUtils
import router.AppRouter
import web.BundleBuilder
import web.WebDialogLauncher
import java.net.URISyntaxException
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * UI navigation helpers.
 */
class NavUIHelper {

    companion object {
        @JvmOverloads
        @JvmStatic
        fun openWebDialogInManager(
            url: String,
            bundle: Bundle? = null,
            isShowFullMask: Boolean = false,
            statusBarAlpha: Float = 0f,
            forceRoute:Class<out BaseWebViewActivity>? = null,
            callerActivity: AppCompatActivity? = null,
            fm: FragmentManager? = null,
        ): WebDialog {
            // showWithFm takes the route class second, ahead of the bundle, unlike this method's
            // own parameter order. Keep the positions in step if either signature changes.
            return WebDialogLauncher.showWithFm(url, forceRoute, bundle, isShowFullMask, statusBarAlpha, callerActivity, fm)
        }

        /**
         * Opens a web page as a dialog, or as activityClass when one is given. A fixed layout keeps
         * the page at the given height-to-width ratio (0 for the default height).
         */
        @JvmOverloads
        @JvmStatic
        fun openWebDialog(
            url: String,
            bundle: Bundle? = null,
            isFixLayout: Boolean = false,
            ratio: Float = 0f,
            activityClass: Class<out android.app.Activity>? = null,
            callerActivity: AppCompatActivity? = null,
            fm: FragmentManager? = null,
        ): WebDialog? {
            // A fresh Bundle receives a copy of the caller's entries, so the layout keys added
            // below are written into args and not into the caller's bundle.
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            if (isFixLayout) {
                // Both keys are written only for a fixed layout. When isFixLayout is false, the
                // ratio argument is dropped even if it is non-zero.
                args.putBoolean("isFixLayout", true)
                args.putFloat("ratio", ratio)
            }
            // Unlike openWebDialogInManager, the full mask is always off and the status bar alpha
            // always 0 here. activityClass fills showWithFm's route slot.
            return WebDialogLauncher.showWithFm(url, activityClass, args, false, 0f, callerActivity, fm)
        }

        @JvmStatic
        fun openCirclesByPurpose(purpose: Int) {
            val intent = Intent(HSingApplication.getContext(), CirclesActivity::class.java)
            // PURPOSE is the only extra this screen gets from here, and the integer goes through
            // as given.
            intent.putExtra("PURPOSE", purpose)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openQuickSingRing() {
            val mContext = HSingApplication.getContext()
            val intent = Intent(mContext, QuickSingRingActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /** Enters the K-room sid through the room handler (event 6601); scene is where it was opened from. */
        @JvmStatic
        fun openRoom(sid: Int, scene: Int) {
            // The room id and entry scene go under extra_kroom_id and extra_kroom_from, the same
            // keys openKRoomNotify writes. So both senders fill these two fields of the 6601
            // message alike.
            val extras = Bundle()
            extras.putInt("extra_kroom_id", sid)
            extras.putInt("extra_kroom_from", scene)
            val message = EventBus.EventMessage(6601)
            message.extra = extras
            // The method has no return value and learns nothing about whether a room was entered.
            EventBus.getInstance().post(message)
        }

        /** Enters the K-room as openRoom does; onResult tells whether the context was still there to open it from. */
        @JvmStatic
        fun openRoomForResult(context: Context, rid: Int, scene: Int, onResult: (Boolean) -> Unit) {
            // A non-Activity context counts as usable, because the safe cast gives null and null
            // != true is true. Only a finishing Activity gives false. Example: an application
            // context yields opened = true, and a finishing Activity yields false.
            val opened = (context as? android.app.Activity)?.isFinishing != true
            if (opened) {
                openRoom(rid, scene)
            }
            // onResult runs on both paths, after openRoom has posted its event when opened is
            // true.
            onResult(opened)
        }

        @JvmStatic
        fun openAlbumGridPage() {
            val intent = Intent(HSingApplication.getContext(), AlbumGridActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openEarningCenter(anchorStatus: KolUserStatus?) {
            val intent = Intent(HSingApplication.getContext(), EarningCenterActivity::class.java)
            val kolUrlObj = anchorStatus?.kol_url
            // The earning URL falls back to Constants.WEB_EARNING_CENTER when anchorStatus, its
            // kol_url or its earning_url is null. The anchor role falls back to 1 the same way
            // when anchorStatus or kol_role is null.
            val url = kolUrlObj?.earning_url ?: Constants.WEB_EARNING_CENTER
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_anchor", anchorStatus?.kol_role ?: 1)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /**
         * 打开收益中心
         */
        @JvmStatic
        fun openEarning() {
            // Unlike openEarningCenter, this opens Constants.URL_EARNING as a web dialog with
            // default options and passes no anchor data.
            openWebDialogInManager(Constants.URL_EARNING)
        }

        @JvmStatic
        fun openSearchFriend() {
            val intent = Intent(HSingApplication.getContext(), SearchFriendActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openBeVip() {
            openWebDialogInManager(Constants.URL_BE_VIP)
        }

        @JvmStatic
        fun openSelectSongFragment(fromType: Int = 10634){
            // FragmentContainerActivity.start takes three parallel inputs: argument names, the JVM
            // type name of each, and a Bundle holding a value under each name. Index i of both
            // lists must describe the same key. Here the single key extraData carries fromType,
            // and Int::class.java.name is the primitive name int.
            val fieldNames = ArrayList<String>()
            val fieldType = ArrayList<String>()
            val bundle = Bundle()
            val key = "extraData"
            fieldNames.add(key)
            fieldType.add(Int::class.java.name)
            bundle.putInt(key, fromType)
            FragmentContainerActivity.start(HSingApplication.getContext(), SelectSongFragment::class.java, fieldNames,fieldType, bundle)
        }

        @JvmStatic
        fun openBindPhone(data: Intent){
            // The three values are read from a result Intent's extras. A missing one comes back
            // null and is still written, as a null extra, under its new key.
            val token = data.getStringExtra("result_sms_token")
            val mobile = data.getStringExtra("result_sms_mobile")
            val code = data.getStringExtra("result_sms_zone_code")

            // Keys are renamed on the way: result_sms_mobile becomes phone_num, result_sms_token
            // becomes token, and result_sms_zone_code becomes code.
            val intent = Intent().apply {
                putExtra("phone_num", mobile)
                putExtra("token", token)
                putExtra("code", code)
                setClass(HSingApplication.getContext(), BindPhoneActivity2::class.java)
            }
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openBirthdayFriendList(){
            BirthdayFriendListHomeActivity.start()
        }

        @JvmStatic
        fun openContract(anchorStatus: KolUserStatus?) {
            val kolUrlObj = anchorStatus?.kol_url
            // The signing URL falls back to Constants.WEB_CONTRACT when anchorStatus, its kol_url
            // or its signing_url is null.
            val url = kolUrlObj?.signing_url ?: Constants.WEB_CONTRACT
            openWebDialogInManager(url)
        }

        @JvmStatic
        fun openBirthdayRank(uid: Int){
            BirthdayRankPageActivity.start(uid)
        }

        //歌手签约
        @JvmStatic
        fun openSingerSign() {
            // Only the window size type is set on the builder. openNoble passes 2 through the same
            // setter.
            val extras = BundleBuilder()
                .setWindowSizeType(1)
                .create();
            openWebDialogInManager(Constants.URL_SINGER_SIGN, extras)
        }

        @JvmStatic
        fun openBirthdayWishes(friendInfo: BirthdayFriendInfo?, checkInfo: CheckBirthdayInfo?){
            BirthdayWishesPageActivity.start(friendInfo, checkInfo)
        }

        @JvmStatic
        fun openSong(song_id: Int) {
            val intent = Intent(HSingApplication.getContext(), SongActivity::class.java)
            // The song id travels under the accompany_id key.
            intent.putExtra("accompany_id", song_id)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openBrowseSongWorksPage(){
            // The apply block is empty, so the page starts with no extras.
            val intent = Intent(HSingApplication.getContext(), BrowseSongWorksActivity::class.java).apply {

            }
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmOverloads
        @JvmStatic
        fun openSongLibrary(action: String? = "", type: Int = 0) {
            val intent = Intent(HSingApplication.getContext(), SongLibraryActivity::class.java)
            intent.putExtra("action", action)
            intent.putExtra("type", type)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openViewUri(url: String) {
            // No component or package is set, so the system chooses among activities that handle
            // ACTION_VIEW for the parsed URI.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openCherishJoined() {
            val intent = Intent(
                HSingApplication.getContext(),
                CherishJoinedActivity::class.java
            )
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openPersonalityMall(typed: Int) {
            // typed becomes the bundle's pick type. openNoble sets pick type 1 through the same
            // builder.
            val extras = BundleBuilder()
                .setPickType(typed)
                .create()
            openWebDialogInManager(Constants.URL_PERSONALITY_MALL, extras)
        }

        @JvmStatic
        fun openChorusRecommend() {
            val intent = Intent(
                HSingApplication.getContext(),
                ChorusRecommendActivity::class.java
            )
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openAccessTaskPage(from: String) {
            // from is concatenated after an ampersand without URL encoding. For from = "home", the
            // URL gets &access_task_from=home appended to Constants.URL_ACCESS_TASK.
            val url = Constants.URL_ACCESS_TASK + "&access_task_from=" + from
            openWebDialogInManager(url)
        }

        @JvmStatic
        fun openCircleConditionPage(circleApplyCreate: ApplyCreateResp?) {
            val fieldNames = ArrayList<String>()
            val fieldType = ArrayList<String>()
            val bundle = Bundle()
            val key = "extraData"
            fieldNames.add(key)
            // The type name is the full JVM class name, matching the Serializable value stored
            // under extraData. A null circleApplyCreate is stored as null under that key.
            fieldType.add(ApplyCreateResp::class.java.name)
            bundle.putSerializable(key, circleApplyCreate)
            FragmentContainerActivity.start(
                HSingApplication.getContext(),
                CircleConditionFragment::class.java, fieldNames, fieldType, bundle)
        }

        @JvmStatic
        fun openClanOrMain(clanId: Int? = 0, clanTab:Int? = -1, autoApply: Boolean = false) {
            // A null or non-positive clanId sends the user to the main page instead. For example,
            // clanId null, 0 or -3 all reach openMainPage, while 42 opens clan 42 with the given
            // tab and auto-apply flag.
            if ((clanId ?: 0) > 0) {
                openClanSpace(clanId, clanTab, autoApply)
            } else {
                openMainPage()
            }
        }

        @JvmStatic
        fun openCircleEditPage(info: CircleInfo?) {
            val fieldNames = ArrayList<String>()
            val fieldType = ArrayList<String>()
            val bundle = Bundle()
            val key = "extraData"
            fieldNames.add(key)
            // Same single-key pattern as openCircleConditionPage, with CircleInfo as the declared
            // type. A null info is stored as null.
            fieldType.add(CircleInfo::class.java.name)
            bundle.putSerializable(key, info)
            FragmentContainerActivity.start(
                HSingApplication.getContext(),
                CircleEditFragment::class.java,
                fieldNames,
                fieldType, bundle
            )
        }

        @JvmOverloads
        @JvmStatic
        fun openCircleHomePage(circleId: Int, from: String? = "") {
            CircleHomeActivity.start(circleId, from)
        }

        @JvmOverloads
        @JvmStatic
        fun openClanSpace(clanId: Int? = 0, clanTab:Int? = -1, autoApply: Boolean = false) {
            val intent = Intent(HSingApplication.getContext(), ClanSpaceActivity::class.java)
            // Nulls are replaced with the same values the parameters default to: 0 for the clan
            // and -1 for the tab. So a nullable Kotlin argument and an omitted one produce
            // identical extras.
            intent.putExtra("extra_clan_id", clanId ?: 0)
            intent.putExtra("extra_default_tab_index", clanTab ?: -1)
            intent.putExtra("extra_auto_apply", autoApply)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openCircleMembers(circleId: Int, circleName: String?) {
            // Two parallel entries are built in the same order in both lists: extraCircleId with
            // Integer.TYPE.name (the primitive name int) and extraCircleName with
            // java.lang.String. The Bundle stores each value under the matching key.
            val fieldNames = ArrayList<String>()
            val fieldType = ArrayList<String>()
            val bundle = Bundle()
            val keyId = "extraCircleId"
            val keyName = "extraCircleName"
            fieldNames.add(keyId)
            fieldNames.add(keyName)
            fieldType.add(Integer.TYPE.name)
            fieldType.add(String::class.java.name)
            bundle.putInt(keyId, circleId)
            bundle.putString(keyName, circleName)
            FragmentContainerActivity.start(
                HSingApplication.getContext(),
                CircleMemberListFragment::class.java,
                fieldNames,
                fieldType, bundle
            )
        }

        @JvmOverloads
        @JvmStatic
        fun openKRoomNotify(rid: Int, rname: String? = null, doJoin: Boolean = true, from: Int = 0) {
            val data = Bundle().apply {
                putInt("extra_kroom_id", rid)
                putInt("extra_kroom_from", from)
                // A null rname leaves extra_kroom_name out of the Bundle entirely rather than
                // storing a null.
                if (rname != null) {
                    putString("extra_kroom_name", rname)
                }
                putBoolean("extra_kroom_notify", doJoin)
            }

            val ev = EventBus.EventMessage(6601).apply {
                extra = data
            }
            EventBus.getInstance().post(ev)
        }

        @JvmStatic
        fun openCircleNotificationsPage() {
            openWebDialogInManager(Constants.WEB_CIRCLE_NOTIFICATIONS)
        }

        @JvmStatic
        fun openCircleRules() {
            openWebDialogInManager(Constants.WEB_CIRCLE_RULES)
        }

        /**
         * In live mode 1, the user is asked first with a dialog that neither back nor an outside
         * touch can dismiss, so one of the two buttons must be pressed. Confirming posts
         * openKRoomNotify and reports true, while declining reports false and posts nothing. Any
         * other mode enters at once and reports true.
         */
        @JvmStatic
        fun confirmLeaveKRoom(context: Context, rid: Int, from: Int, onClick: (Boolean) -> Unit) {
            
            if (KRoomHandler.getInstance().getLiveMode() == 1) {
                val dialog = CommonDialog(context)
                dialog.setContentGravity(Gravity.CENTER)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // Locale.US formats the current room's name into the party_call_exit_k_room
                // template. getCurrentRoom() is read only on this live-mode-1 path.
                val roomTitle = String.format(
                    Locale.US, ResourceProvider.getInstance()
                        .getText(R.string.party_call_exit_k_room), KRoomHandler.getInstance()
                        .getCurrentRoom().getRname()
                )
                dialog.setContent(roomTitle)
                dialog.setPositiveButton(ResourceProvider.getInstance().getText(R.string.ok)) { handle, i ->
                    handle.cancel()
                    // Here the notify is posted before onClick(true), but the branch without a
                    // dialog calls onClick(true) first. So the order relative to the callback
                    // differs between the two paths.
                    openKRoomNotify(rid, from = from)
                    onClick(true)
                }
                dialog.setNegativeButton(ResourceProvider.getInstance().getText(R.string.think)) { handle, i ->
                    handle.cancel()
                    onClick(false)
                }
                dialog.show()
            } else {
                onClick(true)
                openKRoomNotify(rid, from = from)
            }
        }

        /**
         * 打开排行榜
         */
        @JvmStatic
        fun openClanRankHomePage(){
            ClanRankHomeActivity.start()
        }

        @JvmStatic
        fun openMainPage() {
            // Both position parameters are fixed literals, so every caller lands on the same
            // main-page position.
            AppRouter.route("app://mainPage?key_posn_0=1&key_posn_1=3")
        }


        @JvmStatic
        fun openGameNotifyActivity(fromNotice: Boolean){
            // The title passed is always the game_notice string, and fromNotice is forwarded
            // unchanged.
            GameNotifyActivity.start(ViewUtils.getString(R.string.game_notice), fromNotice)
        }


        @JvmStatic
        fun openGameMsgByType(type: String) {
            // Any code outside 1_1, 1_2 and 1_3, including an empty string, falls through to the
            // domino title. Example: "1_4" opens with game_domino. The raw type is still passed on
            // unchanged as the last argument.
            val gameType = when(type){
                "1_1" -> ViewUtils.getString(R.string.game_challenger)
                "1_2" -> ViewUtils.getString(R.string.game_car)
                "1_3" -> ViewUtils.getString(R.string.game_ludo)
                else -> ViewUtils.getString(R.string.game_domino)
            }
            // false marks this as not opened from a notice, and the session item is null.
            // openGameMsg below is the counterpart that passes an item and no type.
            GameNotifyMsgActivity.launch(gameType, false, null, type)
        }

        @JvmStatic
        fun openAccompanyUpload() {
            val intent = Intent(
                HSingApplication.getContext(),
                AccompanyUploadActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmOverloads
        @JvmStatic
        fun openKMusic(accompanyId: Int, mode: Int = 0, from: Int = 0) {
            val intent = Intent(HSingApplication.getContext(), KMusicActivity::class.java)
            // accompanyId, mode and from map to key_accompany_id, extra_mode and extra_type. mode
            // and from default to 0 for callers that omit them.
            intent.putExtra("key_accompany_id", accompanyId)
            intent.putExtra("extra_mode", mode)
            intent.putExtra("extra_type", from)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openRechargeWeb(isCheji: Boolean?){
            // Only an explicit true takes the plain recharge URL; false and null both append
            // &toPay=1. Example: openRechargeWeb(null) opens Constants.URL_RECHARGE + "&toPay=1".
            val url = if (isCheji == true) {
                Constants.URL_RECHARGE
            } else {
                Constants.URL_RECHARGE + "&toPay=1"
            }
            openWebDialogInManager(url)
        }
        @JvmStatic
        fun openWalletPage() {
            val intent = Intent(HSingApplication.getContext(), WalletActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openWealth() {
            val intent = Intent(HSingApplication.getContext(), WealthActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openGroupUpWeb(){
            val notice = Constants.WEB_GROUP_UP
            openWebDialogInManager(notice)
        }

        @JvmStatic
        fun openBirthdayCardWeb(){
            val notice = Constants.WEB_BIRTHDAY_CARD_PAGE
            openWebDialogInManager(notice)
        }

        @JvmStatic
        fun openHarmonyPickRank(){
            val intent = Intent(HSingApplication.getContext(), HarmonyPickRankActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openBirthdayGiftWeb(){
            val giftUrl = Constants.WEB_BIRTHDAY_GIFT_PAGE
            openWebDialogInManager(giftUrl)
        }

        @JvmStatic
        fun openHelpCenter() {
            // Either feedback-720 check selects the native FeedbackIdea720Activity; otherwise the
            // help center opens as a web dialog. openFeedback makes the same two checks to choose
            // between its two feedback screens.
            if (AppConfig.isFeedback720Flavor() || AppConfig.isFeedback720Build()) {
                val intent = Intent(HSingApplication.getContext(), FeedbackIdea720Activity::class.java)
                ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
            } else {
                val gITEE_HELP_CENTER = Constants.URL_HELP_CENTER
                openWebDialogInManager(gITEE_HELP_CENTER)
            }
        }

        @JvmOverloads
        @JvmStatic
        fun openMyGift(requestUid: Int, go2page: Int = 0, indexPage: Int = 0){
            val intent = Intent(HSingApplication.getContext(), MyGiftActivity::class.java)
            // The target uid and both page indexes go through as given, with 0 as the default for
            // the page values.
            intent.putExtra("request_gifts_uid", requestUid)
            intent.putExtra("sourcePage", go2page)
            intent.putExtra("indexPage", indexPage)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /**
         * Logs an entrance event, then opens the challenger screen. A positive gameId first loads
         * that challenger through the top activity's ChallengerViewModel, and the screen starts
         * only once a value arrives. Zero or a negative id starts the screen at once without a
         * challenger extra.
         */
        @JvmStatic
        fun gotoChallenger(gameId: Int, source: String?) {
            val intent = Intent(HSingApplication.getContext(), HSingChallengerActivity::class.java)
            val map: MutableMap<String, Any> = HashMap()
            // A null source is logged and forwarded as the literal 其他, so entrance_source is never
            // null.
            if (source != null) {
                map["entrance_source"] = source
            } else {
                map["entrance_source"] = "其他"
            }
            // -1 marks that no first time is stored yet. The first call saves its own time under
            // key_save_first_show_challenger, and later calls reuse that saved time.
            var firstTime = PreferenceStore.getInstance()
                .getLong("key_save_first_show_challenger", -1L)
            if (firstTime == -1L) {
                firstTime = System.currentTimeMillis()
                PreferenceStore.getInstance().putLong("key_save_first_show_challenger", firstTime)
            }
            // 1000L * 60 * 60 * 24 is 86,400,000 ms, one day. A visit 3 hours after the first
            // gives true, and one 25 hours after gives false. The first call itself gives true
            // because the difference is about 0.
            map["is_firstday_visit"] = ((System.currentTimeMillis() - firstTime) <= 1000L * 60 * 60 * 24)
            Analytics.logEvent("click_singpkgame_entrance", map)
            // Both branches above store a String, which this cast reads back for the extar_form
            // extra.
            intent.putExtra("extar_form", map["entrance_source"] as String)

            //挑战赛
            if (gameId > 0) {
                val activity = ActivityLauncher.getTopActivity() as AppCompatActivity
                val challengerViewModel =
                    ViewModelProvider(activity)[ChallengerViewModel::class.java]
                // The loading dialog acts as a one-shot gate. A value starts the screen only while
                // the dialog is still showing, and the first value dismisses it. So later
                // emissions of the flow, or ones arriving after the dialog was closed, start
                // nothing.
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.show()
                val challengerFlow = challengerViewModel.challengerState
                val state = Lifecycle.State.STARTED
                // Collects the challenger result while the activity is at least started
                activity.lifecycleScope.launch {
                    activity.repeatOnLifecycle(state) {
                        Logger.d("collectIn", "Start collecting $activity $state...")
                        challengerFlow.collect { challenger ->
                            if (loadingDialog.isShowing()) {
                                intent.putExtra("extar_challenger", challenger)
                                ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
                            }
                            loadingDialog.dismiss()
                        }
                    }
                }
                // The load is requested only after the collector has been set up to receive its
                // result.
                challengerViewModel.loadChallenger(gameId)
            } else {
                ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
            }
        }

        @JvmStatic
        fun openGameMsg(item: SessionItem, fromNotice: Boolean = false){
            // Session types 90, 91 and 92 pick the car, challenger and ludo titles, and any other
            // mType gives domino. The mapping order differs from openGameMsgByType, where 1_1 is
            // challenger and 1_2 is car.
            val gameType = when(item.mType){
                90 -> ViewUtils.getString(R.string.game_car)
                91 -> ViewUtils.getString(R.string.game_challenger)
                92 -> ViewUtils.getString(R.string.game_ludo)
                else -> ViewUtils.getString(R.string.game_domino)
            }
            GameNotifyMsgActivity.launch(gameType, fromNotice, item, null)
        }

        @JvmStatic
        fun openIntentUrl(url:String){
            try {
                // Parses an intent-scheme URI into a full Intent. A malformed string throws
                // URISyntaxException, which the outer catch swallows, so nothing opens.
                val intent = Intent.parseUri(
                    url,
                    Intent.URI_INTENT_SCHEME
                )
                // Adding CATEGORY_BROWSABLE and clearing the component and selector limits the
                // parsed intent to activities that accept browsable links. A specific class named
                // inside the URI is no longer used.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // Flags 0 list every matching activity. If any match, the top activity starts the
                // intent with request code -1, meaning no result is expected, and the method
                // returns. With no top activity, nothing opens.
                val resolves = HSingApplication.getContext().packageManager.queryIntentActivities(intent, 0)
                if (!resolves.isEmpty()) {
                    val activity = ActivityLauncher.getTopActivity()
                    activity?.startActivityIfNeeded(intent, -1)
                    return
                }
                // Without a match, the browser_fallback_url extra carried in the URI is the only
                // way forward. An absent or empty value ends the method silently.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (TextUtils.isEmpty(fallbackUrl)) {
                    return
                }
                //找不到APP转google play
                val launchIntent = Intent(Intent.ACTION_VIEW)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The store app's package is pinned first. If starting that throws, the same URL
                // is retried with no package so any viewer can take it, and a second failure is
                // ignored.
                launchIntent.setPackage("com.android.vending")
                launchIntent.data = Uri.parse(fallbackUrl)
                try {
                    ActivityLauncher.startActivity(HSingApplication.getContext(), launchIntent)
                } catch (e: Exception) {
                    try {
                        val internalIntent = Intent(Intent.ACTION_VIEW)
                        internalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        internalIntent.data = Uri.parse(fallbackUrl)
                        ActivityLauncher.startActivity(HSingApplication.getContext(), internalIntent)
                    } catch (e1: Exception) {
                    }
                }
            } catch (e: URISyntaxException) {
            }
        }

        @JvmStatic
        fun openUrlExternal(url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // setFlags replaces all flags with NEW_TASK, which starting from an application
                // context needs. Any exception from parsing or launching is swallowed and nothing
                // opens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
            } catch (e: Exception) {
            }
        }

        @JvmOverloads
        @JvmStatic
        fun openPersonalityProp(propType: Int = 0) {
            val intent = Intent(HSingApplication.getContext(), PersonalityPropActivity::class.java)
            // propType defaults to 0 and travels under prop_type.
            intent.putExtra("prop_type", propType)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmOverloads
        @JvmStatic
        fun openBishang(){
            val bEN_ZHUQUE_BISHANG = Constants.URL_BISHANG
            openWebDialogInManager(bEN_ZHUQUE_BISHANG)
        }

        @JvmStatic
        fun openAccountBinding(){
            val intent = Intent(HSingApplication.getContext(), AccountBindingActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmOverloads
        @JvmStatic
        fun openPrivateChatV2(tid: Int?, tname: String? = "", save: Boolean = false,
                              close: Boolean = false, from: String? = null){
            // A null tid becomes 0, and close is passed first, ahead of the id.
            PrivateChatV2Activity.start(
                close,
                tid ?: 0,
                tname,
                save = save,
                from = from
            )
        }

        @JvmStatic
        fun openFeedback(){
            // Uses the plain FeedbackIdeaActivity only when both feedback-720 checks are false;
            // the order of the checks does not change the result.
            val intent = if (!AppConfig.isFeedback720Build() && !AppConfig.isFeedback720Flavor()) {
                Intent(HSingApplication.getContext(), FeedbackIdeaActivity::class.java)
            } else {
                Intent(HSingApplication.getContext(), FeedbackIdea720Activity::class.java)
            }
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openPlanetKara() {
            // Asks the web page for a full-screen, transparent window through the builder flags.
            val extras = BundleBuilder()
                .setFullScreen(true)
                .setTransparent(true)
                .create()
            openWebDialogInManager(Constants.WEB_PLANET_KARA, extras)
        }

        @JvmStatic
        fun openLocalRecord() {
            val intent = Intent(HSingApplication.getContext(), LocalRecordActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openNoble() {
            // Pick type 1 and window size type 2 are set together on one builder.
            val extras = BundleBuilder()
                .setPickType(1)
                .setWindowSizeType(2)
                .create()
            openWebDialogInManager(Constants.WEB_NOBLE, extras)
        }

        /**
         * All three report helpers fill one builder the same way: the report_complain title, the
         * reported id as a biz code string, a source int through setIsLocalPk, and a biz type.
         * This one takes every value from the caller. openReportWorkByUid fixes biz type 5 and
         * openReportWorkByRoom fixes 4.
         */
        @JvmStatic
        fun openReportWork(localPk: Int, sid: String, bizType: Int) {
            val extras = BundleBuilder()
            val bundle = extras
                .setTitle(ResourceProvider.getInstance().getText(R.string.report_complain))
                .setBizCode(sid)
                .setIsLocalPk(localPk)
                .setBizType(bizType)
                .create()
            val url = Constants.URL_REPORT_WORK
            openWebDialogInManager(url, bundle)
        }

        @JvmStatic
        fun openReportWorkByUid(fromId: Int, reportUid: Int) {
            // The numeric uid is turned into a string for setBizCode, which takes text, as sid
            // already is in openReportWork.
            val extras = BundleBuilder()
                .setTitle(ResourceProvider.getInstance().getText(R.string.report_complain))
                .setBizCode(reportUid.toString())
                .setIsLocalPk(fromId)
                .setBizType(5)
                .create()
            val url = Constants.URL_REPORT_WORK
            openWebDialogInManager(url, extras)
        }

        @JvmStatic
        fun openReportWorkByRoom(fromId: Int, reportKRoomId: Long) {
            // The Long room id goes through toString() for the biz code, so ids above the Int
            // range keep every digit.
            val extras = BundleBuilder()
                .setTitle(ResourceProvider.getInstance().getText(R.string.report_complain))
                .setBizCode(reportKRoomId.toString())
                .setIsLocalPk(fromId)
                .setBizType(4)
                .create()
            val url = Constants.URL_REPORT_WORK
            openWebDialogInManager(url, extras)
        }

        @JvmStatic
        fun openTopicAccompanies(topic: TopicModel) {
            TopicAccompaniesActivity.start(topic)
        }

        @JvmStatic
        fun openTopicPage(tagId: String?) {
            TopicActivity.start(tagId)
        }

        @JvmStatic
        fun openCouple(typed: Int = 0, cpId: Int = 0, rankUser: CPInfo? = null){
            val intent = Intent(HSingApplication.getContext(), CoupleActivity::class.java).apply {
                // rankUser is written under page_data even when null, beside the page type and cp
                // id.
                putExtra("page_typed", typed)
                putExtra("cp_id", cpId)
                putExtra("page_data", rankUser)
            }
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openFriendsSong(idsList: ArrayList<Int>, position: Int, fromType: Int) {
            val intent = Intent(
                HSingApplication.getContext(),
                FriendsSongActivity::class.java
            )
            // extra_type is fixed at 0 here. extra_from carries the caller's fromType, and
            // extra_position carries the position given.
            intent.putExtra("extra_ids", idsList)
            intent.putExtra("extra_position", position)
            intent.putExtra("extra_from", fromType)
            intent.putExtra("extra_type", 0)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmStatic
        fun openFriendRelation(uid: Int?) {
            val intent = Intent(HSingApplication.getContext(), FriendRelationActivity::class.java)
            // A null uid becomes 0 before it is stored.
            intent.putExtra("uid", (uid ?: 0))
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /** Opens the web page of an identification, by its identity. */
        @JvmStatic
        fun openPage(identity: Int) {
            val intent = Intent(HSingApplication.getContext(), BaseWebViewActivity::class.java)
            // The URL is built as ApiConfig.webPageUrl + "?identity=" + identity. For example,
            // identity 7 ends the URL with ?identity=7.
            intent.putExtra("base_webview_url", ApiConfig.webPageUrl + "?identity=" + identity)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /** Reports a follow that worked: from where (from), whom (nick) and its kind (type). */
        @JvmStatic
        fun onFollowed(from: Int, nick: String?, type: Int) {
            // A null nick is logged as an empty string, so all three keys are always present in
            // the event.
            Analytics.logEventKeyValues("follow_success", "from", from, "type", type, "nick", nick ?: "")
        }

        @JvmOverloads
        @JvmStatic
        fun openUserSpaceWithSource(uid: Int?, visitSource: Int? = null) {
            val targetCls = HSingApplication.getContext()
            val intent = Intent(targetCls, UserSpaceActivity::class.java)
            // Both values are nullable, so they go in through putExtra's Serializable overload as
            // boxed values, and a null is stored as null.
            intent.putExtra("uid", uid)
            intent.putExtra("key_vist_sourse", visitSource)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        /** Opens the private chat with the user (nick may be null); from says where it was opened. */
        @JvmStatic
        fun openPrivateChatDetailed(uid: Int, nick: String?, close: Boolean, save: Boolean, from: String?) {
            // The fourth and sixth arguments are fixed at 0 and null. openPrivateChatV2 reaches
            // the same start with named save and from arguments instead.
            com.quavovo.hsing.activity.PrivateChatV2Activity.start(close, uid, nick, 0, save, null, from)
        }

        @JvmStatic
        fun openGoodVoiceRate(){
            val targetCls = HSingApplication.getContext()
            val intent = Intent(targetCls, GoodVoiceRateActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }

        @JvmOverloads
        @JvmStatic
        fun openSyvaviaRoom(roomId: Long = 0, from: Int = 0) {
            // Before entering, other sessions are shut down in this order: close the current
            // K-room, disconnect a live room, post event -21, connect the channel client, stop
            // media playback, reset NetworkUtils and stop the audio engine. All of this happens
            // before the microphone permission is asked, so a refusal still leaves the earlier
            // rooms closed.
            if (KRoomHandler.getInstance().hasCurrentRoom()) {
                KRoomHandler.getInstance().closeRoom(true)
            }
            if (LiveRoomEntry.getInstance().isInLiveRoom()) {
                LiveRoomEntry.getInstance().disconnectRoom()
            }
            EventBus.getInstance().post(EventBus.EventMessage(-21))

            ChannelClient.getInstance().connect()
            val service = HSingApplication.getContext().getMediaService()
            if (service != null) {
                service.stopPlayback(true)
            }
            NetworkUtils.reset()
            AudioEngine.getInstance().stopAll()
            // With no top activity, no permission is asked and the room is not started. A denied
            // RECORD_AUDIO likewise ends without starting SyvaviaActivity.
            val activity = ActivityLauncher.getTopActivity()
            if (activity != null) {
                PermissionRequester.request(activity as FragmentActivity, Manifest.permission.RECORD_AUDIO)
                    .onResult { allGranted, _, deniedList ->
                        if (allGranted) {
                            SyvaviaActivity.start(roomId, from)
                        }
                    }
            }
        }

        @JvmOverloads
        @JvmStatic
        fun openKMusicWithSong(requestCode: Int, song: Song, fromType: Int = 0){
            // Unlike openKMusic, the whole Song object goes in and mode is fixed at 1. The screen
            // is started for a result under requestCode through
            // ActivityLauncher.startActivityForResult.
            val intent = Intent(HSingApplication.getContext(), KMusicActivity::class.java)
            intent.putExtra("song", song)
            intent.putExtra("extra_mode", 1)
            intent.putExtra("extra_type", fromType)
            ActivityLauncher.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun openMomentDetailed(momentId: Long = 0, momentText: String? = "", momentImg: Int = 0,
                               momentType: Int = -1, guestPageUid: Int = -1, savaFlag: Boolean = false, payAmount: Float = 0f){
            // Arguments are forwarded by name, so their order here need not match startMoment's.
            // Without @JvmOverloads, Java callers must pass all seven.
            MomentActivity.startMoment(momentId, momentType = momentType,  guestPageUid= guestPageUid, momentText = momentText, momentImg = momentImg, savaFlag = savaFlag, payAmount = payAmount)
        }

        @JvmOverloads
        @JvmStatic
        fun openMomentWithText(momentId: Long = 0, momentText: String? = "", tagId: Int = -1){
            // tagId is forwarded as guestPageUid, and the other startMoment arguments keep their
            // own defaults.
            MomentActivity.startMoment(momentId,  momentText = momentText, guestPageUid = tagId)
        }
    }
}
