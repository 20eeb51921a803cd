package com.ixrodor.features.dashboard.subject.store

import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.signal.Signal

/**
 * Model and Presenter declare no members of their own; Presenter gets its contract only from
 * LifeCycle.
 */
interface StoreContract {
    interface Model {

    }

    interface Presenter : LifeCycle {

    }

    /**
     * Any View implementation must also satisfy every listener interface listed here, not just the
     * methods declared below.
     */
    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, BottomDialog, InitialString {
        fun setPresenter(presenter: Presenter)
        fun getPackages(): List<PackagePojo>
        fun getEbookList(): List<EBookPojo>
        fun setVisible(visible: Boolean)
        fun setShimmer(visible: Boolean)
        fun setRefreshing(visible: Boolean)
        fun setFilterVisible(visible: Boolean)
        fun getFilters(): List<*>
        fun clearFilters()
        fun refresh()
        fun setEmpty(visible: Boolean)
        fun setProgress(visible: Boolean)
        fun hideLoader()
        fun observeClicks(): Signal<Unit>
        fun dismissDialog()
        fun observeSubjects(subjectList: List<*>): Signal<Int?>
        fun observePackages(packageList: List<PackagePojo>): Signal<String>
        fun showEmptyState()
        /**
         * The type parameter ties itemClick to the list's element type, so one method serves any
         * item kind.
         */
        fun <T : Any> showList(
            list: List<T>,
            itemClick: (T) -> Unit,
            emptyCallBack: () -> Unit
        )

        fun openEbook(ebook: EBookPojo)
        fun showPackage(packagePojo: PackagePojo)
        /**
         * selectedFilters must be a HashMap, not just any Map.
         */
        fun applyFilters(
            selectedFilters: HashMap<String, List<String>>,
            subjectPair: Pair<*, *>,
            onFilterCallback: (Any) -> Unit
        )

        /**
         * Implementations must accept a null result.
         */
        fun showFilterResult(result: Triple<*, *, *>?)
    }
}
