/*
 * Drives the library screen. loadData starts three separate loads: subject cards, e-books and
 * general subjects. Each load finishes through a show* method, either at once from data the view
 * already holds or later from a LibraryHelper listener callback. Each show* stores its list,
 * clears its pending flag and calls toggleViews, which does nothing until all three flags are
 * cleared; it then builds the filter options once and wires the view's click signals. openFilter
 * reloads with one chosen subject, asset or level filter, while refresh and subject clicks reload
 * with filters cleared.
 */
package com.ixrodor.features.dashboard.subject.library

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiUtils
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.getEbookDownloadList
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
class LibraryPresenter(val view: LibraryContract.View) : LibraryContract.Presenter {
    /**
     * Disabled as a group in onPause.
     */
    val signals = CompositeSignal()
    val scope: CoroutineScope =
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())

    var subjectCardSource: MutableList<SubjectCardPojo> = mutableListOf()
    var subjectCards: MutableList<SubjectCardPojo> = mutableListOf()
    var generalSubjectSource: MutableList<GeneralSubjectPojo> = mutableListOf()
    var generalSubjects: MutableList<GeneralSubjectPojo> = mutableListOf()
    /**
     * loadData sets each pending flag to true and the matching show* method clears it; toggleViews
     * proceeds only when all three are false.
     */
    var generalSubjectsPending = true
    var ebooksPending = true
    /**
     * Holds the value from the most recent show* call; when all three lists end up empty, true
     * shows search and false shows the empty state.
     */
    var emptyStateFlag = true
    var subjectCardsPending = true
    var ebookSource: MutableList<EBookPojo> = mutableListOf()
    var ebooks: MutableList<EBookPojo> = mutableListOf()
    /**
     * Only openFilter's callback and a reset loadData write these, so at most one is non-null;
     * openFilter reads them to preselect the current choice.
     */
    var subjectFilter: String? = null
    var assetFilter: String? = null
    var levelFilter: String? = null
    /**
     * Keyed "Subjects", "Assets" and "Levels", and each entry holds an id and a display name. It
     * is filled only while it holds no options.
     */
    val filterMap = hashMapOf<String, MutableList<Pair<String, String>>>()

    init {
        view.setPresenter(this)
    }

    /**
     * Reads the view's signals by name from params and connects them on each visibility change.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        view.loadInitialString()
        val params = view.setClickListeners()

        // A missing key gives null, so that signal is simply not connected.
        val visitStore = params["visitStore"] as Signal<Any>?
        visitStore?.connect {
            view.hideLoader()
        }
        val openFilter = params["openFilter"] as Signal<Any>?
        openFilter?.connect {
            openFilter()
        }
        val openFilterButton = params["openFilterButton"] as Signal<Any>?
        openFilterButton?.connect {
            openFilter()
        }
        view.setSwipeEnabled(true)
        // A subject click carrying true reloads everything with filters cleared.
        view.setOnSubjectClick {
            val success = it as Boolean
            if (success) loadData(reset = true)
        }
        // A successful refresh also resets the book count display with an all-null triple.
        view.observeRefresh().connect {
            val success = it as Boolean
            if (success) {
                loadData(reset = true)
                view.showBookCount(Triple(null, null, null))
            }
        }
        view.clearSubjects()
    }

    /**
     * Opens the filter picker with the options collected in filterMap and reloads once the user
     * picks one.
     */
    fun openFilter() {
        // Only one filter is preselected, checked in the order subject, asset, level; with none
        // set, the picker gets null.
        val currentSelectedFilter = when {
            isNotNull(subjectFilter) -> Pair(FilterType.Subjects, subjectFilter.toString())
            isNotNull(assetFilter) -> Pair(FilterType.Assets, assetFilter.toString())
            isNotNull(levelFilter) -> Pair(FilterType.Levels, levelFilter.toString())
            else -> null
        }
        view.applyFilter(filterMap, currentSelectedFilter) { filterValue ->
            assetFilter = null
            levelFilter = null
            subjectFilter = null
            // The picked pair's first value is a filterMap key; any other key leaves all three
            // filters null, so the reload runs unfiltered.
            when (filterValue.first) {
                "Subjects" -> subjectFilter =
                    filterValue.second
                "Assets" -> assetFilter = filterValue.second
                "Levels" -> levelFilter = filterValue.second
            }
            // Blanks the lists and indicators before the reload so that earlier results are not
            // shown while the filtered data arrives.
            view.run {
                showProgress(false)
                setRefreshing(false)
                setFabVisible(false)
                setSearchVisible(false)
                showEBooks(emptyList())
                showSubjectCards(emptyList())
                showDownloads(emptyList())
                setSwipeEnabled(true)
            }
            // reset is false here so that loadData keeps the filter just chosen.
            loadData(assetFilter, subjectFilter, levelFilter, false)
            view.hideContent()
        }
    }

    /**
     * Passes the filter arguments to LibraryHelper as a Triple in the order level, subject, asset.
     * When reset is true, the stored filters are cleared and data already held by the view is
     * ignored in favour of new requests.
     */
    fun loadData(
        asset: String? = null,
        subject: String? = null,
        level: String? = null,
        reset: Boolean
    ) {
        // All three flags go back to pending first, so toggleViews waits for every new result,
        // including those answered synchronously below.
        subjectCardsPending = true
        ebooksPending = true
        generalSubjectsPending = true
        if (reset) {
            assetFilter = null
            levelFilter = null
            subjectFilter = null
        }
        // True when any argument is non-null; it becomes the empty-state flag, and its negation
        // becomes shouldSave, so filtered results are requested with shouldSave false.
        val isFilter = isNotNull(asset) || isNotNull(subject) || isNotNull(level)

        LibraryHelper.run {
            // While the helper reports that subjects are loading, the view's subject and e-book
            // lists are emptied before the request.
            if (isSubjectLoading) {
                view.run {
                    showEBooks(listOf())
                    showSubjects(listOf())
                }
            }
            // Subject cards are requested again only when the view has none, on reset, or while
            // subjects are loading; otherwise the view's current cards go straight to
            // showSubjectCards.
            if (view.getSubjectCards()
                    .isEmpty() || reset || isSubjectLoading
            ) getSubjectCardsFromSubjects(
                null,
                scope,
                LibrarySubjectsListener(this@LibraryPresenter, isFilter),
                useCacheForValidation = false,
                Triple(level, subject, asset),
                shouldSave = !isFilter
            )
            else showSubjectCards(view.getSubjectCards(), isFilter)
        }

        val filtersComplete = isNotNullOrEmpty(asset) &&
                isNotNullOrEmpty(subject) &&
                isNotNullOrEmpty(level)
        LibraryHelper.let {
            ebooksPending = true
            // Downloaded e-books held by the view are reused unless reset is true; otherwise
            // LibraryHelper fetches e-books and replies through LibraryEbooksListener.
            if (view.getDownloadedEBooks().isNotEmpty() && !reset) {
                showEbooks(view.getDownloadedEBooks(), isFilter)
            } else it.getEbooks(
                scope,
                LibraryEbooksListener(this@LibraryPresenter, isFilter),
                false,
                Triple(level, subject, asset),
                false,
            )
        }

        val isFilter1 = isNotNull(asset) || isNotNull(subject) || isNotNull(level)

        LibraryHelper.let {
            generalSubjectsPending = true
            // General subjects follow the same pattern: the view's cached subjects are reused
            // unless reset is true, otherwise LibraryHelper replies through
            // LibraryGeneralSubjectsListener.
            if (view.getCachedSubjects().isNotEmpty() && !reset) {
                showGeneralSubjects(view.getCachedSubjects(), isFilter1)
            } else it.getGeneralSubjects(
                LibraryGeneralSubjectsListener(this@LibraryPresenter, isFilter1),
                scope,
                false,
                Triple(level, subject, asset),
                shouldSave = !isFilter1
            )
        }
    }

    /**
     * Called directly from loadData or from LibraryEbooksListener; the list is copied, so later
     * changes to the caller's list do not reach the rendered data.
     */
    fun showEbooks(
        ebooks: List<EBookPojo>,
        showEmptyState: Boolean
    ) {
        ebooksPending = false
        this.ebooks = ebooks.toMutableList()
        emptyStateFlag = showEmptyState
        if (view.getFilteredEBooks().isEmpty())
            view.showFavourites(ebooks)
        toggleViews()
    }

    /**
     * Same contract as showEbooks; recent items are shown only when the view has no bookmarks.
     */
    fun showGeneralSubjects(
        generalSubjects: List<GeneralSubjectPojo>,
        showEmptyState: Boolean
    ) {
        generalSubjectsPending = false
        this.generalSubjects = generalSubjects.toMutableList()
        emptyStateFlag = showEmptyState
        if (view.getBookmarks().isEmpty())
            view.showRecent(generalSubjects)
        toggleViews()
    }

    /**
     * Same contract for subject cards; the view's subject list is replaced only when it has no
     * selected e-books.
     */
    fun showSubjectCards(
        subjectCards: List<SubjectCardPojo>,
        showEmptyState: Boolean
    ) {
        subjectCardsPending = false
        this.subjectCards = subjectCards.toMutableList()
        emptyStateFlag = showEmptyState
        if (view.getSelectedEBooks().isEmpty())
            view.showSubjects(subjectCards)
        toggleViews()
    }

    fun toggleViews() {
        // Render only after subject cards, general subjects and e-books have all loaded
        if (subjectCardsPending || generalSubjectsPending || ebooksPending) return
        // Swipe is disabled and the view is refreshed before the lists are bound.
        view.setSwipeEnabled(false)
        view.refreshData()

        // Options are built only while every list is empty, and an empty map counts too, since all
        // over no values is true. So the first complete load fills the map, and later filtered
        // loads do not narrow it.
        if (filterMap.values.all { it.isEmpty() }) {
            filterMap["Subjects"] = mutableListOf()
            filterMap["Assets"] = mutableListOf()
            filterMap["Levels"] = mutableListOf()
            // Each e-book, subject card and general subject contributes its subject, asset and
            // level id-name pairs, any of which may be null.
            ebooks.forEach {
                LibraryHelper.addFilterValues(
                    filterMap,
                    it.studentSubject?.subjectId,
                    it.studentSubject?.subjectName,
                    it.assetType?.assetId,
                    it.assetType?.assetName,
                    it.level?.levelId,
                    it.level?.level
                )
            }
            subjectCards.forEach {
                LibraryHelper.addFilterValues(
                    filterMap,
                    it.subject.studentSubject?.subjectId,
                    it.subject.studentSubject?.subjectName,
                    it.subject.assetType?.assetId,
                    it.subject.assetType?.assetName,
                    it.subject.level?.levelId,
                    it.subject.level?.level
                )
            }
            generalSubjects.forEach {
                LibraryHelper.addFilterValues(
                    filterMap,
                    it.studentSubject?.subjectId,
                    it.studentSubject?.subjectName,
                    it.assetType?.assetId,
                    it.assetType?.assetName,
                    it.level?.levelId,
                    it.level?.level
                )
            }
            // Keep one entry per displayed name
            filterMap["Subjects"] = filterMap["Subjects"]?.distinctBy { it.second }?.toMutableList().orEmpty().toMutableList()
            // As with subjects, distinctBy keeps the first pair for each name, so ("7", "Maths")
            // followed by ("9", "Maths") leaves only ("7", "Maths").
            filterMap["Assets"] = filterMap["Assets"]?.distinctBy { it.second }?.toMutableList().orEmpty().toMutableList()
            filterMap["Levels"] = filterMap["Levels"]?.distinctBy { it.second }?.toMutableList().orEmpty().toMutableList()
        }

        // With nothing loaded, emptyStateFlag from the last show* call chooses between the search
        // view and the empty state.
        if (generalSubjects.isEmpty() && subjectCards.isEmpty() && ebooks.isEmpty()) {
            if (emptyStateFlag)
                view.setSearchVisible(true)
            else
                view.setEmptyState(true)
        }

        // apply runs the block with the Boolean as this, so if (this) branches on whether any
        // subject cards exist.
        subjectCards.isNotEmpty()
            .apply {
                if (this) {
                    view.run {
                        showProgress(true)
                        setEmptyState(false)
                        setSearchVisible(false)
                        // A null clicked subject hides the loader; otherwise the card whose
                        // subject equals it is updated with the view's selected e-books.
                        observeBooks(subjectCards).connect {
                            val clickedSubject = it as SubjectPojo?
                            if (isNotNull(clickedSubject)) {
                                showBookCount(Triple(null, null, null))
                                val clickedCard =
                                    subjectCards.find { card -> card.subject == clickedSubject }
                                updateSubjectCard(clickedCard!!, getSelectedEBooks(), false)
                            } else hideLoader()
                        }
                        showEBooks(subjectCards)
                        // Restores a previously selected subject; its subjectId is expected to
                        // match a card in subjectCardSource, and the download-enabled flag is
                        // passed negated.
                        val selectedSubject = getSelectedSubject()
                        if (selectedSubject != null) {
                            val lastSelected =
                                subjectCardSource.find { it.subject.subjectId == selectedSubject.subjectId }
                            updateSubjectCard(lastSelected!!, subjectCardSource, !isDownloadEnabled())
                        }
                    }
                } else {
                    view.run {
                        showProgress(false)
                        showEBooks(listOf())
                        LibraryHelper.clearAllAverageTree {}
                    }
                }
            }

        // E-books are bound together with the download-list entries whose downloadStatus is
        // "DOWNLOADED"; clicking an e-book opens it, and a null click hides the loader.
        ebooks.isNotEmpty().apply {
            if (this) {
                view.run {
                    setRefreshing(true)
                    setEmptyState(false)
                    setSearchVisible(false)
                    observeFilter(
                        ebooks,
                        getEbookDownloadList()?.filter {
                            it.downloadStatus == "DOWNLOADED"
                        }
                    ).connect { ebook ->
                        if (isNotNull(ebook)) openEBook(ebook as EBookPojo)
                        else hideLoader()
                    }
                    showSubjectCards(ebooks)
                }
            } else {
                // With no e-books, the filter observer is given two empty lists and its signal is
                // not connected.
                view.setRefreshing(false)
                view.observeFilter(
                    listOf(),
                    listOf()
                )
            }
        }

        generalSubjects.isNotEmpty()
            .apply {
                if (this) {
                    view.run {
                        setFabVisible(true)
                        setEmptyState(false)
                        setSearchVisible(false)
                        // A general-subject click opens a dialog with its subjectId and classId as
                        // strings.
                        observeSubjects(generalSubjects).connect {
                            it as GeneralSubjectPojo
                            showDialog(it.subjectId.toString(), it.classId.toString())
                        }
                        showDownloads(generalSubjects)
                    }
                } else {
                    view.run {
                        setFabVisible(false)
                        showDownloads(listOf())
                    }
                }
            }
    }

    /**
     * Cancelling scope cancels the coroutines running in it, including LibraryHelper work launched
     * there, and disableAll turns off the grouped signals.
     */
    override fun onPause() {
        scope.cancel()
        signals.disableAll()
    }
}
