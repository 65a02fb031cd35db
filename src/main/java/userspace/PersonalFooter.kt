/*
 * Draws a row of two buttons that share the width equally: back and follow. The follow button's
 * label and colours come from isFocus. When followed, it uses the same colours as back; otherwise
 * it uses the accent fill with white text. Both taps only call the given lambdas, so following or
 * asking to unfollow is left to the caller. FooterButton draws each one as a pill of fixed height
 * with centred text.
 */
package userspace

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

/**
 * The bar at the foot of another user's space: back, and follow (or the followed state, whose tap
 * asks to unfollow).
 */
@Composable
fun PersonalFooter(
    isFocus: Boolean,
    onBack: () -> Unit,
    onFollow: () -> Unit,
) {
    // The weights split what is left after the padding and the 12dp gap, so each button gets half.
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        FooterButton(stringResource(R.string.back_text), Color(0xFFF6F7FB), Color.Black, Modifier.weight(1f), onBack)
        // The same lambda serves both states; the caller tells follow from unfollow by its own
        // state.
        FooterButton(
            stringResource(if (isFocus) R.string.already_focus else R.string.focus_text),
            if (isFocus) Color(0xFFF6F7FB) else Color(0xFFFF4F7B),
            if (isFocus) Color.Black else Color.White,
            Modifier.weight(1f),
            onFollow,
        )
    }
}

/** A rounded button of the space's bars (this footer and the connect bar). */
@Composable
internal fun FooterButton(text: String, background: Color, textColor: Color, modifier: Modifier, onClick: () -> Unit) {
    // Clipping before background and clickable rounds both the fill and the touch ripple; a 20dp
    // radius is half the 40dp height, so the ends are full semicircles.
    Box(
        modifier.height(40.dp).clip(RoundedCornerShape(20.dp)).background(background).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = textColor, fontSize = 14.sp)
    }
}
