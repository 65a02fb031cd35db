package pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager

/*
 * Pagers that keep turning in both directions: with looping on, the pager has Int.MAX_VALUE
 * pages and its page p shows item p % count, so a state started near the middle
 * (Int.MAX_VALUE / 2) never reaches an end. content gets the item's index.
 */

private fun pageCount(count: Int, loop: Boolean) = if (loop && count > 1) Int.MAX_VALUE else count

@OptIn(ExperimentalPagerApi::class)
@Composable
fun InfiniteLoopHorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState,
    userScrollEnabled: Boolean = true,
    isInfinitePic: Boolean = true,
    onChange: (Int) -> Unit = {},
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    if (count <= 0) return
    val pages = pageCount(count, isInfinitePic)
    // Tells the caller the index of the item in front each time the page changes.
    LaunchedEffect(state, count) {
        snapshotFlow { state.currentPage }.collect { onChange(it % count) }
    }
    HorizontalPager(count = pages, modifier = modifier, state = state, userScrollEnabled = userScrollEnabled) { page ->
        content(page % count)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun InfiniteLoopVerticalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    if (count <= 0) return
    VerticalPager(
        count = pageCount(count, true), modifier = modifier, state = state,
        horizontalAlignment = horizontalAlignment, userScrollEnabled = userScrollEnabled,
    ) { page ->
        content(page % count)
    }
}
