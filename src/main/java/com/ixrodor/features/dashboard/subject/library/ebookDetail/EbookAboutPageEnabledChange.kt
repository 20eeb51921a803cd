/*
 * Maps an enabled-change event to a result and ignores the incoming value. When enabled, it
 * reports whether the book was bought; when disabled, it reports true.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

class EbookAboutPageEnabledChange(private val isEnabled: Boolean, private val ebookDetail: EbookDetailPojo?, private val onResult: (Boolean)-> Unit): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // A null ebookDetail or a null hasBought yields false here.
        if (isEnabled) onResult(ebookDetail?.hasBought == true)
        else onResult(!isEnabled)
    }
}
