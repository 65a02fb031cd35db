/*
 * Shows a list of banners as a looping carousel that moves forward one page every five seconds,
 * and draws nothing when the list is empty. A single pager state is shared by the auto-advance
 * effect and the pager, and the drag flag read from that state turns the effect off and on.
 * Tapping a banner passes the pager's page value and the banner to the caller, and a close icon
 * over the carousel calls onClose.
 */
package app.ui.adbanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.hou.ev.R
import com.quavovo.hsing.model.Banner

import ext.styled

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import pager.InfiniteLoopHorizontalPager

import widget.ItemContainer

/**
 * Auto-scrolling banner carousel with a close button.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AdvBanner(
    banners: List<Banner> = emptyList(),
    onBannerClick: (Int, Banner) -> Unit = { _, _ -> },
    onClose: () -> Unit = {},
) {
    // Starting at Int.MAX_VALUE / 2 (1073741823) leaves about a billion pages of room in either
    // direction, and remember keeps this value the same across recompositions.
    val initialPage = remember { Int.MAX_VALUE / 2 }
    val pagerState = rememberPagerState(initialPage)
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Auto paging pauses while the user drags the pager.
    if (!isDragged) {
        // The effect is keyed on banners, so a new list cancels and restarts the loop. While the
        // pager is dragged the effect leaves composition and its coroutine is cancelled, so a full
        // five-second wait starts again after the drag ends.
        LaunchedEffect(banners) {
            // With zero or one banner the loop never runs, which matches user scrolling being
            // disabled for a single page.
            while (isActive && banners.size > 1) {
                delay(5000)
                // A tick that lands during a fling or an ongoing animation is skipped, and the
                // next try comes five seconds later.
                if (!pagerState.isScrollInProgress) {
                    // Paging only goes forward, for example from 1073741823 to 1073741824.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }
    }

    if (banners.isNotEmpty()) {
        // An aspect ratio of 6.05 makes the height width / 6.05, so a 363dp-wide banner is 60dp
        // tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(6.05f)
        ) {
            Card(shape = RoundedCornerShape(12.dp)) {
                InfiniteLoopHorizontalPager(
                    modifier = Modifier.fillMaxSize(),
                    count = banners.size,
                    state = pagerState,
                    userScrollEnabled = banners.size > 1
                ) { page ->
                    banners.getOrNull(page)?.let { banner ->
                        ItemContainer {
                            // Placeholder and error use the same drawable, so a failed load looks
                            // the same as one that is still loading.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(banner.mPayImage)
                                    .crossfade(true)
                                    .placeholder(R.drawable.bg_banner_s)
                                    .error(R.drawable.bg_banner_s)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickable { onBannerClick(page, banner) },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            // This is declared after the card in the Box, so it is drawn on top of the pager.
            Image(
                painter = painterResource(R.drawable.ic_banner_close),
                contentDescription = null,
                modifier = Modifier
                    .size(27.dp)
                    .align(Alignment.TopEnd)
                    .clickable { onClose() }
                    .styled()
            )
        }
    }
}
