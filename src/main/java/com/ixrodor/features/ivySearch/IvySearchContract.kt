/*
 * Declares the contract for the search screen, which covers video and e-book results and past
 * searches. The view owns the display: network and error dialogs, several separate visibility
 * flags for busy, list, empty, progress, load-more and refresh states, suggestions, results,
 * filters and tabs. The presenter does not get callbacks from the view for user actions. Instead,
 * the view builds signals for clicks and removals and returns them, and the presenter connects to
 * them. Apart from the lifecycle, the presenter only exposes paging and clearing, which the view
 * can call.
 */
package com.ixrodor.features.ivySearch

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.signal.Signal

interface IvySearchContract {

    interface View : Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString,
        Listener.Click {

        /**
         * Each visibility flag below is set on its own, so the presenter must switch them together
         * to keep the states consistent.
         */
        fun setBusy(visible: Boolean)

        fun setListVisible(visible: Boolean)

        fun setEmptyVisible(visible: Boolean)

        fun setProgressVisible(visible: Boolean)

        fun setLoadingMore(isLoading: Boolean)

        fun setRefreshing(show: Boolean)

        /**
         * showEbooks is nullable, so implementations must handle null as well as true and false.
         */
        fun buildParams(showEbooks: Boolean?): HashMap<String, Signal<Any>>

        fun getSearchQuery(): String

        fun clearSuggestions()

        fun clearResults()

        fun showSuggestions()

        fun showResults(videos: List<VideoPojo>)

        /**
         * Lists the searches (videos first, e-books second) and gives back their signals as
         * ((video clicked, video removed), e-book clicked).
         */
        fun splitResults(
            ivySearches: List<PreviousSearchPojo>,
            ebookSearches: List<PreviousSearchPojo>,
            enabledFilters: Boolean,
            query: String?
        ): Pair<Pair<Signal<PreviousSearchPojo>, Signal<PreviousSearchPojo>>, Signal<PreviousSearchPojo>>

        fun openVideo(video: VideoPojo)

        fun openEBook(ebook: EBookPojo)

        fun setFilterVisible(visible: Boolean)

        fun showFilters(ebooks: List<EBookPojo>)

        fun setTabPosition(position: Int)

        fun showSearchText(query: String, showKeyboard: Boolean)

        /**
         * The returned signal lets the caller react to this video search entry; filterCount and
         * results are only passed in for display.
         */
        fun setIvySearch(query: String, filterCount: Int, results: List<VideoPojo>): Signal<Any>

        /**
         * Works like setIvySearch for e-books, with resultCount in place of a filter count.
         */
        fun setEbookSearch(query: String, resultCount: Int, results: List<EBookPojo>): Signal<Any>

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle {

        /**
         * Asks for the next page of results; the view shows this loading with setLoadingMore.
         */
        fun loadNextPage()

        fun clearSearch()
    }
}
