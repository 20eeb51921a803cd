/*
 * Click handler that dials one of two localized support phone numbers, picked by the index given
 * to it when it is created.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.register.callPhone

class ContactClickListener(
    private val fragment: BuyPackageFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only index 0 selects the first number. Every other value, including negatives, falls
        // through to the second.
        when (index) {
            0 -> {
                callPhone(
                    fragment.requireContext(),
                    fragment.requireContext().getLocalizedString(R.string.firstEmailPhone, null)
                )
            }

            else -> {
                callPhone(
                    fragment.requireContext(),
                    fragment.requireContext().getLocalizedString(R.string.secondEmailPhone, null)
                )
            }
        }
    }
}
