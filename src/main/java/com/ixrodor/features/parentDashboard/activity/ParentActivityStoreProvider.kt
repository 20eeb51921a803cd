/*
 * Returns the ViewModelStore of a lazily resolved owner, read again on each call.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentActivityStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        lazyOwner.value.viewModelStore
}
