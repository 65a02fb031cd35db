/*
 * Shows the new-user gift popup. ReceiveGiftCard collects the view model's UI state, dims the
 * screen and shows ReceiveGiftCardContent, which draws either a loading GIF or task rows for keys
 * 1, 2 and 3 of awardMap. Each row reports its key through onClick, and the close icon calls
 * onClose. When auto-show is on and the countdown reaches 0, the card fades out while
 * AnimationWidget moves a small image from the centre down and to the right. GiftWidget is a
 * separate clickable badge whose self-advancing pager alternates a hh:mm:ss countdown with a
 * prompt.
 */
package com.quavovo.hsing.function.gift.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.hou.ev.R
import com.quavovo.hsing.model.AwardBean
import compose.composeString
import compose.textSp
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import theme.AppTheme
import theme.LocalRegion
import theme.Region
import util.ResourceUtil

/**
 * Hosts the popup over a 40% black scrim. The card and the flying image share one flag, so the
 * card's fade and the image's motion always start together.
 */
@Composable
fun ReceiveGiftCard(
    viewModel: ReceiveGiftViewModel,
    onClick: (Int) -> Unit = {},
    onClose: () -> Unit = {},
) {
    val state by viewModel.uiState.collectAsState()
    // True only once an auto-shown popup's countdown has reached 0. A popup opened with isAutoShow
    // false never plays the exit animation.
    val isAnimPlaying = state.currentTime == 0 && state.isAutoShow
    // The card fades over 120 ms, which matches the 120 ms hold at the start of AnimationWidget's
    // offset keyframes. The card is gone before the image starts to move.
    val alpha by animateFloatAsState(if (isAnimPlaying) 0f else 1f, tween(120))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(remember { Color.Black.copy(alpha = 0.4f) }),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the card, so the card covers the image while the card is still visible.
        AnimationWidget(isAnimPlaying)
        Box(modifier = Modifier.alpha(alpha)) {
            ReceiveGiftCardContent(state, onClick, onClose)
        }
    }
}

/**
 * Animates the image between a centred rest state (scale 2.5, offset 0) and a shown state (scale
 * 1, offset toward the corner), each over 500 ms.
 */
