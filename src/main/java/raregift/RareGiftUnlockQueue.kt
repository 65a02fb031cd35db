/*
 * Shows rare-gift unlock notices one at a time for each fragment manager. of() keeps one queue per
 * manager in a weak map. show() adds a body to the queue and tries to open the next notice. Each
 * dialog's onClosed runs from onDestroy: it frees the slot and opens the next notice. clear()
 * empties every queue and cuts these links before it closes the open notices.
 */
package raregift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavovo.hsing.model.RareGiftUnlockMsgBody
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Shows the rare gifts a user unlocked one at a time over one fragment manager: the next notice
 * opens when the one before it closes.
 */
class RareGiftUnlockQueue private constructor(fm: FragmentManager) {

    private val fmRef = WeakReference(fm)

    private val pending = ArrayDeque<RareGiftUnlockMsgBody>()
    private var showing: UnlockDialog? = null

    fun show(body: RareGiftUnlockMsgBody) {
        pending.addLast(body)
        showNext()
    }

    private fun showNext() {
        val fm = fmRef.get() ?: return
        // Only one notice is open at a time. After the state is saved, a fragment transaction is
        // refused, so the body stays queued until the next show() or close.
        if (showing != null || pending.isEmpty() || fm.isStateSaved) return
        val dialog = UnlockDialog.newInstance(pending.removeFirst())
        // Set before show so that, however this notice ends, its destruction frees the slot and
        // chains to the next one.
        dialog.onClosed = {
            showing = null
            showNext()
        }
        showing = dialog
        dialog.show(fm, "RareGiftUnlockDialog")
    }

    /** The notice of one unlocked rare gift. */
    class UnlockDialog : DialogFragment() {
        var onClosed: (() -> Unit)? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The body comes back from the arguments bundle. A missing body or gift id shows an
            // empty text.
            val body = arguments?.getSerializable("body") as? RareGiftUnlockMsgBody
            return TextView(inflater.context).apply { text = body?.gift_id?.toString() ?: "" }
        }

        override fun onDestroy() {
            super.onDestroy()
            // Destroy, not dismiss, is the signal. Clearing the callback afterwards keeps it from
            // firing twice.
            onClosed?.invoke()
            onClosed = null
        }

        companion object {
            fun newInstance(body: RareGiftUnlockMsgBody) = UnlockDialog().apply {
                arguments = Bundle().apply { putSerializable("body", body) }
            }
        }
    }

    companion object {
        private val queues = WeakHashMap<FragmentManager, RareGiftUnlockQueue>()

        @JvmStatic
        fun of(fm: FragmentManager): RareGiftUnlockQueue = queues.getOrPut(fm) { RareGiftUnlockQueue(fm) }

        /** Drops every waiting notice and closes those shown. */
        @JvmStatic
        fun clear() {
            queues.values.forEach {
                it.pending.clear()
                // The callback is cut first, so the dismiss below does not open a queued notice
                // while the queues are being cleared.
                it.showing?.onClosed = null
                it.showing?.dismissAllowingStateLoss()
                it.showing = null
            }
            queues.clear()
        }
    }
}
