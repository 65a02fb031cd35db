/*
 * Shows a rounded bar, only while state.list has entries, with a vertical user pager on the left
 * and an audience-count button on the right. The pager starts at page Int.MAX_VALUE / 2 and a
 * LaunchedEffect keyed on the list moves it forward one page at a time. Each page shows an avatar,
 * nick and a status string taken from the bean's roomType. A tap on a pager row sends that bean to
 * onUserListClick. A tap on the right box wraps the list size, state.type and the list into a
 * QuaraLinCarouselUserBean for onUserClick.
 */
package inroom.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.hou.ev.R
import com.quavovo.hsing.model.QuaraLinCarouselUserBean
import com.quavovo.hsing.model.QuaraLinCarouselUserListBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pager.InfiniteLoopVerticalPager
import svga.LiveSvgaView
import dimens.TextSizes.sp as textSizeOf
import theme.ItemTextColor

@OptIn(ExperimentalPagerApi::class)
@Composable
fun InRoomBar(
    state: InRoomBarState,
    onUserListClick: (QuaraLinCarouselUserListBean) -> Unit = {},
    onUserClick: (QuaraLinCarouselUserBean) -> Unit = {},
) {
    // When the list is empty nothing is composed at all, so the audience button and its red-dot
    // count are hidden as well.
    if (state.list.isNotEmpty()) {
        val shape = RoundedCornerShape(12.dp)
        Surface(
            shape = shape,
        ) {
            Row {
                // Int.MAX_VALUE / 2 is 1073741823, which leaves over a billion pages ahead for the
                // effect's +1 steps.
                val pagerState = rememberPagerState(Int.MAX_VALUE / 2)
                // While a drag is reported, the if block below leaves composition and its
                // LaunchedEffect is cancelled. When dragging stops, a fresh effect starts and
                // first jumps back to the middle page.
                val pagerScrolling by pagerState.interactionSource.collectIsDraggedAsState()
                // auto-scroll to the next page every 3 s while the user isn't dragging
                if (!pagerScrolling) {
                    // Keyed on state.list, so an unequal new list cancels the running loop and
                    // starts again from the reset below.
                    LaunchedEffect(state.list) {
                        // Brings the pager back to the start page before the loop begins, so each
                        // restart begins from the same index.
                        pagerState.animateScrollToPage(Int.MAX_VALUE / 2)
                        while (isActive) {
                            // Each step waits for the animation to finish before the delay starts,
                            // so one cycle lasts the animation time plus 3 s. For example, page
                            // 1073741823 moves to 1073741824.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            delay(3_000)
                        }
                    }
                }
                InfiniteLoopVerticalPager(
                    modifier = Modifier
                        .weight(1f).height(45.dp),
                    count = state.list.size,
                    state = pagerState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    userScrollEnabled = false,
                ) { page ->
                    val bean = state.list.getOrNull(page)
                    // getOrNull gives null for a page index outside the list, and such a page
                    // draws nothing instead of throwing.
                    if (bean != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .composed {
                                    // composed gives each row its own remembered timestamp.
                                    // Because it starts at 0, the first tap always passes the
                                    // check, since now minus 0 is far above 500.
                                    val lastClickTime = remember { mutableStateOf(0L) }
                                    clickable {
                                        val now = System.currentTimeMillis()
                                        // ignore clicks within 500 ms of the previous one
                                        if (now - lastClickTime.value >= 500L) {
                                            lastClickTime.value = now
                                            onUserListClick.invoke(bean)
                                        }
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically)
                        {
                            Box(Modifier.padding(start = 10.dp, top = 10.dp, bottom = 10.dp)) {
                                val borderWidth = remember { 0.5.dp }
                                // The avatar uses pic_url only when both bean.roomType and
                                // state.type are 1; for example, roomType 1 with type 0 falls back
                                // to headImg. The border is drawn first and the image is then
                                // inset by the same 0.5 dp, so the 25 dp image stays inside the
                                // ring.
                                Image(
                                    painter = rememberAsyncImagePainter(model = if (bean.roomType == 1 && state.type == 1) bean.pic_url else bean.headImg),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(25.dp)
                                        .border(BorderStroke(borderWidth, Color(0xEEEEEEEE)), CircleShape)
                                        .padding(borderWidth)
                                        .clip(CircleShape),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Crop,
                                )
                            }
                            // Only roomType 0 maps to in_living; 1 and every other value show
                            // in_room.
                            val statusText = if (bean.roomType == 0) {
                                stringResource(R.string.in_living)
                            } else {
                                stringResource(R.string.in_room)
                            }
                            // A non-filling weight lets this row shrink so the 12 dp animation at
                            // the end keeps its space. Inside it, only the nick has a weight, so a
                            // long nick is cut with an ellipsis while the status text stays whole.
                            Row(
                                modifier = Modifier.weight(1f, false).padding(horizontal = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = bean.nick,
                                    modifier = Modifier.weight(1f, false),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(color = ItemTextColor, fontSize = textSizeOf(14)),
                                )
                                Text(
                                    text = statusText,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(color = ItemTextColor, fontSize = textSizeOf(14)),
                                )
                            }
                            LiveSvgaView(
                                assetName = "svga/live/me_live.svga",
                                modifier = Modifier
                                    .width(12.dp)
                                    .height(19.dp),
                            )
                        }
                    }
                }
                // This fixed 50 dp box sits outside the pager, so it stays in place while pages
                // scroll, and it has its own click throttle.
                Box(
                    modifier = Modifier.height(45.dp).width(50.dp).composed {
                        val lastClickTime = remember { mutableStateOf(0L) }
                        clickable {
                            val now = System.currentTimeMillis()
                            // ignore clicks within 500 ms of the previous one
                            if (now - lastClickTime.value >= 500L) {
                                lastClickTime.value = now
                                // The count passed is the list size, not state.roomNum, and the
                                // whole current list goes with it.
                                onUserClick(QuaraLinCarouselUserBean(state.list.size, state.type, state.list))
                            }
                        }
                    },
                ) {
                    Image(painterResource(R.drawable.ic_personal_assets_audience_num), modifier = Modifier.align(Alignment.Center).size(25.dp), contentDescription = null)
                    // The badge text is capped at 99; a roomNum of 150 shows "99". It is
                    // recomputed only when roomNum changes.
                    val roomNum = remember(state.roomNum) { minOf(state.roomNum, 99) }
                    Text(
                        text = roomNum.toString(),
                        modifier = Modifier
                            .alpha(if (state.showRedDot) 1f else 0f)
                            .padding(top = 3.dp, end = 5.dp)
                            .background(Color(0xFFF95C5C), RoundedCornerShape(50))
                            .padding(horizontal = 4.dp)
                            .align(Alignment.TopEnd),
                        style = TextStyle(color = Color.White, fontSize = textSizeOf(10)),
                    )
                }
            }
        }
    }
}
