/*
 * Shows a horizontally scrolling card of recent-play items, with an optional corner label, a cover
 * image, a name and a description for each item. RecentPlayListPage owns one scroll state. The Row
 * of items scrolls with it, a derived progress fraction positions the indicator thumb, and a
 * disposable effect fires onScrollEnd each time a scroll stops. Each RecentPlayItem sends its bean
 * and its list index back through the shared onItemClick callback. When the list is empty, the
 * page draws only its padded outer column.
 */
package recentplay

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.hou.ev.R
import com.quavovo.hsing.model.RecommendGamesBean
import theme.AppTheme
import theme.SecondaryTextColor
import util.textSp

/**
 * Single item of the recent play list: optional label, cover, name and description.
 */
@Composable
fun RecentPlayItem(
    modifier: Modifier = Modifier,
    item: RecommendGamesBean,
    textColor: Color = AppTheme.colors.textPrimary,
    onClick: (RecommendGamesBean, Int) -> Unit = { _, _ -> },
    index: Int = 0,
) {
    val context = LocalContext.current
    // The whole item area is the click target, and it reports the item's position along with the
    // bean so the caller can tell which slot was tapped.
    Box(modifier = modifier.clickable { onClick(item, index) }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 6.5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Unlabelled items get a 15dp spacer in place of the label, so the cover row still
            // sits below a reserved band and does not move up.
            if (item.label.isNotEmpty()) {
                // The label background rounds only the top-start and bottom-end corners at 12dp,
                // which makes it a tab in the item's corner; the 0.5dp vertical padding keeps the
                // tab thin.
                Text(
                    text = item.label,
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.primary,
                            shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 0.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 12.dp,
                            ),
                        )
                        .padding(start = 8.dp, top = 0.5.dp, end = 8.dp, bottom = 0.5.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.textSp,
                        textAlign = TextAlign.Center,
                    ),
                )
            } else {
                Spacer(modifier = Modifier.height(15.dp))
            }
            Row {
                // This 15dp indent sets the cover in from the item's left edge, where the label
                // starts with no indent.
                Spacer(modifier = Modifier.width(15.dp))
                // Coil loads the cover asynchronously with disk caching and a crossfade; cropping
                // fills the fixed 40dp square whatever the image's aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .crossfade(true)
                        .data(item.cover)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The 4dp end padding keeps the text off the item's right edge; both lines are
                // capped at one line and end in an ellipsis when the item width is too narrow.
                Column(modifier = Modifier.padding(end = 4.dp)) {
                    Text(
                        text = item.name,
                        fontSize = 14.textSp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(color = textColor),
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // The description uses the secondary text color, while the name uses the
                    // caller-supplied textColor.
                    Text(
                        text = item.describe,
                        fontSize = 12.textSp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(color = SecondaryTextColor),
                    )
                }
            }
        }
    }
}

/**
 * Page host for recent plays: a horizontally scrolling card of items with a scroll position indicator.
 * @param list recent play data backing the UI.
 * @param onItemClick callback invoked with the item and its index when an item is clicked.
 * @param onScrollEnd callback invoked when the effect started during scrolling is disposed.
 */
