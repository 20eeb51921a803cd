/*
 * Returns the provider's fragment as the ViewModelStoreOwner, which is null only when the provider
 * returns null.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ParentActivityStoreOwnerProvider(
    private val producer: ParentActivityFragmentProvider<Fragment>
) :
    () -> ViewModelStoreOwner? {
    override fun invoke(): ViewModelStoreOwner? = producer.invoke()
}
