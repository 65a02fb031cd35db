/*
 * Supplies the ViewModelProvider.Factory lazily. Each call resolves the owner lazy and returns the
 * owner's default factory when the owner implements HasDefaultViewModelProviderFactory. Otherwise
 * it returns the fragment's default factory.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class QuaraLinViewModelFactory(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        // Fall back to the fragment's own factory when the owner provides none
        return hasDefault?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
