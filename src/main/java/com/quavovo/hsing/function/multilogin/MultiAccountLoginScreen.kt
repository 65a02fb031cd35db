package com.quavovo.hsing.function.multilogin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The accounts kept on this device, the one in use marked; a tap logs in with one. The notice of the limit ends the list. */
@Composable
fun MultiAccountLoginScreen(viewModel: MultiAccountLoginViewModel) {
    val state by viewModel.state.collectAsState()
    LazyColumn {
        items(state.recordList) { line ->
            Text(
                text = line.record.account + if (line.isUsing) " ✓" else if (line.isLoading) " …" else "",
                modifier = Modifier.fillMaxWidth()
                    .clickable(enabled = line.enable && !line.isUsing) { viewModel.login(line.record) }
                    .padding(16.dp)
            )
        }
        item {
            MultiAccountLoginComposables.INSTANCE.saveMaxAccountContent.invoke(this, currentComposer, 0)
        }
    }
}