@Composable
private fun AnimationWidget(isShow: Boolean) {
    // A keyframes spec with only a duration interpolates straight from the current value to the
    // target over 500 ms.
    val scaleValue by animateFloatAsState(
        targetValue = if (isShow) 1f else 2.5f,
        animationSpec = keyframes {
            durationMillis = 500
        },
    )
    val alphaValue by animateFloatAsState(
        targetValue = if (isShow) 0f else 0.001f,
        animationSpec = keyframes {
            durationMillis = 500
        },
    )

    // Distances in pixels from the centre of the screen towards the gift entry
    val screenHeight = with(LocalDensity.current) {
        (LocalConfiguration.current.screenHeightDp / 2 - 120).dp.toPx()
    }
    // On a 360 dp wide screen, 360 / 2 - 50 = 130 dp, which is 325 px at density 2.5.
    val screenWidth = with(LocalDensity.current) {
        (LocalConfiguration.current.screenWidthDp / 2 - 50).dp.toPx()
    }

    val offsetYValue by animateFloatAsState(
        targetValue = if (isShow) screenHeight else 0f,
        animationSpec = keyframes {
            durationMillis = 500
            // The keyframes pin the offset at 0 for the first 120 ms, so the image only starts to
            // travel once the card's 120 ms fade has finished.
            0f at 0
            0f at 120
            screenHeight at 500
        },
    )
    val offsetXValue by animateFloatAsState(
        targetValue = if (isShow) screenWidth else 0f,
        animationSpec = keyframes {
            durationMillis = 500
            0f at 0
            0f at 120
            screenWidth at 500
        },
    )

    Image(
        painter = painterResource(id = R.drawable.new_user_widget),
        contentDescription = null,
        modifier = Modifier
            .graphicsLayer {
                translationY = offsetYValue
                translationX = offsetXValue
                scaleX = scaleValue
                scaleY = scaleValue
                alpha = alphaValue
            }
            .width(73.dp)
            .height(60.dp),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
fun ReceiveGiftCardContent(
    state: ReceiveGiftViewModel.ReceiveGiftUiState,
    onClick: (Int) -> Unit = {},
    onClose: () -> Unit = {},
) {
    val context = LocalContext.current
    // Each task is keyed on its own map value, so the lookup reruns only when that entry changes.
    // Keys 3, 1 and 2 are the doll catcher, play-a-work and enter-room tasks, matching the numbers
    // sent to onClick.
    val giftTask = remember(state.awardMap[3]) { state.awardMap[3] }
    val oneShotTask = remember(state.awardMap[1]) { state.awardMap[1] }
    val giveTask = remember(state.awardMap[2]) { state.awardMap[2] }
    // While loading, only the GIF is shown, with no close button, so the popup cannot be dismissed
    // from here until loading ends.
    if (state.isLoading) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(R.drawable.no_data_show_loading_state).build(),
            contentDescription = null,
            imageLoader = remember(context) {
                ImageLoader.Builder(context)
                    .components { add(GifDecoder.Factory()) }
                    .build()
            },
            modifier = Modifier.size(200.dp),
        )
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(contentAlignment = Alignment.TopCenter) {
                // The 73.5 dp top padding lets the 123 dp header image overlap the panel. Adding
                // the inner 51 dp padding, the rows start at 124.5 dp, just below the image's
                // bottom edge.
                Surface(
                    modifier = Modifier.padding(top = 73.5.dp),
                    shape = RoundedCornerShape(10.dp),
                ) {
                    Box(
                        modifier = Modifier
                            .background(Brush.horizontalGradient(listOf(Color(0xFFFFF5E3), Color(0xFFFFE6FA))))
                            .fillMaxWidth(0.9f)
                            .padding(top = 51.dp),
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 15.dp, end = 15.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The third argument is the negation of the task's isActive, and
                            // GiftSingleLine passes it on as ConfirmButton's isFinish. A missing
                            // task (null) therefore shows a disabled "finished" button, and so
                            // does a task whose isActive is false.
                            GiftSingleLine(
                                context.getString(R.string.play_a_work_to_get),
                                context.getString(R.string.reward_1),
                                !(oneShotTask?.isActive ?: false),
                                onClickToFinish = { onClick(1) },
                                oneShotTask?.awards ?: emptyList(),
                            )
                            Spacer(modifier = Modifier.height(10.dp).width(1.dp))
                            GiftSingleLine(
                                context.getString(R.string.enter_k_room_to_get),
                                context.getString(R.string.reward_2),
                                !(giveTask?.isActive ?: false),
                                onClickToFinish = { onClick(2) },
                                giveTask?.awards ?: emptyList(),
                            )
                            Spacer(modifier = Modifier.height(10.dp).width(1.dp))
                            // The doll catcher row appears only when key 3 exists, whereas the
                            // other two rows always render, even with an empty award list.
                            if (giftTask != null) {
                                DollCatcherSingleLine(!giftTask.isActive, onClickToFinish = { onClick(3) })
                            }
                            if (state.isAutoShow) {
                                // The number and the fixed text sit side by side. The text
                                // resource's wording does not change with currentTime, only the
                                // number does.
                                val countdown = remember(state.currentTime) { state.currentTime.toString() }
                                Row(
                                    modifier = Modifier
                                        .padding(vertical = 3.5.dp)
                                        .height(16.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        countdown,
                                        modifier = Modifier
                                            .height(16.dp)
                                            .padding(start = 0.dp, top = 0.dp, end = 3.dp, bottom = 0.dp),
                                        style = TextStyle(
                                            fontWeight = FontWeight.Bold,
                                            fontSize = textSp(12),
                                            color = remember { Color(0xFFFF5D84) },
                                        ),
                                    )
                                    Text(
                                        ResourceUtil.getString(R.string.pop_close_in_5_seconds),
                                        modifier = Modifier.height(16.dp),
                                        style = TextStyle(
                                            fontSize = textSp(12),
                                            color = remember { Color(0xFFFF5D84) },
                                        ),
                                    )
                                }
                            } else {
                                // Equals the countdown row's height: 16 dp plus 3.5 dp of padding
                                // above and below gives 23 dp. The panel keeps the same height
                                // whether or not the countdown is shown.
                                Spacer(modifier = Modifier.height(23.dp).width(1.dp))
                            }
                        }
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_receive_gift_new_user_top),
                    contentDescription = null,
                    modifier = Modifier
                        .height(123.dp)
                        .fillMaxWidth(),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.hongbao_cancel),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 13.dp)
                    .size(25.dp)
                    .clickable { onClose() },
            )
        }
    }
}

