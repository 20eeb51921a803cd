package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

/**
 * MVP pair: the screen implements View and receives its Presenter through setPresenter; Model
 * declares nothing.
 */
interface LibraryContract {

    interface Model

    interface View : Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {

        fun setPresenter(presenter: Presenter)

        fun hideContent()

        fun hideLoader()

        fun setEmptyState(value: Boolean)

        fun setRefreshing(refreshing: Boolean)

        fun showProgress(show: Boolean)

        fun showSubjectCards(subjectsCards: List<SubjectCardPojo>)

        fun showSubjects(subjects: List<SubjectPojo>)

        fun showEBooks(books: List<EBookPojo>)

        fun showBookCount(count3: Triple<Int, Int, Int>)

        fun clearSubjects()

        fun showDialog(status: String, message: String)

        fun refreshData()

        fun openEBook(book: EBookPojo)

        fun setOnSubjectClick(click: (SubjectPojo) -> Unit)

        fun updateSubjectCard(card: SubjectCardPojo, books: List<EBookPojo>, forward: Boolean)

        fun showRecent(books: List<EBookPojo>)

        fun showFavourites(books: List<EBookPojo>)

        fun showDownloads(books: List<EBookPojo>)

        fun setFabVisible(visible: Boolean)

        fun setSwipeEnabled(enabled: Boolean)

        fun setSearchVisible(visible: Boolean)

        fun observeSubjects(subjects: List<SubjectPojo>): Signal<Any?>

        fun observeFilter(subjects: List<SubjectPojo>, types: List<String>): Signal<Any?>

        fun observeRefresh(): Signal<Any>

        fun observeBooks(books: List<EBookPojo>): Signal<Any?>

        /**
         * Filtered results come back through apply rather than a return value, so implementations
         * may deliver them later.
         */
        fun applyFilter(
            flags: HashMap<Int, Boolean>,
            selections3: Pair<List<Int>, List<Int>>,
            apply: (List<Any>) -> Unit
        )

        fun getDownloadedEBooks(): List<EBookPojo>

        /**
         * Returned as mutable, unlike getDownloadedEBooks and getSelectedEBooks, so callers can
         * change it in place.
         */
        fun getFilteredEBooks(): MutableList<EBookPojo>

        fun getSubjectCards(): List<SubjectCardPojo>

        fun getSubjects(): MutableList<SubjectPojo>

        fun getBookmarks(): MutableList<Int>

        fun getSelectedEBooks(): List<EBookPojo>

        /**
         * Non-null return: an implementation must have a subject to hand back whenever this is
         * called.
         */
        fun getSelectedSubject(): SubjectPojo

        fun isDownloadEnabled(): Boolean
    }

    /**
     * Declares nothing beyond LifeCycle2, so the view can only drive it through those lifecycle
     * calls.
     */
    interface Presenter : LifeCycle2
}
