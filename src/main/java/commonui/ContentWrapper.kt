package commonui

import androidx.compose.runtime.Composable
import theme.AppTheme

/** Hosts a screen's or card's content in the app's theme. */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) = AppTheme(content)
