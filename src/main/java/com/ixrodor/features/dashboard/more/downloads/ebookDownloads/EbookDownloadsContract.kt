/*
 * Declares the contract for the ebook downloads screen. The view receives its presenter through
 * attachPresenter, shows the list, empty and detail states, and exposes filter and click signals,
 * while the presenter loads the downloads and opens the chosen ebook.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal

interface EbookDownloadsContract {
    interface View : Dialog.Status.Error, Listener.Click, InitialString {
        fun attachPresenter(presenter: Presenter)
        fun showEmptyState()
        fun isEmpty(): Boolean
        fun hideLoading()
        fun refreshList()
        fun setRefreshing(isRefreshing: Boolean)
        fun showEbookDetail(ebookDetailPojo: EbookDetailPojo?)
        fun getFilterSignal(): Signal<Any?>
        fun setFilterEnabled(isEditing: Boolean)
        fun getClickSignals(): HashMap<String, Signal<Any>>
        /**
         * Redeclared here so its result is a map of click signals keyed by name.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        /**
         * filterListener receives the chosen item.
         */
        fun setEbooks(dataList: List<EbookDetailPojo?>, filterListener: (EbookDetailPojo) -> Unit)
    }

    interface Presenter : LifeCycle {
        fun loadDownloads()
        /**
         * Takes a nullable row, as does showEbookDetail.
         */
        fun openEbook(selectedRow: EbookDetailPojo?)
    }
}
