/*
 * TopFunctionRow spreads five Entry columns evenly across the width. Each Entry stacks an optional
 * 24 dp picture over the value and the label. Its click reports the TopFunctionType fixed for that
 * entry. All values come straight from TopFunctionState, with no loading of their own.
 */
package personal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.hou.ev.R
import personal.cover.TopFunctionState

/**
 * The top function row of a user space: wealth level, noble, VIP, gifts (count and the picture
 * shown) and medals (count and the picture shown). A tap reports the entry's type.
 */
@Composable
fun TopFunctionRow(state: TopFunctionState, onClick: (TopFunctionType) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // richLv is shown as is, so a level of 0 shows "0".
        Entry(state.richLv.toString(), stringResource(R.string.wealth_level), null) { onClick(TopFunctionType.RICH) }
        // A nobleType of 0 or less shows "-"; for example, 3 shows "3".
        Entry(if (state.nobleType > 0) state.nobleType.toString() else "-", stringResource(R.string.noble), null) { onClick(TopFunctionType.NOBLE) }
        // vipLevel shows only when isVip; otherwise "-" whatever the level.
        Entry(if (state.isVip) state.vipLevel.toString() else "-", stringResource(R.string.vip), null) { onClick(TopFunctionType.VIP) }
        // Only gift and medal pass a picture. TopFunctionState defaults their URLs to "", which
        // Entry treats as no picture.
        Entry(state.giftNum.toString(), stringResource(R.string.gift), state.giftImgUrl) { onClick(TopFunctionType.GIFT) }
        Entry(state.medalNum.toString(), stringResource(R.string.medal), state.medalImgUrl) { onClick(TopFunctionType.MEDAL) }
    }
}

@Composable
private fun Entry(value: String, label: String, imageUrl: String?, onClick: () -> Unit) {
    Column(Modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null or empty URL skips the image. Under the Row's default top alignment, that entry's
        // text then sits higher than in entries with a picture.
        if (!imageUrl.isNullOrEmpty()) AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(24.dp))
        Text(value, color = Color.Black, fontSize = 15.sp)
        Text(label, color = Color(0xFF999999), fontSize = 11.sp)
    }
}
