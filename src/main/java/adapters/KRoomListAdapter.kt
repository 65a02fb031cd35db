/*
 * Lists the K rooms of one home page row as padded text cells and passes their voice and video
 * preview events to the page's callback. Each holder keeps its bound room and whether it is
 * previewing. startPreview, stopPreview and finishPreview change that flag and redraw the name
 * with or without a play mark, while updatePreview and startVoice send the room's id with the
 * row's page position. The preview methods act on the holder they are given, and nothing is sent
 * when the callback is null.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.quavovo.hsing.model.KRoom

/**
 * The K rooms inside a home page row (the row at rowPosition of the page). A room previews its
 * voice or video through the page's callback; while it previews, its name is marked.
 */
class KRoomListAdapter(
    private val rooms: List<KRoom>,
    private val rowPosition: Int,
    private val callback: SongListAdapter.Callback?,
) : RecyclerView.Adapter<KRoomListAdapter.KRoomHolder>() {

    inner class KRoomHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        var room: KRoom? = null
        /**
         * Only this class sets it; show() reads it to choose between the marked and the plain
         * name.
         */
        var previewing = false
            private set

        private fun show() {
            val name = room?.rname ?: ""
            text.text = if (previewing) "\u25B6 $name" else name
        }

        /** The room's media is known: its video or voice opens through the page. */
        fun updatePreview(holder: KRoomHolder, position: Int, isVideoRtmp: Boolean, isRealRefresh: Boolean) {
            // A holder with no room bound yet sends nothing.
            val rid = holder.room?.rid ?: return
            if (isVideoRtmp) {
                // The callback gets the row's position on the page, not the room's index in this
                // list, so the page can tell which row the room sits in.
                callback?.onRtmpVideoOpen(rid, rowPosition, isRealRefresh)
            } else {
                callback?.onVoiceOpen(rid, rowPosition)
            }
        }

        fun startPreview(holder: KRoomHolder, room: KRoom, position: Int) {
            holder.room = room
            holder.previewing = true
            holder.show()
        }

        fun stopPreview(holder: KRoomHolder, position: Int, notify: Boolean) {
            holder.previewing = false
            holder.show()
            if (notify) {
                // A closed preview is reported only when notify is set and a room is bound; the
                // mark is cleared either way.
                holder.room?.let { callback?.onRtmpVideoClosed(it.rid) }
            }
        }

        fun finishPreview(holder: KRoomHolder, room: KRoom, position: Int) {
            holder.room = room
            holder.previewing = false
            holder.show()
        }

        fun startVoice(holder: KRoomHolder, position: Int, open: Boolean) {
            val rid = holder.room?.rid ?: return
            if (open) callback?.onVoiceOpen(rid, rowPosition)
        }

        fun bind(room: KRoom) {
            this.room = room
            show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KRoomHolder {
        val text = TextView(parent.context)
        val padding = DimenUtils.dp2px(8)
        text.setPadding(padding, padding, padding, padding)
        return KRoomHolder(text)
    }

    override fun onBindViewHolder(holder: KRoomHolder, position: Int) {
        holder.bind(rooms[position])
    }

    override fun getItemCount(): Int = rooms.size
}
