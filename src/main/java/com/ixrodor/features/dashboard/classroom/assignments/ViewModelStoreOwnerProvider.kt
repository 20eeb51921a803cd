/*
 * Calls the given provider and casts its result to ViewModelStoreOwner; a null or other-typed
 * result makes the cast throw.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
