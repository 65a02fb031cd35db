package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.TextUnit
import dimens.TextSizes

/** This design text size in sp, as [TextSizes.sp] gives it. */
val Int.textSp: TextUnit
    @Composable
    @ReadOnlyComposable
    get() = TextSizes.sp(this)
