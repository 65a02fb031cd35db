/*
 * UserCover draws one row, 6 dp apart, of a 28 dp round avatar, the name and, when liveOrKtv is
 * set, a pink pill badge. Only the badge reacts to taps; the avatar and name are not clickable.
 */
package personal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.hou.ev.R

/**
 * The collapsed head of a user space: avatar and name, and the KTV or live badge; a tap on the
 * badge runs onStatusClick.
 */
@Composable
fun UserCover(info: UserCoverInfo, onStatusClick: () -> Unit) {
    // Children are centred vertically so the smaller badge lines up with the avatar and name.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        AsyncImage(model = info.headUrl, contentDescription = null, modifier = Modifier.size(28.dp).clip(CircleShape))
        // A null name shows empty text, and maxLines = 1 keeps a long name to one line.
        Text(info.userName ?: "", color = Color.Black, fontSize = 15.sp, maxLines = 1)
        // KTV picks the KTV text, and LIVE, the only other value, picks the live text. The order
        // clip, background, clickable, padding makes the pink fill and the tap area both cover the
        // padded pill.
        info.liveOrKtv?.let { badge ->
            Text(
                stringResource(if (badge == CpLevelHolder.KTV) R.string.in_ktv_room else R.string.in_live),
                color = Color.White,
                fontSize = 10.sp,
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFFFF4F7B))
                    .clickable { onStatusClick() }.padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
