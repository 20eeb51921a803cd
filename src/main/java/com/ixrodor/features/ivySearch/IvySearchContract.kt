package com.ixrodor.features.ivySearch

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal

interface IvySearchContract {

    /**
     * Combines error dialogs, network checks, initial strings and click signals with the search
     * list UI.
     */
    interface View : Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString,
        Listener.Click {

        fun setBusy(busy: Boolean)

        fun setListVisible(visible: Boolean)

        fun setEmptyVisible(visible: Boolean)

        fun setProgressVisible(visible: Boolean)

        fun setLoadingMore(loading: Boolean)

        fun setRefreshing(refreshing: Boolean)

        /**
         * clear is nullable, so implementations must handle null as well as true and false.
         */
        fun buildParams(clear: Boolean?): HashMap<String, String>

        fun getSearchQuery(): String

        fun clearSuggestions()

        fun clearResults()

        fun showSuggestions()

        fun showResults(results: List<Any>)

        /**
         * Untyped input lists come back typed, with videos first and e-books second in the pair.
         */
        fun splitResults(
            videos: List<Any>,
            eBooks: List<Any>,
            clear: Boolean,
            text: String
        ): Pair<List<VideoPojo>, List<EBookPojo>>

        /**
         * May receive null, so implementations must check before opening.
         */
        fun openVideo(video: VideoPojo?)

        fun openEBook(eBook: EBookPojo?)

        fun setFilterVisible(showSearchFilters: Boolean)

        fun showFilters(ebooks: List<EBookPojo>)

        fun setTabPosition(position: Int)

        fun showSearchText(text: String, isSuggestion: Boolean)

        fun createFilterSignal(searchFilter: String, tabPosition: Int, tabs: List<String>): Signal<Any>

        fun createSearchSignal(searchFilter: String, tabPosition: Int, tabs: List<String>): Signal<Any>

        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle {

        fun loadNextPage()

        fun clearSearch()
    }
}
