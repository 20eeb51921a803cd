/*
 * Declares the store screen's contract, made up of an empty Model, a Presenter that adds nothing
 * to LifeCycle, and a View that the presenter drives. The View reports its current packages,
 * e-books and filters, exposes Signal streams, and takes display calls for lists, filters, loaders
 * and dialogs.
 */
package com.ixrodor.features.dashboard.subject.store

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.SubjectPackagePojo
import com.ixrodor.signal.Signal

interface StoreContract {
    interface Model {

    }

    interface Presenter : LifeCycle {

    }

    /**
     * A View implementation must also satisfy the click-listener, network-error dialog,
     * error-status dialog, network-connection and initial-string interfaces.
     */
    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        fun getPackages(): List<PackagePojo>
        fun getEbookList(): List<EBookPojo>
        fun setVisible(visible: Boolean)
        fun showEmptyFilter(visible: Boolean)
        fun setRefreshing(visible: Boolean)
        fun setFilterVisible(visible: Boolean)
        fun getFilters(): List<SubjectPackagePojo>
        fun clearFilters()
        fun refresh()
        fun setEmpty(visible: Boolean)
        fun setProgress(visible: Boolean)
        fun hideLoader()
        fun observeClicks(): Signal<Any>
        fun showContactSupport()
        fun observeSubjects(subjectList: List<SubjectPackagePojo>): Signal<SubjectPackagePojo>
        fun observePackages(packageList: List<PackagePojo>): Signal<PackagePojo>
        fun showFeatureOnWebDialog()
        /**
         * The caller supplies the item-click and empty-list callbacks, so the presenter decides
         * what a tap or an empty list does.
         */
        fun showList(
            list: List<EBookPojo>,
            itemClick: (EBookPojo) -> Unit,
            emptyCallBack: () -> Unit
        )

        fun openEbook(ebook: EBookPojo)
        fun showPackage(packagePojo: PackagePojo)
        /**
         * Selected filters are passed as a map from String keys to lists of String pairs, along
         * with an optional FilterType/String pair; the outcome comes back through
         * onFilterCallback, whose second value may be null.
         */
        fun applyFilters(
            selectedFilters: HashMap<String, MutableList<Pair<String, String>>>,
            subjectPair: Pair<FilterType, String>?,
            onFilterCallback: (Pair<String, String?>) -> Unit
        )

        fun showFilterResult(result: Triple<String?, String?, String?>)
    }
}
