/*
 * Resolves the lazy owner on the first call and returns that owner's view model store on every
 * call.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
