/*
 * Draws a user's rank record as one scrolling white list: a head item first, then either a single
 * empty-state item or one item per entry of the bean's allList. drawRankHead lays out the avatar,
 * nick, total and the per-kind counts, and draws each count with RankCount. drawRankItem draws one
 * titled group of lines in a colour it parses from text.
 */
package com.quavovo.hsing.function.personal.ui.rank_record

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quavovo.hsing.model.RankRecordBean

/**
 * A user's rank record: the head (avatar, nick and the counts of each kind of record), then one
 * block per group of honors, or the empty state when there is none. showBubble marks the head
 * with the new-records bubble.
 */
@Composable
fun RankRecordPage(bean: RankRecordBean, showBubble: Boolean = false) {
    val context = LocalContext.current
    val groups = bean.allList
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The head item always comes first, whether or not there are groups, so the empty state
        // appears below it rather than in its place.
        item { RankRecordItemContent(bean.userInfo, showBubble, bean, 0).renderRankRecord(this, currentComposer, 0) }
        if (groups.isEmpty()) {
            item { RankRecordEmptyContent(context).renderEmptyState(this, currentComposer, 0) }
        } else {
            // No key is given, so items are tracked by their index in groups, and each item
            // renders the group at that index.
            items(groups.size, null, IndexedItemMapper(NullLambda.INSTANCE, groups)) { index ->
                RankRecordGroupContent(groups).renderGroup(this, index, currentComposer, 0)
            }
        }
    }
}

/** The head: avatar and nick, the number of honors, and per kind its count and what is new. */
@Composable
fun drawRankHead(
    showBubble: Boolean,
    avatar: String,
    nick: String,
    honorListNum: Int,
    anchorNum: Int,
    anchorNew: Int,
    worksNum: Int,
    worksNew: Int,
    honorNum: Int,
    honorNew: Int,
    otherNum: Int,
    otherNew: Int,
    isLiveAnchor: Boolean = false,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = avatar, contentDescription = null, modifier = Modifier.size(48.dp).clip(CircleShape))
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(nick, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // honorListNum is shown as a bare grey number under the nick.
                Text("$honorListNum", fontSize = 13.sp, color = Color(0xFF999999))
            }
            // The NEW badge follows the nick column only when showBubble is true; otherwise the
            // row holds just the avatar and the names.
            if (showBubble) {
                Spacer(modifier = Modifier.width(8.dp))
                Text("NEW", fontSize = 10.sp, color = Color.White,
                    modifier = Modifier.clip(CircleShape).background(Color(0xFFFF5D84)).padding(horizontal = 6.dp, vertical = 2.dp))
            }
        }
        // The counts are spread across the row with space between them. With isLiveAnchor false,
        // the default, the anchor count is left out, so three counts share the row instead of
        // four.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            if (isLiveAnchor) RankCount(anchorNum, anchorNew)
            RankCount(worksNum, worksNew)
            RankCount(honorNum, honorNew)
            RankCount(otherNum, otherNew)
        }
    }
}

@Composable
private fun RankCount(num: Int, new: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("$num", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // The extra line appears only for a positive new count. For example, num 5 and new 2 show
        // "5" over "+2", while new 0 shows just "5".
        if (new > 0) Text("+$new", fontSize = 11.sp, color = Color(0xFFFF5D84))
    }
}

/** One group of honors under its title, in the group's colour (an ARGB number as text; 0, none given, is the default). */
@Composable
fun drawRankItem(title: String, list: List<String>, color: String) {
    // The colour is decimal text of a 32-bit ARGB value: "4278190335" is 0xFF0000FF, opaque blue.
    // Text that does not parse, such as hex with a "#", or that parses to 0, falls back to dark
    // grey. The alpha must be part of the number, so "255" gives a fully transparent title.
    val tint = color.toLongOrNull()?.takeIf { it != 0L }?.let { Color(it.toInt()) } ?: Color(0xFF333333)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = tint)
        list.forEach { Text(it, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp)) }
    }
}
