package personalinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.personal.detail.KRoomManager
import coil.compose.AsyncImage

/**
 * The header of a user space: the id (tap copies it), the clan (when in one), the singer title (tap opens its
 * page), the recent medals (tap opens the medal wall) and the identifications (tap opens the page
 * of that identity).
 */
@Composable
fun PersonalHeader(
    state: KRoomManager,
    onIdentityClick: (Int) -> Unit,
    onSingerTitleClick: () -> Unit,
    onMedalClick: () -> Unit,
    onCopyUid: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        state.idInfoState?.let { id ->
            // An alias id, when set, is shown and copied in place of the uid.
            val shownId = if (id.aliasUid > 0) id.aliasUid else id.uid
            Text("ID: $shownId", color = Color.White, fontSize = 12.sp, modifier = Modifier.clickable { onCopyUid(shownId) })
        }
        state.familyInfo?.takeIf { it.fid > 0 }?.let { family ->
            Text(family.alias ?: family.name, color = Color.White, fontSize = 12.sp)
        }
        state.singerInfo?.takeIf { it.singerTitle.isNotEmpty() }?.let { singer ->
            Text(singer.singerTitle, color = Color.White, fontSize = 12.sp, modifier = Modifier.clickable { onSingerTitleClick() })
        }
        if (state.userLabel.isNotEmpty()) {
            Row(Modifier.clickable { onMedalClick() }, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                state.userLabel.forEach { url -> AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(24.dp)) }
            }
        }
        if (state.showMedalList.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                state.showMedalList.forEach { identification ->
                    AsyncImage(
                        model = identification.tag_img,
                        contentDescription = identification.tag,
                        modifier = Modifier.size(20.dp).clickable { onIdentityClick(identification.identity) },
                    )
                }
            }
        }
    }
}
