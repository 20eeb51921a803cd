/*
 * Drives the teacher resources screen by loading subjects, ebooks and general subjects in parallel
 * and rendering them together. Each load clears its own pending flag on success or error.
 * toggleViews draws nothing until all three flags are clear, then builds the filter options once
 * and shows or hides each section. openFilter reads the current selection, lets the user pick one
 * subject, asset or level, and reloads with it. Every signal connected here is collected in one
 * CompositeSignal. Every coroutine runs on one main-thread scope, and onPause stops both.
 */
package com.ixrodor.features.teacherDashboard.resources

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.teacherDashboard.home.TeacherHomeModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.getFullUrl
import com.ixrodor.ivy.utils.isEmptyValue
import com.ixrodor.ivy.utils.isNotEmptyValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The init block registers this presenter with the view, so the view has its reference before any
 * callback below can run.
 */
class ResourcesPresenter(private val view: ResourcesContract.View) :
    ResourcesContract.Presenter {

    /**
     * Holds every signal connected in this class so onPause can disable them all in one call.
     */
    private val signals = CompositeSignal()
    /**
     * The job parents every coroutine launched on scope, and Dispatchers.Main keeps the view calls
     * inside those coroutines on the main thread.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val resourcesModel = ResourcesModel()
    private val homeModel = HomeModel()
    private val teacherHomeModel = TeacherHomeModel()

    /**
     * These hold the latest results, each replaced whole by its own load callback and read by
     * toggleViews.
     */
    private var generalSubjects = ArrayList<GeneralSubjectPojo>()
    private var subjects = emptyList<SubjectPojo>()
    private var ebooks = ArrayList<EBookPojo>()

    /**
     * Each flag is set back to true at the start of loadSubjects and cleared by its load's result,
     * so toggleViews waits for the slowest of the three.
     */
    private var subjectsPending = true
    private var generalSubjectsPending = true
    private var ebooksPending = true
    /**
     * After a filter-sheet choice, at most one of these three holds a value, because the callback
     * clears all three before setting one.
     */
    private var subjectFilter: String? = null
    private var assetFilter: String? = null
    private var levelFilter: String? = null
    /**
     * Used only when all three lists come back empty, to choose between the empty-filter layout
     * and the subscribe layout. All three load paths write it, so the last one to finish decides.
     */
    private var noFilters = true

    /**
     * Maps the keys "Subjects", "Assets" and "Levels" to option pairs for the filter sheet.
     * Nothing here clears it, so it is filled only on the first full render.
     */
    private val filters = HashMap<String, MutableList<Pair<String, String>>>()

    init {
        view.setPresenter(this)
    }

    /**
     * Counts unseen notifications on the main scope and shows the count as the badge.
     */
    override fun onResume() {
        scope.launch {
            view.showBadge(homeModel.countUnseenNotifications())
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        with(view) {
            loadInitialString()
            val filterSignals = setClickListeners()
            // "filter" and "changeFilter" both open the same sheet, and a key absent from the
            // returned map is skipped.
            filterSignals["filter"]?.let {
                it.connect { openFilter() }
                signals.signals.add(it)
            }

            filterSignals["changeFilter"]?.let {
                it.connect { openFilter() }
                signals.signals.add(it)
            }

            filterSignals["viewDownloads"]?.let {
                it.connect { navigateToSupport() }
                signals.signals.add(it)
            }

            // isOnReturn clears the remembered filter choices and forces general subjects to be
            // fetched again instead of read from the view.
            loadSubjects(isOnReturn = true)

            // The bundle flag is set back to false before the dialog opens, so the
            // teaching-resources dialog appears once. The isDialogShowing check stops a second
            // copy.
            if (!isDialogShowing() && getBundle()?.getBoolean("TEACHERSRESOURCES") == true) {
                getBundle()?.putBoolean("TEACHERSRESOURCES", false)
                // The close and full-screen listeners are fetched only after the dialog's signal
                // fires.
                openTeachingResources().connect {
                    val closeSignals = getTeachingResourceClickListeners()
                    closeSignals["close"]?.let {
                        it.connect { dismissTeachingResources() }
                        signals.signals.add(it)
                    }

                    closeSignals["openFullScreen"]?.let {
                        it.connect { openFullScreenUrl(getFullUrl("resources/teaching_resources.mp4")) }
                        signals.signals.add(it)
                    }
                }
            }

            scope.launch {
                // When the profile or its URL is null, Kotlin's toString on a nullable value
                // passes the text "null" to loadSchoolLogo.
                val teacherProfilePojo = teacherHomeModel.getTeacherProfile() as TeacherProfilePojo?
                loadSchoolLogo(teacherProfilePojo?.schoolPhotoUrl.toString())
            }
        }
    }

    /**
     * Callers pass network availability as isMenuOpen. When it is true, the toolbar menu is built
     * and wired; otherwise it is cleared. The content area's visibility is always the inverse of
     * the flag.
     */
    fun handleMenu(isMenuOpen: Boolean) {
        with(view) {
            if (isMenuOpen) {
                val menuSignals = setupMenu()
                menuSignals["notification"]?.let {
                    it.connect { navigateToHome() }
                    signals.signals.add(it)
                }

                menuSignals["search"]?.let {
                    it.connect { navigateBack() }
                    signals.signals.add(it)
                }
            } else clearToolbarMenu()

            setContentVisible(!isMenuOpen)
        }
    }

    /**
     * True only when all three ids are empty by isEmptyValue. For example, (null, null, "5") gives
     * false.
     */
    fun hasNoFilters(subjectId: String?, levelId: String?, assetId: String?) =
        subjectId.isEmptyValue() && levelId.isEmptyValue() && assetId.isEmptyValue()

    /**
     * Disables every connected signal, then cancels the shared scope and job, dropping any pending
     * load, badge or logo coroutine.
     */
    override fun onPause() {
        signals.disableAll()
        scope.cancel()
        job.cancel()
    }

    /**
     * The menu first follows the current connectivity. The subscription then re-runs handleMenu on
     * each change and turns the loading indicator on when connectivity returns.
     */
    override fun onViewCreated() {
        handleMenu(view.isNetworkAvailable())
        with(view) {
            subscribeToNetworkChange { isMenuOpen ->
                handleMenu(isMenuOpen)
                if (isMenuOpen) {
                    setLoadingIndicator(true)
                }
            }
        }
    }

    /**
     * With all defaults this loads everything unfiltered. The three id arguments narrow each of
     * the three requests.
     */
    fun loadSubjects(
        subjectId: String? = null,
        levelId: String? = null,
        assetId: String? = null,
        isOnReturn: Boolean = false
    ) {
        with(view) {
            if (isNetworkAvailable()) {
                // Swipe to refresh reloads everything without filters
                getRefreshSignal().connect {
                    if (it == true) {
                        LibraryHelper.isResourcesLoading = true
                        loadSubjects(isOnReturn = true)
                        saveFilters(Triple(null, null, null))
                    }
                }

                // Resetting all three flags makes toggleViews ignore this round until subjects,
                // ebooks and general subjects have each answered.
                subjectsPending = true
                generalSubjectsPending = true
                ebooksPending = true

                // Cleared here so openFilter afterwards shows no current selection.
                if (isOnReturn) {
                    assetFilter = null
                    levelFilter = null
                    subjectFilter = null
                }

                // Computed once here and captured by the success callback below.
                val noFilters = hasNoFilters(subjectId, levelId, assetId)
                // getResources reads the subject id from the third place.
                LibraryHelper.getResources(
                    scope,
                    !LibraryHelper.isResourcesLoading,
                    Triple(levelId, assetId, subjectId),
                    LibraryHelper.isResourcesLoading,
                    isReady = {
                        isNetworkAvailable()
                    },
                    {
                        // The second element of the result is cast to a subject list. The view's
                        // full card cache is seeded only while empty, so a later filtered load
                        // cannot overwrite it.
                        @Suppress("UNCHECKED_CAST")
                        val subjects = it.second as List<SubjectPojo>
                        LibraryHelper.isResourcesLoading = false
                        subjectsPending = false
                        this@ResourcesPresenter.noFilters = !noFilters
                        this@ResourcesPresenter.subjects = subjects
                        if (getAllSubjectCards().isEmpty())
                            saveAllSubjectCards(subjects.map { subject -> SubjectCardPojo(subject, null, null) })
                        toggleViews()
                    },
                    {
                        // Clearing the flag on error lets toggleViews still render the other two
                        // results.
                        subjectsPending = false
                        showErrorMessage(it, null)
                        toggleViews()
                    },
                    {
                        // This callback only reports the network error and leaves subjectsPending
                        // set.
                        showNetworkError()
                    }
                )

                LibraryHelper.getEbooks(
                    scope,
                    object : LibraryHelper.Companion.EbookListener {
                        // Loading proceeds only while the view reports a network connection.
                        override fun isReady(): Boolean {
                            return this@with.isNetworkAvailable()
                        }

                        // Stores a copy of the list and seeds the view's full ebook cache only
                        // when it is empty, before clearing ebooksPending.
                        override fun onSuccess(list: List<EBookPojo>) {
                            val ebooks = list
                            this@ResourcesPresenter.noFilters = !hasNoFilters(
                                assetId,
                                levelId,
                                subjectId
                            )
                            this@ResourcesPresenter.ebooks = ArrayList(ebooks)
                            if (getAllEBooks().isEmpty())
                                saveAllEBooks(ebooks)
                            ebooksPending = false
                            toggleViews()
                        }

                        override fun onLoadingSkipped() {
                            showNetworkError()
                        }

                        // As with subjects, an error still clears the pending flag so rendering
                        // can go ahead.
                        override fun onError(message: String) {
                            ebooksPending = false
                            showErrorMessage(message, null)
                            toggleViews()
                        }
                    },
                    false,
                    // getEbooks reads (level, subject, asset).
                    Triple(levelId, subjectId, assetId),
                    LibraryHelper.isResourcesLoading,
                    false
                )

                // General subjects come from the view's saved list, with nulls dropped, when it
                // has entries and this is not a return. Otherwise they are fetched from the model,
                // which takes the ids in (asset, subject, level) order.
                val noFilters2 = hasNoFilters(subjectId, levelId, assetId)
                if (getGeneralSubjects().isNotEmpty() && !isOnReturn) {
                    showGeneralSubjects(getGeneralSubjects().filterNotNull(), noFilters2)
                } else {
                    scope.launch {
                        when (val result =
                            resourcesModel.getTeacherGeneralSubjects(assetId, subjectId, levelId)) {
                            is Result.Success -> {
                                showGeneralSubjects(result.data, !noFilters2)
                            }
                            is Result.Error -> {
                                // On failure only the flag is cleared and the message shown, so
                                // generalSubjects keeps its previous contents.
                                generalSubjectsPending = false
                                showErrorMessage(result.error.message, null)
                                toggleViews()
                            }
                            else -> Unit
                        }
                    }
                }

                // A filtered load shows the resources placeholder while waiting. The content area
                // stays hidden until toggleViews runs.
                if (!isOnReturn)
                    setResourcesVisible(true)

                setContentVisible(false)
            } else {
                // Offline, no request starts: the indicator is hidden and the content area is
                // shown as it is.
                setLoadingIndicator(false)
                setContentVisible(true)
            }
        }
    }

    /**
     * Clears its pending flag, replaces the list, seeds the view's full cache if it is empty, then
     * lets toggleViews check whether all three loads are done.
     */
    fun showGeneralSubjects(list: List<GeneralSubjectPojo>, noFilters: Boolean) {
        generalSubjectsPending = false
        generalSubjects = ArrayList(list)
        this.noFilters = noFilters

        with(view) {
            if (getAllGeneralSubjects().isEmpty())
                saveAllGeneralSubjects(list)
        }
        toggleViews()
    }

    /**
     * Returns without effect while any of the three loads is still pending. Whichever load
     * finishes last triggers the render.
     */
    fun toggleViews() {
        if (!subjectsPending && !generalSubjectsPending && !ebooksPending) {
            with(view) {
                setLoadingIndicator(false)
                hideRefresh()

                // All three sources feed the same map through addFilterValues, one subject, asset
                // and level id and name per item, with nulls passed on as they are.
                if (filters.isEmpty()) {
                    filters["Subjects"] = ArrayList()
                    filters["Assets"] = ArrayList()
                    filters["Levels"] = ArrayList()

                    ebooks.forEach { item ->
                        val subjectId = item.teacherSubDto?.subjectId
                        val subjectName = item.teacherSubDto?.subjectName
                        val assetId = item.assetType?.assetId
                        val assetName = item.assetType?.assetName
                        val levelId = item.level?.levelId
                        val levelName = item.level?.level
                        LibraryHelper.addFilterValues(
                            filters,
                            subjectId,
                            subjectName,
                            assetId,
                            assetName,
                            levelId,
                            levelName
                        )
                    }

                    subjects.forEach { item ->
                        val subjectId = item.teacherSubDto?.subjectId
                        val subjectName = item.teacherSubDto?.subjectName
                        val assetId = item.assetType?.assetId
                        val assetName = item.assetType?.assetName
                        val levelId = item.level?.levelId
                        val levelName = item.level?.level
                        LibraryHelper.addFilterValues(
                            filters,
                            subjectId,
                            subjectName,
                            assetId,
                            assetName,
                            levelId,
                            levelName
                        )
                    }

                    // General subjects take their subject fields from teacherStudentSubject rather
                    // than teacherSubDto.
                    generalSubjects.forEach { item ->
                        val subjectId = item.teacherStudentSubject?.subjectId
                        val subjectName = item.teacherStudentSubject?.subjectName
                        val assetId = item.assetType?.assetId
                        val assetName = item.assetType?.assetName
                        val levelId = item.level?.levelId
                        val levelName = item.level?.level
                        LibraryHelper.addFilterValues(
                            filters,
                            subjectId,
                            subjectName,
                            assetId,
                            assetName,
                            levelId,
                            levelName
                        )
                    }

                    // Keeps the first pair for each distinct second element. For example,
                    // [("a","x"), ("b","x"), ("c","y")] becomes [("a","x"), ("c","y")].
                    filters["Subjects"] =
                        (filters["Subjects"]?.distinctBy {
                            it.second
                        } ?: emptyList()).toMutableList()

                    filters["Assets"] =
                        (filters["Assets"]?.distinctBy {
                            it.second
                        } ?: emptyList()).toMutableList()

                    filters["Levels"] =
                        (filters["Levels"]?.distinctBy {
                            it.second
                        } ?: emptyList()).toMutableList()
                }

                // With all three lists empty, the placeholder is shown together with either the
                // empty-filter layout or the subscribe layout.
                if (generalSubjects.isEmpty() && subjects.isEmpty() && ebooks.isEmpty()) {
                    setResourcesVisible(true)
                    if (noFilters) setEmptyFilterVisible(true)
                    else setSubscribeLayoutVisible(true)
                }

                // Each of the three sections below saves its list back to the view, or an empty
                // list when it has none, so the view's saved state matches what is on screen.
                if (subjects.isNotEmptyValue()) {
                    setResourcesVisible(false)
                    setInteractiveVideosVisible(false)
                    setSubscribeLayoutVisible(false)
                    setEmptyFilterVisible(false)
                    // Tapping a subject clears the saved filters and opens its chapters only when
                    // the tapped value is not empty.
                    showSubjects(subjects).connect {
                        saveFilters(Triple(null, null, null))
                        if (it.isNotEmptyValue())
                            openChapters(it!!)
                    }
                    saveSubjectCards(subjects.map { subject -> SubjectCardPojo(subject, null, null) })
                } else {
                    setInteractiveVideosVisible(true)
                    saveSubjectCards(emptyList())
                }

                if (generalSubjects.isNotEmptyValue()) {
                    setResourcesVisible(false)
                    setGeneralSubjectsVisible(true)
                    setSubscribeLayoutVisible(false)
                    setEmptyFilterVisible(false)
                    // Each tapped item is cast to GeneralSubjectPojo, and its ids are converted to
                    // text, so a null id arrives as "null".
                    showGeneralSubjects(generalSubjects).connect {
                        it as GeneralSubjectPojo
                        openClassroom(it.subjectId.toString(), it.classId.toString())
                    }
                    saveGeneralSubjects(generalSubjects)
                } else {
                    setGeneralSubjectsVisible(false)
                    saveGeneralSubjects(emptyList())
                }

                if (ebooks.isNotEmptyValue()) {
                    setResourcesVisible(false)
                    setLoadingState(true)
                    setSubscribeLayoutVisible(false)
                    setEmptyFilterVisible(false)
                    // The tapped item is cast to a nullable EBookPojo before openEBook.
                    showEBooks(ebooks).connect {
                        openEBook(it as EBookPojo?)
                    }
                    saveEBooks(ebooks)
                } else {
                    setLoadingState(false)
                    saveEBooks(emptyList())
                }
            }
        }
    }

    companion object {
        /**
         * Declared as an extension inside the companion, it can still reach the presenter's
         * private fields. The current selection is chosen in priority order: subject first, then
         * asset, then level.
         */
        fun ResourcesPresenter.openFilter() {
            val current = when {
                subjectFilter.isNotEmptyValue() -> Pair(
                    FilterType.Subjects,
                    subjectFilter.toString()
                )
                assetFilter.isNotEmptyValue() -> Pair(
                    FilterType.Assets,
                    assetFilter.toString()
                )
                levelFilter.isNotEmptyValue() -> Pair(
                    FilterType.Levels,
                    levelFilter.toString()
                )
                else -> null
            }

            view.openFilterSheet(
                filters,
                current
            ) { cur ->
                assetFilter = null
                levelFilter = null
                subjectFilter = null

                when (cur.first) {
                    "Levels" -> levelFilter = cur.second
                    "Subjects" -> subjectFilter = cur.second
                    "Assets" -> assetFilter = cur.second
                }

                // Resets the screen to its loading state and empties the saved cards and general
                // subjects before the reload.
                with(view) {
                    loadInitialString()
                    setLoadingState(false)
                    setInteractiveVideosVisible(true)
                    setGeneralSubjectsVisible(false)
                    setResourcesVisible(true)
                    setEmptyFilterVisible(false)
                    saveSubjectCards(emptyList())
                    saveGeneralSubjects(emptyList())
                    setLoadingIndicator(true)
                }

                // loadSubjects takes its ids in (subject, level, asset) order. Passing false keeps
                // the choice just made rather than clearing it.
                loadSubjects(
                    subjectFilter,
                    levelFilter,
                    assetFilter,
                    false
                )
            }
        }
    }
}
