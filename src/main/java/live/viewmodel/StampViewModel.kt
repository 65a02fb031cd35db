/*
 * Fetches "Poke.getPokeAsset" data for an anchor and shows the stamp dialog through
 * LiveRoomService's dialog helper. checkAndShow is the automatic path: it gates on account age and
 * two preference keys, waits a minute, then shows the dialog and records the show. showDialog is
 * the on-demand path: it shows a loading dialog while it waits and writes no preferences. Both
 * paths fill StampData.gift from the raw "poke_gift" JSON object, because the typed response does
 * not include it.
 */
package live.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import app.util.PreferenceHelper
import app.util.RoomManager
import app.util.UserManager
import hl.BaseViewModel
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.StampData
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.ToastHelper
import net.HttpClient
import hh.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.entry.LiveRoomService
import org.json.JSONObject

class StampViewModel : BaseViewModel() {
    /**
     * The per-anchor flag defaults to true and the timestamp to -1, so a uid that has never been
     * shown the dialog passes both checks. If the dialog was shown at time T, the daily check
     * passes again once now − T ≥ 86,400,000 ms.
     */
    fun checkAndShow(mAnchor: Int, user: LRoomUserInfo) {
        // Only new users, once per anchor, and at most once a day
        if (UserManager.getInstance().userInfo.newuserdays <= 7
            && PreferenceHelper.getInstance().getBoolean(mAnchor.toString() + "key_show_live_stamp" + HSingApplication.getContext().uid, true)
            && System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("key_show_live_stamp_time" + HSingApplication.getContext().uid, -1L) >= 1000 * 60 * 60 * 24
        ) {
            viewModelScope.launch {
                // The gate conditions are checked before this 60,000 ms wait and are not checked
                // again afterwards. The coroutine is cancelled if the ViewModel is cleared during
                // the wait.
                delay(1000 * 60L)
                val map = hashMapOf<String, Any?>()
                map["action"] = "Poke.getPokeAsset"
                map["uid"] = HSingApplication.getContext().uid
                map["token"] = HSingApplication.getContext().token
                map["anchor"] = mAnchor
                val apiResponse = BaseViewModel.request(
                    ApiConfig.BASE_URL,
                    HttpClient.HttpMethod.GET, map,
                    StampData::class.java
                )
                if (!apiResponse.isDataError && apiResponse.response_data != null) {
                    // No dialog is shown when the user already follows the anchor.
                    if (!RoomManager.getInstance().isFollowing(user.uid)) {
                        try {
                            // A missing "response_data" or "poke_gift" key throws here and the
                            // empty catch swallows it. In that case no dialog is shown and no
                            // preference is written, so a later call can try again.
                            val js = JSONObject(apiResponse.json()).getJSONObject("response_data").getJSONObject("poke_gift")
                            apiResponse.response_data.gift = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(js)
                            LiveRoomService.instance.dialogHelper.showStampDialog(user, apiResponse.response_data, true)
                            // The preferences are written only after showStampDialog returns, and
                            // only on this path. This turns off future automatic shows for this
                            // anchor and restarts the 24-hour window for every anchor.
                            PreferenceHelper.getInstance().putBoolean(mAnchor.toString() + "key_show_live_stamp" + HSingApplication.getContext().uid, false)
                            PreferenceHelper.getInstance().putLong("key_show_live_stamp_time" + HSingApplication.getContext().uid, System.currentTimeMillis())
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun showDialog(context: Context, mAnchor: Int, user: LRoomUserInfo) {
        viewModelScope.launch {
            // The loading dialog covers the network request. It is dismissed before the response
            // is looked at.
            val loadingDialog = LoadingDialog(context)
            loadingDialog.show()
            val map = hashMapOf<String, Any?>()
            map["action"] = "Poke.getPokeAsset"
            map["uid"] = HSingApplication.getContext().uid
            map["token"] = HSingApplication.getContext().token
            map["anchor"] = mAnchor
            val apiResponse = BaseViewModel.request(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET, map,
                StampData::class.java
            )
            loadingDialog.dismiss()
            if (!apiResponse.isDataError && apiResponse.response_data != null) {
                try {
                    val js = JSONObject(apiResponse.json()).getJSONObject("response_data").getJSONObject("poke_gift")
                    apiResponse.response_data.gift = FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(js)
                    // This call passes false where checkAndShow passes true. Because no
                    // preferences are written here, on-demand shows leave the automatic gating
                    // unchanged.
                    LiveRoomService.instance.dialogHelper.showStampDialog(user, apiResponse.response_data, false)
                } catch (e: Exception) {
                }
            } else {
                // The status code is compared as a string. Any other error ends silently, without
                // a toast.
                if (apiResponse.response_status.code == "6149003") {
                    ToastHelper.show(context, ViewUtils.getString(R.string.stamp_again))
                }
            }
        }
    }
}
