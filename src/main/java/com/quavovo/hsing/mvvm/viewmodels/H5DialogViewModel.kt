package com.quavovo.hsing.mvvm.viewmodels

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.ApiConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.H5Config
import com.quavovo.hsing.views.popwindow.WebDialog
import net.HttpClient
import org.json.JSONObject
import web.WebDialogLauncher

/** The H5 (web) dialogs the server configures for the app's screens. */
class H5DialogViewModel : ViewModel() {

    /** The screens an H5 dialog can show on. */
    enum class RoomType {
        MAIN_ACTIVITY, KROOM, LROOM, FRIEND_SONG_ACTIVITY
    }

    companion object {
        /**
         * The dialogs of each bound screen that this user may see, highest priority first: one for
         * the app, as the main screen binds the rooms and the work page's and K room's screens show them.
         */
        private val rooms = HashMap<RoomType, List<H5Config>>()

        /**
         * Opens the dialog of the bound screen scene that the event eventName triggers, over the
         * owner's child fragments, and tells the callback its config and whether it was shown.
         * Nothing happens without an activity or such a dialog.
         */
        fun show(owner: Fragment, activity: AppCompatActivity?, eventName: String, scene: RoomType,
                 extras: Bundle?, callback: ((H5Config, Boolean) -> Unit)?) {
            if (activity == null) return
            val model = ViewModelProvider(activity).get(H5DialogViewModel::class.java)
            val config = rooms[scene]?.firstOrNull { it.trigger_event == eventName } ?: return
            val id = model.openDialog(scene, activity, config, -1, extras, owner.childFragmentManager)
            callback?.invoke(config, id != -1)
        }

        /** show, with a screen (activity) as the owner: the dialog goes over its fragments. */
        fun show(owner: FragmentActivity, activity: AppCompatActivity?, eventName: String, scene: RoomType,
                 extras: Bundle?, callback: ((H5Config, Boolean) -> Unit)?) {
            if (activity == null) return
            val model = ViewModelProvider(activity).get(H5DialogViewModel::class.java)
            val config = rooms[scene]?.firstOrNull { it.trigger_event == eventName } ?: return
            val id = model.openDialog(scene, activity, config, -1, extras, owner.supportFragmentManager)
            callback?.invoke(config, id != -1)
        }

        /** show, over the owner fragment's child fragments. */
        fun showDialog(owner: Fragment, activity: AppCompatActivity?, eventName: String, scene: RoomType,
                       extras: Bundle?, callback: ((H5Config, Boolean) -> Unit)?) {
            show(owner, activity, eventName, scene, extras, callback)
        }

        /** show, when the screen's scene has a dialog for the event (else nothing happens). */
        fun showIfNeeded(owner: FragmentActivity, activity: AppCompatActivity?, eventName: String, scene: RoomType,
                         extras: Bundle?, callback: ((H5Config, Boolean) -> Unit)?) {
            show(owner, activity, eventName, scene, extras, callback)
        }
    }

    private val changes = MutableLiveData<Map<RoomType, List<H5Config>>>()
    private val shown = HashMap<Int, WebDialog>()
    private var nextId = 0
    private var loading = 0

    /** Posts the bound screens' dialogs once the lists being loaded are all in. */
    fun h5Changes(): LiveData<Map<RoomType, List<H5Config>>> = changes

    /** The bound screens that have at least one dialog to show. */
    fun registeredRooms(): Map<RoomType, List<H5Config>> = rooms

    /** Loads the screen's dialogs from the server ("Tools.getH5Dialogs"), keeping those that pass H5Config.check. */
    fun bindRoom(type: RoomType) {
        loading++
        HttpClient.request(ApiConfig.BASE_URL, "Tools.getH5Dialogs", HttpClient.HttpMethod.GET,
            mapOf<String, Any>("room" to type.name), { status, result, _, _ ->
                val list = if (status == 200 && result != null) parse(result) else null
                val usable = list?.filter { it.isRemove != true && it.check(type) }?.sortedByDescending { it.priority }
                if (usable.isNullOrEmpty()) rooms.remove(type) else rooms[type] = usable
                if (--loading == 0) changes.value = HashMap(rooms)
            }, 0, null)
    }

    /**
     * Shows the screen's first dialog when isResumed says the screen is in front, and tells the
     * callback the dialog's config and whether it was shown. Returns the shown dialog's id for
     * dismissRoom, or -1 when none was shown.
     */
    fun showRoom(activity: FragmentActivity, fm: FragmentManager?, type: RoomType, isResumed: () -> Boolean,
                 callback: (H5Config, Boolean) -> Unit): Int {
        val config = rooms[type]?.firstOrNull() ?: return -1
        if (!isResumed()) {
            callback(config, false)
            return -1
        }
        val id = openDialog(type, activity, config, -1, null, fm)
        callback(config, id != -1)
        return id
    }

    /** Opens the config's page as a web dialog; returns its id (or the given one), -1 when it has no page. */
    fun openDialog(type: RoomType, activity: FragmentActivity, config: H5Config, id: Int, extras: Bundle?, fm: FragmentManager?): Int {
        val url = config.jump_url?.takeIf { it.isNotEmpty() } ?: config.popup_url.takeIf { it.isNotEmpty() } ?: return -1
        val dialog = WebDialogLauncher.showWithFm(url, null, extras, false, 0f, activity, fm)
        val dialogId = if (id != -1) id else ++nextId
        shown[dialogId] = dialog
        return dialogId
    }

    /** Closes a dialog that showRoom opened; false while the fragment manager can't take it. */
    fun dismissRoom(fm: FragmentManager, id: Int): Boolean {
        val dialog = shown[id] ?: return true
        if (fm.isStateSaved) {
            return false
        }
        if (dialog.isAdded) {
            dialog.dismiss()
        }
        shown.remove(id)
        return true
    }

    private fun parse(result: String): List<H5Config>? = try {
        val data = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list")
        if (data == null) null else Gson().fromJson<List<H5Config>>(data.toString(), object : TypeToken<List<H5Config>>() {}.type)
    } catch (e: RuntimeException) {
        null
    } catch (e: org.json.JSONException) {
        null
    }
}
