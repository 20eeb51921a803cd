package com.ixrodor.features.dashboard.classroom.assignments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lazy owner is resolved only when invoked.
 */
class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Always null, so invoke always uses the owner fallback.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    // Falls back to the owner's default extras, or empty extras if it has no default factory
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
            ?: owner.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
}
