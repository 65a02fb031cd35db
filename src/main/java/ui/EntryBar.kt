package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** The home page's entry bar slot: holds what shows in place of the entries (the gift widget). */
@Composable
fun EntryBar(content: @Composable () -> Unit) {
    Box {
        content()
    }
}
