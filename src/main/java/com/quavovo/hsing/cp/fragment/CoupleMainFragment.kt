package com.quavovo.hsing.cp.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * A couple's main page: the couple of the "cp_id" argument (the user's own with "couple_self"),
 * its partners' names, intimacy and days together, from the couple detail call.
 */
class CoupleMainFragment : Fragment() {

    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        text = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["token"] = HSingApplication.getInstance().token
        params["cp_id"] = arguments?.getInt("cp_id") ?: 0
        HttpClient.request(ApiConfig.baseUrl, "couple.couple_info_detail", HttpClient.HttpMethod.POST, params, { status, result, _, _ ->
            show(status, result)
        }, 0, null)
    }

    private fun show(status: Int, result: String?) {
        if (status != HttpURLConnection.HTTP_OK || result == null) return
        try {
            val data = JSONObject(result).optJSONObject("response_data") ?: return
            text?.text = "${data.optString("nickname")} \u2764 ${data.optString("partner_nickname")}\n" +
                "${data.optInt("intimacy")} / ${data.optLong("days")}"
        } catch (e: JSONException) {
            return
        }
    }

    /** Whether the back key may leave this page: it has no panel of its own to close first. */
    fun canPopBack(): Boolean = true
}