/**
 * Shows an award image with a 14 dp strip below it. The strip flips between the remaining time and
 * a "click to get" prompt, and tapping anywhere calls onClickToFinish.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun GiftWidget(
    state: GiftWidgetState = GiftWidgetState(),
    onClickToFinish: () -> Unit = {},
) {
    // currentTime is in seconds. For example, 3725 gives h = 1, m = 125 / 60 = 2 and s = 5, which
    // prints "01:02:05". A value of 0 gives an empty string, so even pages go blank. %02d only
    // sets a minimum width, so 100 hours or more prints three digits. Locale.US keeps the digits
    // ASCII.
    val time = remember(state.currentTime) {
        if (state.currentTime == 0L) {
            ""
        } else {
            val h = state.currentTime / 3600
            val m = state.currentTime % 3600 / 60
            val s = state.currentTime % 60
            String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        }
    }

    Box(
        modifier = Modifier.clickable { onClickToFinish() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        AsyncImage(
            model = state.imgUrl,
            contentDescription = null,
            modifier = Modifier
                .width(80.dp)
                .height(60.dp),
        )
        val pagerState = rememberPagerState()
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

        // When a drag begins, the effect leaves the composition and its coroutine is cancelled.
        // When the drag ends, the effect restarts with a fresh 5 s wait.
        if (!isDragged) {
            LaunchedEffect(Unit) {
                while (isActive) { // 使用 isActive 检查协程是否有效
                    delay(5000)
                    // scrollToPage jumps without animating. Page 0, the time, shows first, and the
                    // strip alternates every 5 s after that.
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
            }
        }

        // The near-unbounded page count lets the pager keep advancing without wrapping. Users
        // cannot scroll it; only the timer above moves it.
        VerticalPager(
            count = Int.MAX_VALUE,
            modifier = Modifier
                .width(80.dp)
                .height(14.dp),
            state = pagerState,
            horizontalAlignment = Alignment.CenterHorizontally,
            userScrollEnabled = false,
        ) {
            // Page parity picks the content: even pages show the time and odd pages show the
            // prompt.
            val text = if (it % 2 == 0) {
                time
            } else {
                composeString(R.string.click_to_get)
            }
            Text(text, style = TextStyle(fontSize = textSp(10), color = Color.White))
        }
    }
}

/**
 * isFinish drives everything about the button. When true, the button is disabled and grey with the
 * finished label. Otherwise it is enabled, uses the theme's primary colour and shows the to-finish
 * label.
 */
@Composable
fun ConfirmButton(
    onClickToFinish: () -> Unit,
    isFinish: Boolean,
) {
    val context = LocalContext.current
    // minHeight of 1 dp replaces the button's default minimum height, so the 3 dp text padding
    // sets the height. RoundedCornerShape(50) is a percentage, which gives a pill shape.
    OutlinedButton(
        onClick = { onClickToFinish() },
        modifier = Modifier.defaultMinSize(minWidth = 59.dp, minHeight = 1.dp),
        enabled = isFinish.not(),
        shape = RoundedCornerShape(50),
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isFinish) Color(0xFFD8D8D8) else AppTheme.colors.primary,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            if (isFinish) {
                context.getString(R.string.gift_task_finished)
            } else {
                context.getString(R.string.gift_task_to_finish)
            },
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 3.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = if (LocalRegion.current == Region.TAIWAN) textSp(13) else textSp(11),
            ),
        )
    }
}

