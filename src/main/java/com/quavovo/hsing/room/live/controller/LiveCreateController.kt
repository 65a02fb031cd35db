/*
 * Inflates the create-live layout from its stub when built and wires its buttons. The cover opens
 * the cover picker and settings open the anchor's room settings. Start asks StartLiveViewModel to
 * prepare the live with the typed title and the current cover. A cover comes either from
 * LiveViewModel.photoSelection or as EventBus event 108, and showCover records it in cover for the
 * next start. When preparation answers with data, the layout hides, the title goes to
 * LiveViewModel and the room command becomes 1; otherwise the server's message is toasted.
 */
package com.quavovo.hsing.room.live.controller

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import app.databinding.FragmentLiveRoomBinding
import app.event.EventBus
import com.hou.ev.R
import com.quavovo.hsing.room.live.LiveRoomFragment
import com.quavovo.hsing.room.live.ui.LiveManagerActivity
import com.quavovo.hsing.room.live.ui.LiveSelectCoverActivity
import com.quavovo.hsing.room.live.ui.LiveSettingActivity
import com.quavovo.hsing.views.ToastHelper
import hh.ViewUtils
import image.ImageLoader
import image.ImageOptions
import live.viewmodel.LiveViewModel
import live.viewmodel.StartLiveViewModel
import java.io.File

/**
 * The anchor's page before the live starts: a cover, a title and the settings; start prepares the
 * live with the server and then has the room page join (room command 1), which creates the live.
 */
class LiveCreateController(
    private val liveFragment: LiveRoomFragment,
    private val rootBinding: FragmentLiveRoomBinding
) {
    /**
     * Built from the store that AppViewModelStoreSupplier gives, unlike startLiveViewModel, which
     * is scoped to the fragment.
     */
    private val liveViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val startLiveViewModel = ViewModelProvider(liveFragment).get(StartLiveViewModel::class.java)
    /**
     * Null until a cover is picked; a start before that passes null to prepareStartLive.
     */
    private var cover: File? = null

    init {
        // Must run once per binding, because after inflation the stub proxy's viewStub is null and
        // !! throws.
        val view = rootBinding.liveLayoutStub.viewStub!!.inflate()
        val coverView = view.findViewById<ImageView>(R.id.ivLiveCover)
        val titleView = view.findViewById<EditText>(R.id.etLiveTitle)
        coverView.setOnClickListener {
            liveFragment.startActivity(Intent(liveFragment.requireContext(), LiveSelectCoverActivity::class.java))
        }
        view.findViewById<View>(R.id.tvLiveSetting).setOnClickListener {
            // The anchor's own room (its id is the anchor's uid), as its owner (role 500), from outside the live.
            liveFragment.startActivity(Intent(liveFragment.requireContext(), LiveSettingActivity::class.java)
                .putExtra("rid", ViewUtils.getMyUid()).putExtra("role", 500).putExtra("from", LiveManagerActivity.RoomFrom.ROOM_OUT.code))
        }
        view.findViewById<View>(R.id.tvStartLive).setOnClickListener {
            // The title is read when start is tapped, and the cover is the last one picked; the
            // last argument is always 0 here.
            startLiveViewModel.prepareStartLive(titleView.text.toString(), cover, 0)
        }
        // The observers below follow the fragment's view lifecycle, so they stop when the view is
        // destroyed, not when the fragment is.
        val owner = liveFragment.viewLifecycleOwner
        liveViewModel.photoSelection.observe(owner) {
            // Only the pair's second part is used, as the file path.
            showCover(coverView, File(it.second))
        }
        // The cover picker (LiveSelectCoverActivity) posts the picked cover's file as event 108.
        val coverPicked = EventBus.EventListener { event -> (event.data as? File)?.let { showCover(coverView, it) } }
        EventBus.getInstance().register(coverPicked, 108)
        // Unregisters the EventBus listener with the view; without this it would still receive
        // event 108 and update a destroyed cover view.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) EventBus.getInstance().unregister(coverPicked)
        })
        startLiveViewModel.prepareLiveData.observe(owner) {
            if (it.response_data != null) {
                // Hides the create layout before the join starts.
                view.visibility = View.GONE
                // The title is read again from the field, so edits made after tapping start are
                // included.
                liveViewModel.setLiveTitle(titleView.text.toString())
                // Setting command 1 is what makes the room page join and create the live, so the
                // title is stored first.
                liveViewModel.getRoomCommand().value = 1
            } else {
                // A null response_data covers any refusal, and the server's message is shown as it
                // is.
                ToastHelper.show(liveFragment.requireContext(), it.response_status.message)
            }
        }
    }

    private fun showCover(coverView: ImageView, file: File) {
        cover = file
        // cover is set before display, so a start tapped after this uses the new file.
        ImageLoader.getInstance().display(coverView, ImageOptions.Builder().file(file).scaleType(ImageView.ScaleType.CENTER_CROP).build())
    }
}
