package com.quavovo.hsing.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * View model store getter for music edit activity
 */
class MusicViewModelStoreGetter(
    /** Activity reference */
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Looked up on each call, so it always returns the activity's current store.
     */
    override fun invoke(): ViewModelStore {
        // Return view model store
        return activity.viewModelStore
    }
}