/**
 * A titled card whose body row holds a label, one 55 dp block per award and a confirm button.
 * isActive is forwarded unchanged as ConfirmButton's isFinish.
 */
@Composable
fun GiftSingleLine(
    title: String,
    giftTitle: String,
    isActive: Boolean,
    onClickToFinish: () -> Unit,
    giftList: List<AwardBean>,
) {
    val textColor = remember { Color(0xFF8A2500) }
    Surface(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(0.5.dp, Color(0xFFFF9ABF)),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFCD964).copy(alpha = 0.6f))
                    .padding(4.dp),
            ) {
                Text(
                    title,
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = textColor, fontSize = textSp(12)),
                )
            }
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    giftTitle,
                    modifier = Modifier.padding(end = 2.dp),
                    style = TextStyle(color = textColor, fontSize = textSp(12)),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                    // An empty list draws no blocks, leaving just the label and the button.
                    giftList.forEach { awardBean ->
                        GiftItemBlock(awardBean)
                    }
                }
                // The weighted spacer takes all leftover width, which pins the button to the row's
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                ConfirmButton(onClickToFinish, isActive)
            }
        }
    }
}

@Composable
fun DollCatcherSingleLine(
    isActive: Boolean,
    onClickToFinish: () -> Unit,
) {
    val textColor = remember { Color(0xFF8A2500) }
    Surface(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(0.5.dp, Color(0xFFFF9ABF)),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFCD964).copy(alpha = 0.6f))
                    .padding(4.dp),
            ) {
                Text(
                    stringResource(id = R.string.catch_doll_for_gift),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(color = textColor, fontSize = textSp(12)),
                )
            }
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DollItemBlock()
                Spacer(modifier = Modifier.width(7.dp).height(1.dp))
                // fill = false lets this row take at most the leftover width without stretching to
                // it. This keeps the 121 dp text from pushing the button out, and the button
                // follows directly after the text rather than at the far edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false),
                ) {
                    Text(
                        stringResource(id = R.string.have_chance_for_gift),
                        modifier = Modifier.width(121.dp),
                        style = TextStyle(color = textColor, fontSize = textSp(11)),
                    )
                }
                ConfirmButton(onClickToFinish, isActive)
            }
        }
    }
}

/**
 * Draws the doll image in a 55 dp bordered box on a gradient, the same size and style as an award
 * block.
 */
@Composable
fun DollItemBlock() {
    Box(
        modifier = Modifier
            .border(1.dp, Color(0xFFFFE2C2))
            .background(Brush.verticalGradient(listOf(Color(0xFFFFF7E9), Color.White))),
        content = {
            Image(
                painter = painterResource(R.drawable.ic_doll),
                contentDescription = null,
                modifier = Modifier.size(55.dp),
                contentScale = ContentScale.FillBounds,
            )
        },
    )
    Surface(border = BorderStroke(1.dp, Color(0xFFFFE2C2))) {}
}

/**
 * Forms a 55 dp tile: a 41 dp icon at the top and a 14.5 dp dark strip with the name at the
 * bottom. Together they add up to 55.5 dp, so the strip overlaps the icon by 0.5 dp.
 */
@Composable
fun GiftItemBlock(awardBean: AwardBean) {
    Box(Modifier.size(55.dp)) {
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(Color(0xFFFFF7E9), Color.White)))
                .fillMaxSize()
                .border(1.dp, Color(0xFFFFE2C2)),
            contentAlignment = Alignment.TopCenter,
        ) {
            Image(
                painter = rememberAsyncImagePainter(awardBean.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(41.dp)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillBounds,
            )
        }
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.29f))
                .fillMaxWidth()
                .height(14.5.dp)
                .align(Alignment.BottomCenter),
        ) {
            Text(
                awardBean.name ?: "",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(color = Color.White, fontSize = textSp(9)),
            )
        }
    }
}
