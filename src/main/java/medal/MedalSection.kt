package medal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.hou.ev.R
import medalwall.MedalWallState

/**
 * The medal row of the personal asset page: the singer title and clan (a tap opens the profile
 * page), then the medal wall entry with the recent medals (a tap on one passes its index).
 */
@Composable
fun MedalSection(
    state: MedalWallState,
    onItemClick: (Int) -> Unit,
    onWallClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    Column(Modifier.padding(12.dp)) {
        Row(Modifier.clickable(onClick = onProfileClick), verticalAlignment = Alignment.CenterVertically) {
            Text(state.singerTitle)
            state.familyInfo?.let { Text(it.name, Modifier.padding(start = 8.dp)) }
        }
        Row(Modifier.clickable(onClick = onWallClick).padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.medal_wall))
            state.medals.forEachIndexed { index, url ->
                AsyncImage(url, null, Modifier.padding(start = 4.dp).size(28.dp).clickable { onItemClick(index) })
            }
        }
    }
}
