/*
 * Supplies the wrapped fragment, typed as Any?, on every call.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}
