package com.ixrodor.features.parentDashboard.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Network Listener
internal class ParentActivityNetworkListener(
    private val fragment: ParentActivityFragment,
    private val callback: (Boolean) -> Unit
) :
    (Boolean) -> Unit {
    // Built with the view (from onViewCreated), so this scope ends with it.
    private val viewScope = fragment.viewLifecycleOwner.lifecycleScope

    override fun invoke(isOnline: Boolean) {
        // Status updates go through the view's lifecycle scope, so none arrive once the view is
        // destroyed.
        viewScope.launch {
            callback(isOnline)
        }
    }
}
