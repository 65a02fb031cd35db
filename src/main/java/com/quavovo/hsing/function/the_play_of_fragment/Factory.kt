/*
 * Shows a list of ComposedFragmentBean rows, each built in code as a vertical stack of an image
 * and the item name, and passes taps to a replaceable listener. ListAdapter diffs each submitted
 * list, matching rows by itemId.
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
import com.quavovo.hsing.model.ComposedFragmentBean

/** The grid of the items composed from fragments: image and name; a tap goes to the listener. */
class Factory : ListAdapter<ComposedFragmentBean, Factory.Holder>(DIFF) {

    /**
     * A no-op until setOnItemClickListener is called, so early taps are ignored.
     */
    private var onItemClick: (ComposedFragmentBean) -> Unit = {}

    fun setOnItemClickListener(listener: (ComposedFragmentBean) -> Unit) {
        onItemClick = listener
    }

    class Holder(val root: LinearLayout, val image: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val image = ImageView(parent.context)
        val name = TextView(parent.context)
        root.addView(image)
        root.addView(name)
        return Holder(root, image, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = getItem(position)
        // Glide loads itemImg into this image view, and on a recycled holder the new load replaces
        // the old one.
        Glide.with(holder.image).load(bean.itemImg).into(holder.image)
        holder.name.text = bean.itemName
        // The click lambda looks up onItemClick when tapped, so replacing the listener takes
        // effect on bound rows without a rebind.
        holder.root.setOnClickListener { onItemClick(bean) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ComposedFragmentBean>() {
            override fun areItemsTheSame(oldItem: ComposedFragmentBean, newItem: ComposedFragmentBean) = oldItem.itemId == newItem.itemId
            // Only itemId, itemName and itemImg are compared, so a change in any other field of
            // the bean does not rebind the row.
            override fun areContentsTheSame(oldItem: ComposedFragmentBean, newItem: ComposedFragmentBean) =
                oldItem.itemId == newItem.itemId && oldItem.itemName == newItem.itemName && oldItem.itemImg == newItem.itemImg
        }
    }
}
