/*
 * Lists the room carousel's users in a dialog's RecyclerView, one nick per row, filled from the
 * view model's users LiveData after load is requested. The action given to newInstance is kept in
 * a field and called on each row tap.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import app.util.RoomManager
import com.quavovo.hsing.model.QuaraLinCarouselUserListBean

/**
 * The users of the personal page's room bar, in a dialog: a tap on one passes its position,
 * whether the user follows them, the user and the dialog to the action given to newInstance.
 */
class RoomCarouseDialogFragment : Hilt_RoomCarouseDialogFragment() {

    companion object {
        fun newInstance(
            action: (Int, Boolean, QuaraLinCarouselUserListBean, RoomCarouseDialogFragment) -> Unit,
        ): RoomCarouseDialogFragment = RoomCarouseDialogFragment().apply { onAction = action }
    }

    /**
     * Null unless newInstance set it; a tap with no action set does nothing because of the safe
     * call.
     */
    private var onAction: ((Int, Boolean, QuaraLinCarouselUserListBean, RoomCarouseDialogFragment) -> Unit)? = null
    private val viewModel: RoomCarouseViewModel by viewModels()
    /**
     * The adapter's own list; the observer replaces its contents, not the reference, so the
     * adapter keeps reading this one list.
     */
    private val users = ArrayList<QuaraLinCarouselUserListBean>()
    /**
     * An inner class, so it reads users and onAction of this fragment.
     */
    private val adapter = UserAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. If the
        // LiveData already holds a value, a recreated view receives it at once.
        viewModel.users.observe(viewLifecycleOwner) { loaded ->
            users.clear()
            users.addAll(loaded)
            // Every row is rebound, because the whole list is replaced rather than diffed.
            adapter.notifyDataSetChanged()
        }
        viewModel.load()
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class UserAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            val padding = DimenUtils.dp2px(12)
            text.setPadding(padding, padding, padding, padding)
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.text.text = user.nick
            holder.text.setOnClickListener {
                // position is captured at bind time, while the following state is looked up at tap
                // time.
                onAction?.invoke(position, RoomManager.getInstance().isFollowing(user.uid), user, this@RoomCarouseDialogFragment)
            }
        }

        override fun getItemCount(): Int = users.size
    }
}
