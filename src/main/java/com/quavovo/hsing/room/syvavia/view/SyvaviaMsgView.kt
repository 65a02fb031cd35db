/*
 * Shows the room's chat as a RecyclerView over a RingMsgList of capacity MAX_MESSAGES. While
 * attached, it collects the view model's chat messages in the found lifecycle owner's scope,
 * appends each one and scrolls to it; detaching cancels that collection. Tapping a message that
 * has a sender opens that sender's mini profile.
 */
package com.quavovo.hsing.room.syvavia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import app.ralmenix.SyvaviaChatAdapter
import app.syvavia.SyvaviaController
import app.util.RingMsgList
import com.quavovo.hsing.room.syvavia.bean.SyvaviaMsg
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import ext.findLifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The room's chat: each message of the room is added at the bottom, keeping the last
 * MAX_MESSAGES, and the list follows the newest. Tapping a message opens its sender's profile
 * card. Messages are collected while the view is attached.
 */
class SyvaviaMsgView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val messages = RingMsgList<SyvaviaMsg>(MAX_MESSAGES)
    private val adapter = SyvaviaChatAdapter(messages)
    private val recyclerView = RecyclerView(context)
    private var collectJob: Job? = null

    /**
     * Lazy, so it is resolved on first use in onAttachedToWindow rather than when the view is
     * built.
     */
    private val viewModel: SyvaviaViewModel by ViewModelLazy(
        SyvaviaViewModel::class,
        ActivityStoreSupplier.INSTANCE,
        ViewModelFactorySupplier.INSTANCE
    )

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Tapping a message with no sender does nothing.
        adapter.setClickListener { msg ->
            val user = msg.from ?: return@setClickListener
            SyvaviaController.companion.getInstance().dialogHelper.showMiniProfile(user)
        }
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner's scope would outlive a detached view, so the job is kept and cancelled on
        // detach. Reattaching starts a new collection.
        collectJob = findLifecycleOwner().lifecycleScope.launch {
            viewModel.getChatMsgState().collect { addMessage(it) }
        }
    }

    override fun onDetachedFromWindow() {
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

    private fun addMessage(msg: SyvaviaMsg) {
        messages.add(msg)
        adapter.notifyDataSetChanged()
        // messages.size() - 1 is the newest message's index. Scrolling comes after
        // notifyDataSetChanged so the adapter already knows that position.
        recyclerView.scrollToPosition(messages.size() - 1)
    }

    /** Drops every message shown. */
    fun clearMessages() {
        // The collection keeps running, so new messages appear again after a clear.
        messages.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val MAX_MESSAGES = 100
    }
}
