/*
 * Chooses which ViewModelProvider.Factory a fragment uses, preferring the default factory of a
 * lazily resolved store owner.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class AssignmentsFragmentViewModelFactory(
        private val fragment: Fragment,
        private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value resolves the owner here; an owner without
        // HasDefaultViewModelProviderFactory yields null, so the fragment's own default factory is
        // used instead.
        return  lazy.value.let { viewModelStoreOwner ->
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.let { hasDefaultViewModelProviderFactory ->
                hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
