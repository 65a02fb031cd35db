/*
 * Opens the system content picker for images when the activity is first created, turns the
 * returned URIs into SelectedPhoto entries written to the TemplateViewModel's selectedPhotos, and
 * then closes itself whatever the outcome. The view model comes from TemplateStoreProducer and
 * TemplateFactoryProducer, and other screens are started through start.
 */
package com.quavovo.hsing.ui.recorded.material

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import template.TemplateFactoryProducer
import template.TemplateStoreProducer
import template.TemplateViewModel

/**
 * Picks the photos of an MV work from the gallery (at most SelectedPhoto.DEFAULT_SIZE); the
 * picked photos become the selected photos of the shared TemplateViewModel, which the edit screen
 * observes. Backing out of the gallery keeps the photos chosen before.
 */
class MaterialPickerActivity : AppCompatActivity() {
    private val viewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        TemplateStoreProducer,
        TemplateFactoryProducer
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the picker is already open and its result still
        // arrives here, so launching again would stack a second picker.
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(pick, REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            val uris = ArrayList<Uri>()
            val clip = data.clipData
            // A multi-selection arrives in clipData; a single pick may come only as data.data.
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else if (data.data != null) {
                uris.add(data.data!!)
            }
            // An empty result leaves selectedPhotos unchanged.
            if (uris.isNotEmpty()) {
                val now = System.currentTimeMillis()
                // All photos share one timestamp; take keeps the first DEFAULT_SIZE URIs in pick
                // order and drops the rest.
                viewModel.selectedPhotos.value = ArrayList(uris.take(SelectedPhoto.DEFAULT_SIZE).map {
                    SelectedPhoto(0, now, it.lastPathSegment, null, null, it, null, 0, 0, null)
                })
            }
        }
        // Runs for every result, cancelled or not, since onCreate sets no content view of its own.
        finish()
    }

    companion object {
        private const val REQUEST_PICK = 36

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MaterialPickerActivity::class.java))
        }
    }
}
