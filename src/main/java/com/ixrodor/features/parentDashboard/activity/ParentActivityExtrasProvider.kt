/*
 * Supplies the CreationExtras used when a ViewModel is created. It would use a custom producer if
 * one were present; otherwise it takes the owner's default extras, or Empty.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ParentActivityExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    // No custom extras producer is supplied
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke():
            CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner: ViewModelStoreOwner = lazyOwner.value
        // Owners that do not implement HasDefaultViewModelProviderFactory get
        // CreationExtras.Empty.
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
