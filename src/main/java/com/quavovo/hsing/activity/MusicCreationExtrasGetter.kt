package com.quavovo.hsing.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Default creation extras getter for music edit activity
 */
class MusicCreationExtrasGetter(
    /** Creation extras producer */
    private val extrasProducer: (() -> CreationExtras?)?,
    /** Activity reference */
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Get extras from producer
        val extras = extrasProducer?.invoke()
        // Falls back to the activity defaults both when no producer is given and when the producer
        // returns null.
        if (extras != null) {
            // Return extras if not null
            return extras
        }
        // Return default creation extras from activity
        return activity.defaultViewModelCreationExtras
    }
}
