/*
 * Defines the two-way contract for the package detail screen. The presenter drives the view
 * through the View setters and navigation calls, and it listens to the view through the
 * click-signal map and the tab signal.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.signal.Signal

interface PackageDetailContract {
    interface View : Listener.Click, InitialString {
        fun openCatalogue(packagePojo: PackagePojo?, term: TermsPojo?)
        fun navigateBack()
        fun setSubjects(subjects: ArrayList<StudentSubjectsPackagePojo>)
        fun setPresenter(presenter: Presenter)
        /**
         * The presenter looks up this map's keys to wire back navigation and the buy action.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun showPackage(packagePojo: PackagePojo)
        fun setBonusCount(count: Int)
        fun setTerms(terms: List<TermsPojo>)
        fun setPrice(price: String)
        /**
         * Emits the selected tab's term name.
         */
        val tabSignal: Signal<String>
    }

    interface Presenter : LifeCycle {
        fun setPackage(packagePojo: PackagePojo?)
    }
}
