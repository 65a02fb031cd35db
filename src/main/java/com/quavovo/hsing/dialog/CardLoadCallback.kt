/*
 * Handles the user-card API response: parses it into a ChallengerUserCard and pushes it into the
 * dialog's card state, which CardContent collects and renders.
 */
package com.quavovo.hsing.dialog

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.quavovo.hsing.model.ChallengerUserCard
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.views.LoadingDialog
import net.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util.JsonUtils

class CardLoadCallback(
    private val loadingDialog: LoadingDialog,
    private val dialog: ChallengerUserCardDialog,
) : HttpClient.ApiCallback {
    override fun onResult(code: Int, msg: String?, identifier: Int, model: Any?) {
        // Dismissed first so the loading indicator closes on every outcome, including early
        // returns and parse errors.
        loadingDialog.dismiss()
        if (code != 200 || msg == null) return
        try {
            val res = JSONObject(msg)
            if (!JsonUtils.isOk(res)) return
            val data = JsonUtils.getData(res)
            val card = Gson().fromJson(data.toString(), ChallengerUserCard::class.java)
            // base_info is replaced with the result of UserInfo's own parser rather than kept as
            // the Gson-mapped value.
            card.base_info = UserInfo.parseFromJson(data.getJSONObject("base_info"))
            // emit is suspending, so it runs in a coroutine tied to the dialog's view lifecycle.
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                ChallengerUserCardDialog.getCardState(dialog).emit(card)
            }
        } catch (e: Exception) {
            Log.e("CardLoadCallback", "Failed to load user card", e)
        }
    }
}
