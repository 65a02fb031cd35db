package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import util.textSp as designSp

/** A design text size in sp, in function form (see util.textSp). */
@Composable
@ReadOnlyComposable
fun textSp(value: Int): TextUnit = value.designSp

/** A string resource read in composition. */
@Composable
@ReadOnlyComposable
fun composeString(id: Int): String = stringResource(id)
