/*
 * Wraps a fragment as a function that returns that fragment on every call.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.fragment.app.Fragment

class ParentActivityFragmentProvider<out V : Fragment>(
    private val fragment: V
) : () -> Fragment? {
    override fun invoke(): Fragment? = fragment
}
