/*
 * Shows a list of FragmentBean rows, each built in code as a vertical stack of a cover image and a
 * "name xamount" caption, and reports taps to a replaceable listener. ListAdapter diffs each new
 * list itself: it matches rows by id and rebinds a row when the old and new beans are not equal.
 */
package com.quavovo.hsing.function.the_play_of_fragment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavovo.hsing.model.FragmentBean

/** The grid of the user's gift fragments: cover, name and pieces owned; a tap goes to the listener. */
class BagAdapter : ListAdapter<FragmentBean, BagAdapter.Holder>(DIFF) {

    /**
     * Starts as a no-op, so taps made before a listener is set do nothing.
     */
    private var onItemClick: (FragmentBean) -> Unit = {}

    fun setOnItemClickListener(listener: (FragmentBean) -> Unit) {
        onItemClick = listener
    }

    class Holder(val root: LinearLayout, val cover: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val cover = ImageView(parent.context)
        val name = TextView(parent.context)
        root.addView(cover)
        root.addView(name)
        return Holder(root, cover, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = getItem(position)
        Glide.with(holder.cover).load(bean.cover).into(holder.cover)
        // For a bean named "Rose" with amount 3, the caption reads "Rose x3".
        holder.name.text = "${bean.name} x${bean.amount}"
        // The lambda reads onItemClick at tap time, so a listener set later also applies to rows
        // already bound.
        holder.root.setOnClickListener { onItemClick(bean) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FragmentBean>() {
            override fun areItemsTheSame(oldItem: FragmentBean, newItem: FragmentBean) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FragmentBean, newItem: FragmentBean) = oldItem == newItem
        }
    }
}
