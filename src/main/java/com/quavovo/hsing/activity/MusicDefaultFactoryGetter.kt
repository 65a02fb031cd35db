package com.quavovo.hsing.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Default view model factory getter for music edit activity
 */
class MusicDefaultFactoryGetter(
    /** Activity reference */
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Reads the activity's factory on each call rather than caching it at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Return default view model factory
        return activity.defaultViewModelProviderFactory
    }
}