@Composable
internal fun RecentPlayListPage(
    list: List<RecommendGamesBean> = emptyList(),
    onItemClick: (RecommendGamesBean, Int) -> Unit = { _, _ -> },
    onScrollEnd: () -> Unit = {},
) {
    val context = LocalContext.current
    // The Row's horizontalScroll, the progress fraction and the scroll-in-progress check all read
    // this one state, so they stay in step.
    val scrollState = rememberScrollState()
    // The effect is in the composition only while a scroll is in progress. When scrolling stops it
    // leaves, and onDispose calls onScrollEnd once per scroll. This also happens if the page
    // leaves the composition mid-scroll.
    if (scrollState.isScrollInProgress) {
        DisposableEffect(Unit) {
            onDispose {
                onScrollEnd()
            }
        }
    }
    // Because the key is Unit, this logs the list only when the page first enters composition;
    // later list changes are not logged.
    LaunchedEffect(Unit) {
        Log.d("RecentPlayListPage", "RecentPlayListPage: ${list.toString()}")
    }
    // The list is wrapped in an updated State, so reads below always see the latest list passed to
    // this call.
    val recentPlays = rememberUpdatedState(list)
    // Progress is the scroll offset as a fraction of the maximum offset, from 0 to 1. When the
    // content fits without scrolling, maxValue is 0 and the guard returns 0 instead of dividing by
    // zero. For example, a value of 150 with a maxValue of 600 gives 0.25.
    val progress = remember {
        derivedStateOf {
            if (scrollState.maxValue == 0) 0f else scrollState.value.toFloat() / scrollState.maxValue
        }
    }
    BoxWithConstraints {
        // Each item gets half of the width left after the Column's 15dp padding on each side, so
        // two items span the card. For example, a maxWidth of 360dp gives (360 − 30) / 2 = 165dp
        // per item. The value is recomputed only when maxWidth changes.
        val itemWidth = remember(maxWidth) { (maxWidth - 30.dp) / 2 }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 0.dp)) {
            // The title and the card are drawn only for a non-empty list, so an empty list shows
            // no heading and no empty card.
            if (recentPlays.value.isNotEmpty()) {
                Text(
                    text = context.getString(R.string.playing_recently),
                    modifier = Modifier.padding(bottom = 5.dp),
                    fontSize = 14.textSp,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(color = SecondaryTextColor),
                )
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.White,
                ) {
                    Column {
                        if (recentPlays.value.isEmpty()) {
                            Spacer(modifier = Modifier.height(74.dp))
                        } else {
                            // Items are laid out in one Row that scrolls sideways under
                            // scrollState; each item is fixed at 63dp high and itemWidth wide.
                            Row(modifier = Modifier.horizontalScroll(scrollState)) {
                                recentPlays.value.forEachIndexed { i, bean ->
                                    RecentPlayItem(
                                        modifier = Modifier
                                            .height(63.dp)
                                            .width(itemWidth),
                                        item = bean,
                                        onClick = onItemClick,
                                        index = i,
                                    )
                                    // A 1dp × 25dp divider goes between neighbours but not after
                                    // the last item, so n items get n − 1 dividers; the 8dp top
                                    // padding shifts it below the row's vertical centre.
                                    if (i != recentPlays.value.size - 1) {
                                        Spacer(
                                            modifier = Modifier
                                                .padding(top = 8.dp)
                                                .width(1.dp)
                                                .height(25.dp)
                                                .background(Color(0xFFD7DCEE))
                                                .align(Alignment.CenterVertically),
                                        )
                                    }
                                }
                            }
                        }
                        // The indicator appears only when there are more than two items, the
                        // number that itemWidth fits side by side.
                        if (recentPlays.value.size > 2) {
                            // Scroll indicator: the thumb's start offset follows the scroll progress
                            Column(
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(4.dp)
                                    .clip(RoundedCornerShape(50))
                                    .background(Color(0xFFCFD3E6))
                                    .align(Alignment.CenterHorizontally),
                            ) {
                                // The 10dp thumb sits in a 20dp track, and its start padding is
                                // 10dp times the progress, so it slides from the left end at 0 to
                                // the right end at 1. For example, a progress of 0.25 gives a
                                // 2.5dp offset.
                                Box(
                                    Modifier
                                        .padding(start = 10.dp * progress.value)
                                        .width(10.dp)
                                        .height(4.dp)
                                        .clip(RoundedCornerShape(50))
                                        .background(AppTheme.colors.primary)
                                )
                            }
                        }
                        // This 7dp spacer sets the card's bottom margin below the row or
                        // indicator.
                        Spacer(modifier = Modifier.height(7.dp))
                    }
                }
            }
        }
    }
}
