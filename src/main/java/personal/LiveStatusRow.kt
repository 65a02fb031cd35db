/*
 * Composes one white strip for a user space whose text comes from the KTV and live statuses; both
 * may be null, so isInKtvRoom and isLiving must accept a null receiver.
 */
package personal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.hou.ev.R
import com.quavovo.hsing.model.KtvUserStatus
import com.quavovo.hsing.model.isInKtvRoom
import com.quavovo.hsing.model.isLiving
import com.quavovo.hsing.room.live.bean.LiveUserStatus

/**
 * Where the user is now: the KTV room it sits in, else its live; nothing when neither. A KTV room
 * wins over live. A tap runs onClick.
 */
@Composable
fun LiveStatusRow(
    modifier: Modifier,
    liveUserStatus: LiveUserStatus?,
    ktvUserStatus: KtvUserStatus?,
    onClick: () -> Unit,
) {
    // The else branch returns before the Row, so the strip takes no space at all.
    val text = when {
        // When roomInfo or its name is null an empty string is appended, so the text ends in the
        // space.
        ktvUserStatus.isInKtvRoom() -> stringResource(R.string.in_ktv_room) + " " + (ktvUserStatus?.roomInfo?.roomName ?: "")
        liveUserStatus.isLiving() -> stringResource(R.string.in_live)
        else -> return
    }
    // clip comes before background so the white fill gets the 10 dp rounded corners; padding after
    // clickable keeps the padded area tappable.
    Row(
        modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White).clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, color = Color.Black, fontSize = 13.sp)
    }
}
