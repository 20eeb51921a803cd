/*
 * Handles taps on a library card or its upgrade button, reporting them through the owning
 * adapter's clickSignal or its onlyOnWebDialog callback.
 */
package com.ixrodor.features.dashboard.subject.library.helper.adapters

import android.view.View
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo

class LibrarySubjectClickListener : View.OnClickListener {
    val adapter: LibrarySubjectAdapter
    val item: SubjectCardPojo

    // 0: card click, 1: upgrade button click
    val kind: Int

    constructor(adapter: LibrarySubjectAdapter, item: SubjectCardPojo) {
        this.kind = 0
        this.adapter = adapter
        this.item = item
    }

    /**
     * The swapped argument order is the only thing that selects the upgrade-button kind.
     */
    constructor(item: SubjectCardPojo, adapter: LibrarySubjectAdapter) {
        this.kind = 1
        this.adapter = adapter
        this.item = item
    }

    /**
     * Premium upgrade taps emit null. Non-premium taps, including a null premium flag, open the
     * web-only dialog.
     */
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> this.adapter.clickSignal.emit(this.item.subject)
            else -> if (item.subject.isStudentPremium == true) {
                this.adapter.clickSignal.emit(null)
            } else {
                this.adapter.onlyOnWebDialog.invoke()
            }
        }
    }
}
