/*
 * Screen with three buttons: the first two ask the view model for network data and the third opens
 * an image picker whose result is uploaded. Three text views show fields of the view model's
 * state. onCreate registers the picker, then inflates and wires the views, then starts collecting
 * state, so every handler and collector finds its lateinit field already set.
 */
package com.quavovo.hsing.haloapplication.test

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTestNetworkBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TestNetworkActivity : Hilt_TestNetworkActivity() {

    private lateinit var binding: ActivityTestNetworkBinding
    private lateinit var getContentLauncher: ActivityResultLauncher<String>

    private val viewModel: TestNetworkViewModel by viewModels()

    private fun CoroutineScope.collectUiState() {
        val uiState = viewModel.state
        // Each field is collected in its own coroutine. mapNotNull skips null values, so a view
        // keeps its last text, and distinctUntilChanged stops identical text from being set again.
        launch { uiState.mapNotNull { state -> state.getPageStatusString }.distinctUntilChanged().collect { text -> binding.primaryTextView.text = text } }
        launch { uiState.mapNotNull { state -> state.getCpStatusString }.distinctUntilChanged().collect { text -> binding.secondaryTextView.text = text } }
        launch { uiState.mapNotNull { state -> state.uploadFileString }.distinctUntilChanged().collect { text -> binding.tertiaryTextView.text = text } }
    }

    private fun ActivityTestNetworkBinding.setupViews() {
        // setContentView receives the binding's root because this extension runs with the binding
        // as receiver.
        setContentView(root)
        firstButton.setOnClickListener(::onFirstButtonClick)
        secondButton.setOnClickListener(::onSecondButtonClick)
        pickImageButton.setOnClickListener(::onPickImageClick)
    }

    private fun onFirstButtonClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.getPageEntry(0)
    }

    private fun onSecondButtonClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.getSelfCP()
    }

    private fun onPickImageClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        getContentLauncher.launch("image/*")
    }

    private fun onImagePicked(uri: Uri?) {
        // GetContent delivers null when the user cancels, and then nothing is uploaded.
        uri?.let { viewModel.upload(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because result launchers must be registered
        // before the activity is started.
        getContentLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent(), ::onImagePicked)
        binding = ActivityTestNetworkBinding.inflate(layoutInflater).apply {
            setupViews()
        }
        // lifecycleScope cancels these collectors only when the activity is destroyed, not when it
        // is stopped.
        lifecycleScope.collectUiState()
    }
}
