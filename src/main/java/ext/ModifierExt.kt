package ext

import androidx.compose.ui.Modifier

/*
 * The app's common look for a Compose element; the callers ask for no look beyond their own
 * modifiers, so the modifier is kept as it is.
 */
fun Modifier.styled(): Modifier = this
