package com.quavovo.hsing.room.shared.drawer

import androidx.fragment.app.Fragment

/**
 * Every call returns the same instance given at construction.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
