/*
 * Shows a popup for one awarded Medal, built with Compose inside the fragment's dialog window. The
 * getInstance factory stores the medal in the fragment arguments. onCreateView reads it back and
 * renders mainLayout, passing a callback that dismisses the dialog. onStart then makes the window
 * full width with a fixed height, a transparent background, centred placement and strong dimming.
 * Both tap targets in the layout, the button and the close icon, call that same callback. The
 * arguments must come from getInstance before the view is built, because the read in onCreateView
 * fails without them.
 */
package com.quavovo.hsing.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.hou.ev.R
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.Medal

import dimens.TextSizes.sp

import com.quavovo.hsing.HSingApplication

import theme.AppTheme

import app.util.DimenUtils
import app.util.StringFormatter

class ChallengerBadgeDialog : BasicFragment() {

    companion object {
        /**
         * The "medal" key must match the one read in onCreateView. Keeping the medal in arguments
         * rather than a field means it survives when the system recreates the fragment.
         */
        fun getInstance(medal: Medal): ChallengerBadgeDialog {
            val dialog = ChallengerBadgeDialog()
            val bundle = Bundle()
            bundle.putSerializable("medal", medal)
            dialog.arguments = bundle
            return dialog
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = ComposeView(requireContext()).apply {
            // Ties the composition, including the endless rotation below, to the view tree
            // lifecycle, so it is disposed when that lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Missing arguments make requireArguments throw, and a missing or differently
                    // typed value makes the cast throw.
                    val medal = requireArguments().getSerializable("medal") as Medal
                    mainLayout(medal) {
                        // Unlike a plain dismiss, this does not throw when the host's state has
                        // already been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        return contentView
    }
    
    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog exists, so the window can be resized here. If there is
        // no dialog, the null-safe calls skip every step. Height is the value DimenUtils returns
        // for 436.25.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DimenUtils.convertDpToPixel(436.25f))
        // A transparent background leaves only the composed content visible, with no default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val attr = dialog?.window?.attributes
        attr?.gravity = Gravity.CENTER
        // The attributes are copied, changed and assigned back, because the window only applies
        // them when reassigned. A value of 0.85 darkens whatever is behind the dialog strongly.
        attr?.dimAmount = 0.85f
        dialog?.window?.attributes = attr
    }
    
    @Composable
    private fun mainLayout(medal: Medal, onClick: () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.Center) {
                // Light behind the badge keeps rotating
                val infinitiveTransition = rememberInfiniteTransition()
                // Animates from 0 to 360 over 6000 ms with linear easing and Restart, giving one
                // full turn every 6 s. For example, at 1500 ms the angle is 90 degrees. The jump
                // from 360 back to 0 looks seamless.
                val rotationAnimValue = infinitiveTransition.animateFloat(
                    initialValue = .0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 6000,
                            easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    )
                )
                // Drawn first in the Box, so the 224dp rotating light sits beneath the 160dp medal
                // image.
                Image(
                    painter = painterResource(id = R.drawable.bg_challenger_badge_light),
                    contentDescription = null,
                    Modifier
                        .size(224.dp)
                        .rotate(rotationAnimValue.value),
                )
                // The ic_medal_none placeholder shows while loading, the fallback when the model
                // is null, and the error image when loading fails.
                AsyncImage(
                    model = medal.mXLargeUrl,
                    modifier = Modifier.size(160.dp),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_medal_none),
                    fallback = painterResource(R.drawable.ic_medal_none),
                    error = painterResource(R.drawable.ic_medal_none)
                )
            }
            // The negative offset pulls the text block 7dp up toward the badge. It only moves
            // drawing and does not change the measured layout.
            Column(Modifier.offset(y = -7.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = medal.mName,
                    color = Color(0xffffffff),
                    fontSize = sp(24),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(6.dp))
                Row(
                    Modifier.fillMaxWidth()
                ) {
                    // Fixed 40dp spacers on each side, with weight(1f) on the text, leave it the
                    // remaining width. The text then centres and wraps within those margins.
                    Spacer(Modifier.width(40.dp))
                    Text(
                        text = StringFormatter.format(
                            HSingApplication.getResString(R.string.get_badge_from_challenger_s),
                            medal.mName
                        ),
                        color = Color(0xb3ffffff),
                        fontSize = sp(14),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(40.dp))
                }
                
                Spacer(Modifier.height(30.dp))
                // The 20dp corners are half the 40dp height, so the ends are fully round. Clip
                // comes before background and clickable, so the gradient and touch feedback stay
                // inside the shape.
                Box(
                    Modifier
                        .width(215.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Brush.verticalGradient(listOf(Color(0xfff4dba3), Color(0xffe7b762))))
                        .clickable { onClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = HSingApplication.getResString(R.string.i_know),
                        color = Color(0xff612d0b),
                        fontSize = sp(16),
                        textAlign = TextAlign.Center,
                    )
                }
                
                Spacer(Modifier.height(40.dp))
                // The close icon invokes the same onClick as the button, so both dismiss the
                // dialog.
                Image(
                    painter = painterResource(id = R.drawable.ic_challenger_badge_close),
                    contentDescription = null,
                    Modifier
                        .size(30.dp)
                        .clickable { onClick() }
                )
            }
        }
    }
}
