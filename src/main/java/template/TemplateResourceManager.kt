package template

import androidx.lifecycle.ViewModelProvider

/**
 * The materials picked for a work (its photos) live in the shared TemplateViewModel while the
 * work is edited; release() drops them when the edit screen closes, so the next work starts
 * without them.
 */
object TemplateResourceManager {
    @JvmStatic
    fun release() {
        val viewModel = ViewModelProvider(TemplateStoreProducer(), TemplateFactoryProducer())
            .get(TemplateViewModel::class.java)
        viewModel.selectedPhotos.value = null
    }
}
