package com.quavovo.hsing.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Default view model factory getter for mv edit activity
 */
class MvDefaultFactoryGetter(
    /** Activity reference */
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Reads the activity's factory on each call instead of caching it.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Return default view model factory
        return activity.defaultViewModelProviderFactory
    }
}
