/*
 * Wraps one existing fragment as a function that returns that same instance on every call.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
