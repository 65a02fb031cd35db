/*
 * Maps function type numbers 1 to 17 to MoreFunctionItem values with localized titles, and draws a
 * list of such items as a clickable Compose column. create resolves a string resource by type and
 * reads it through the given context; the item keeps its default icon, red spot and new tag.
 * MoreFunctionSection renders each item's title, adds a small red dot when redSpot is set, and
 * hands the tapped item back to the caller.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.more_function

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.hou.ev.R

/** Builds the function entries of the personal page by type, and draws a list of them. */
object MoreFunctionItemFactory {

    /** The title of each function type; an unknown type gets an empty title. */
    @JvmStatic
    fun create(context: Context, type: Int): MoreFunctionItem {
        // title holds a string resource id; 0 marks an unknown type, so type 0 or 18 falls to
        // else.
        val title = when (type) {
            1 -> R.string.reward_for_doing_tasks
            2 -> R.string.store
            3 -> R.string.recent_visitor
            4 -> R.string.my_focus
            5 -> R.string.fans_num
            6 -> R.string.noble
            7 -> R.string.pack
            8 -> R.string.more
            9 -> R.string.clan
            10 -> R.string.rich_level
            11 -> R.string.charm_as_point
            12 -> R.string.charm_exchange
            13 -> R.string.red_envelope_records
            14 -> R.string.work_charm_list
            15 -> R.string.my_quick_sing_ring
            16 -> R.string.on_rank_record
            17 -> R.string.join_vip
            else -> 0
        }
        // The 0 check keeps getString from being called with an invalid id, which would throw
        // Resources.NotFoundException. For example, create(context, 18) gives MoreFunctionItem(18,
        // "").
        return MoreFunctionItem(type, if (title != 0) context.getString(title) else "")
    }

    /** The entries in a column; a tap on one passes it to onClick. */
    @Composable
    fun MoreFunctionSection(onClick: (MoreFunctionItem) -> Unit, items: List<MoreFunctionItem>) {
        Column {
            for (item in items) {
                // clickable comes before padding, so the whole padded row is the tap target.
                Row(
                    modifier = Modifier.clickable { onClick(item) }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(item.title)
                    if (item.redSpot) {
                        // A 6dp red circle placed 4dp after the title.
                        Box(Modifier.padding(start = 4.dp).size(6.dp).background(Color.Red, CircleShape))
                    }
                }
            }
        }
    }
}
