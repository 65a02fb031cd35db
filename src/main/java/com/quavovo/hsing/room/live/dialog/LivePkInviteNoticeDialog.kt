/*
 * Shows the PK invites this anchor has received, read from the shared InviteViewModel, as rows
 * with avatar, nickname, accept and refuse. The rows are a copy of the view model's inviteList,
 * rebuilt whenever its inviteState or friendState changes while the view exists. Accepting or
 * refusing calls LiveRoomJNI with the inviter's uid, and only accepting closes the dialog.
 */
package com.quavovo.hsing.room.live.dialog

import JNI.pack.LiveRoomJNI
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import app.databinding.FrPkInviteNoticeBinding
import app.databinding.ItemPkInviteBinding
import com.hou.ev.R
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo
import image.ImageLoader
import image.ImageOptions
import viewmodel.InviteViewModel

/**
 * The notice of a PK invite coming in: the invites this anchor received (InviteViewModel's
 * inviteList, as the invite list gives them), each inviter with accept and refuse.
 */
class LivePkInviteNoticeDialog : DialogFragment() {

    /**
     * Taken from the app-wide view model store, so this is the same InviteViewModel the rest of
     * the room uses, and its invites outlive the dialog.
     */
    private val inviteViewModel: InviteViewModel by ViewModelLazy(
        InviteViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * The adapter's rows, which are replaced as a whole on each refresh and never edited in place.
     */
    private val invites = ArrayList<LivePkInviteInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FrPkInviteNoticeBinding = DataBindingUtil.inflate(inflater, R.layout.fr_pk_invite_notice, container, false)
        val adapter = InviteAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The observed value is ignored: each call clears the rows, copies inviteList again
        // (leaving them empty when it is null) and rebinds every row.
        val refresh = { _: Int? ->
            invites.clear()
            inviteViewModel.inviteList?.let { invites.addAll(it) }
            adapter.notifyDataSetChanged()
        }
        // Run once now so that invites already held show before either state changes.
        refresh(null)
        inviteViewModel.inviteState.observe(viewLifecycleOwner, refresh)
        inviteViewModel.friendState.observe(viewLifecycleOwner, refresh)
        return binding.root
    }

    private inner class InviteAdapter : RecyclerView.Adapter<InviteHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InviteHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_pk_invite, parent, false)
        )

        override fun onBindViewHolder(holder: InviteHolder, position: Int) {
            // An invite with no user info leaves its row unbound.
            val user = invites[position].uinfo ?: return
            ImageLoader.getInstance().display(holder.binding.ivAvatar, user.avatar, ImageOptions.AVATAR)
            holder.binding.tvName.text = user.nick
            // Accepting starts the PK (its state reaches the room); refusing reloads the list.
            holder.binding.tvAccept.setOnClickListener {
                LiveRoomJNI.confirmFriendInvitePK(user.uid)
                dismiss()
            }
            holder.binding.tvRefuse.setOnClickListener { LiveRoomJNI.refuseFriendInvitePK(user.uid) }
        }

        override fun getItemCount(): Int = invites.size
    }

    private class InviteHolder(val binding: ItemPkInviteBinding) : RecyclerView.ViewHolder(binding.root)
}
