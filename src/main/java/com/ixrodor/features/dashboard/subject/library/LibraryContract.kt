/*
 * Defines the contract between a library screen's View and its Presenter. The View takes display
 * commands through its show, set, clear and update methods, and exposes its current lists,
 * selection and download setting through its getters. Its observe methods return Signal streams
 * for subject, filter, refresh and book events. Model adds no members, and Presenter adds nothing
 * beyond what LifeCycle2 declares.
 */
package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookDownloadDataPojo
import java.util.HashMap

interface LibraryContract {

    interface Model

    /**
     * View also inherits every member of the five interfaces it extends.
     */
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

        /**
         * Takes EBookPojo items, while showSubjects and showEBooks both take SubjectCardPojo
         * lists.
         */
        fun showSubjectCards(ebooks: List<EBookPojo>)

        fun showSubjects(subjectCards: List<SubjectCardPojo>)

        fun showEBooks(subjectCards: List<SubjectCardPojo>)

        /**
         * Any part of the triple may be null.
         */
        fun showBookCount(value: Triple<String?, String?, String?>)

        fun clearSubjects()

        fun showDialog(data: String?, icon: String?)

        fun refreshData()

        fun openEBook(book: EBookPojo?)

        fun setOnSubjectClick(listener: (Boolean) -> Unit)

        fun updateSubjectCard(subjectCard: SubjectCardPojo, subjects: List<SubjectCardPojo>, isSyllabus: Boolean)

        fun showRecent(list: List<GeneralSubjectPojo>?)

        fun showFavourites(books: List<EBookPojo>)

        fun showDownloads(generalSubjects: List<GeneralSubjectPojo>?)

        fun setFabVisible(visible: Boolean)

        fun setSwipeEnabled(enabled: Boolean)

        fun setSearchVisible(visible: Boolean)

        /**
         * Each observe method returns a Signal instead of taking a callback.
         */
        fun observeSubjects(list: List<GeneralSubjectPojo>?): Signal<Any>

        fun observeFilter(eBooks: List<EBookPojo>, downloadedEbooks: List<EbookDownloadDataPojo>?): Signal<Any>

        fun observeRefresh(): Signal<Any>

        /**
         * Unlike the other observe methods, this one returns a Signal typed to allow null values.
         */
        fun observeBooks(subjects: List<SubjectCardPojo>): Signal<Any?>

        /**
         * Reports its result through onFiltered instead of a return value. viewModelValues may be
         * null, and so may the second part of the reported pair.
         */
        fun applyFilter(
            filterMap: HashMap<String, MutableList<Pair<String, String>>>,
            viewModelValues: Pair<FilterType, String>?,
            onFiltered: (Pair<String, String?>) -> Unit
        )

        fun getDownloadedEBooks(): List<EBookPojo>

        fun getFilteredEBooks(): List<EBookPojo>

        fun getSubjectCards(): List<SubjectCardPojo>

        fun getBookmarks(): List<GeneralSubjectPojo>

        fun getSelectedEBooks(): List<SubjectCardPojo>

        /**
         * Callers must handle a null result.
         */
        fun getSelectedSubject(): SubjectPojo?

        fun getCachedSubjects(): List<GeneralSubjectPojo>

        fun isDownloadEnabled(): Boolean
    }

    interface Presenter : LifeCycle2
}
