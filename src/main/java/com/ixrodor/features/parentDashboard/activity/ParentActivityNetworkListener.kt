package com.ixrodor.features.parentDashboard.activity

import kotlinx.coroutines.launch

// Network Listener
internal class ParentActivityNetworkListener(
    private val fragment: ParentActivityFragment,
    private val callback: (Boolean) -> Unit
) :
    (Boolean) -> Unit {
    override fun invoke(isOnline: Boolean) {
        // Status updates go through the fragment's scope, so none arrive once that scope is
        // cancelled.
        fragment.scope.launch {
            callback(isOnline)
        }
    }
}
