package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the design, in sp that the system font scale leaves as they are. */
object TextSizes {
    @Composable
    @ReadOnlyComposable
    @JvmStatic
    @JvmName("sp")
    fun sp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp
}
