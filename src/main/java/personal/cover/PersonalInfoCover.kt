/*
 * A composable cover area that shows a grey box while loading. Otherwise it shows either a pager
 * of cover images or, when there are no covers, the user's avatar, always under a translucent
 * black overlay. With more than one cover, the pager starts in the middle of the Int range and
 * auto-advances one page every four seconds while it is not being dragged. Both effects are keyed
 * on the cover count. Taps go to onClick, and page changes are passed through onIndexChanged.
 */
package personal.cover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import pager.InfiniteLoopHorizontalPager

import coil.compose.AsyncImage

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.hou.ev.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PersonalInfoCover(
    modifier: Modifier = Modifier,
    state: PersonalCoverState,
    onClick: () -> Unit = {},
    onIndexChanged: (Int) -> Unit = {}
) {
    Box(modifier = modifier) {
        if (state.isLoading) {
            // Grey placeholder while the cover data is loading
            Box(Modifier.fillMaxSize().background(remember { Color(0xFF8F8F8F) }))
        } else {
            // Int.MAX_VALUE / 2 is 1073741823, which leaves about a billion pages on either side,
            // so swiping backwards or auto-advancing forwards will not realistically reach an end
            // of the range.
            val initialPage = Int.MAX_VALUE / 2
            val pagerState = rememberPagerState(initialPage)
            val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
            // Dragging removes the effect and cancels its loop. When the drag ends, the effect
            // starts again from the current page. It also restarts when the cover count
            // changes.
            LaunchedEffect(state.covers.size) {
                // When the cover count changes to two or more, the pager jumps back to the middle
                // page; with zero or one cover, its position is left alone.
                if (state.covers.size > 1) pagerState.scrollToPage(initialPage)
            }
            if (!isDragged) {
                // Auto-advance every 4 seconds while the user is not dragging the pager
                LaunchedEffect(state.covers.size) {
                    if (state.covers.size <= 1) return@LaunchedEffect
                    while (isActive) {
                        delay(4000)
                        // A tick that comes while a fling or drag is still settling is skipped
                        // rather than interrupting it, and the next try is four seconds later.
                        if (!pagerState.isScrollInProgress) {
                            // The raw page index goes up by one each time, for example 1073741823
                            // to 1073741824; nothing here wraps it.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }
            }
            if (state.covers.isNotEmpty()) {
                Box(Modifier.clickable { onClick() }) {
                    val count = state.covers.size
                    // Exactly one cover turns looping off, so a single image is not repeated.
                    val isInfinite = state.covers.size > 1
                    InfiniteLoopHorizontalPager(
                        modifier = Modifier.fillMaxSize(),
                        count = count,
                        state = pagerState,
                        isInfinitePic = isInfinite,
                        onChange = onIndexChanged,
                    ) { page ->
                        val cover = state.covers.getOrNull(page)?.cover ?: ""
                        AsyncImage(
                            model = cover,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            } else {
                // The avatar is clickable on the image itself, and the drawable replaces it when
                // loading fails.
                AsyncImage(
                    model = state.avatar,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickable { onClick() },
                    error = painterResource(id = R.drawable.login_ic_hp_nor),
                    contentScale = ContentScale.Crop,
                )
            }
            // Dark overlay over the cover
            Spacer(Modifier.fillMaxSize().background(remember { Color.Black.copy(alpha = 0.4f) }))
        }
    }
}
