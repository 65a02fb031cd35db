package com.quavovo.hsing.function.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.model.GuidePreviewRoom
import kotlinx.coroutines.launch

/** Asks for the rooms that the preview guide shows; the main screen opens the guide when they come. */
class PreviewGuideViewModel(private val repository: PreviewGuideRepository) : ViewModel() {
    val previewRoom = MutableLiveData<GuidePreviewRoom>()

    fun requestPreview(type: Int, from: Int) {
        viewModelScope.launch {
            repository.loadPreview(type, from)?.let { previewRoom.value = it }
        }
    }
}
