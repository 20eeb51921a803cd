/*
 * Chooses the ViewModelProvider.Factory. It uses the owner's default factory when the owner
 * provides one and otherwise falls back to the fragment's own default factory.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ParentActivityFactoryProvider<out V : Fragment>(
    private val fragment: V,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on each call, not at construction.
        val owner: ViewModelStoreOwner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
