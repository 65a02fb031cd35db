/*
 * Shows a playlist as rows of "name - singer" with a remove mark at each row's end. setData copies
 * the songs in. The two click listeners are optional lambdas read when a tap happens, so listeners
 * set after binding still take effect.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hou.ev.R
import com.quavovo.hsing.model.Song

/**
 * The songs of the anchor's playlist: name and singer each, with a play tap on the line and a
 * remove button (ivCancel) at its end.
 */
class LiveSongAdapter : RecyclerView.Adapter<LiveSongAdapter.SongHolder>() {

    private val songs = ArrayList<Song>()
    /**
     * Null until set; a tap before then does nothing.
     */
    private var onCancelClick: ((View, Song) -> Unit)? = null
    private var onPlayClick: ((Song) -> Unit)? = null

    fun setData(list: List<Song>) {
        songs.clear()
        songs.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws the lines after the playlist changed. */
    fun refreshPlaylist() {
        // Redraws from the songs already held; no new list is taken.
        notifyDataSetChanged()
    }

    fun setOnCancelClickListener(listener: (View, Song) -> Unit) {
        onCancelClick = listener
    }

    fun setOnPlayClickListener(listener: (Song) -> Unit) {
        onPlayClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        val line = LinearLayout(parent.context)
        val name = TextView(parent.context)
        val cancel = TextView(parent.context)
        // The mark carries the ivCancel id, so the listener that receives the clicked view can
        // tell it apart by id.
        cancel.id = R.id.ivCancel
        cancel.text = "×"
        line.addView(name)
        line.addView(cancel)
        return SongHolder(line, name, cancel)
    }

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val song = songs[position]
        holder.name.text = song.SongName + " - " + song.singer
        holder.itemView.setOnClickListener { onPlayClick?.invoke(song) }
        holder.cancel.setOnClickListener { onCancelClick?.invoke(it, song) }
    }

    override fun getItemCount(): Int = songs.size

    class SongHolder(line: LinearLayout, val name: TextView, val cancel: TextView) : RecyclerView.ViewHolder(line)
}
