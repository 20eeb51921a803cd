package com.ixrodor.features.teacherDashboard.resources

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.teacherDashboard.home.TeacherHomeModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.getFullUrl
import com.ixrodor.ivy.utils.isEmptyValue
import com.ixrodor.utils.isNotEmptyList
import com.ixrodor.ivy.utils.isNotEmptyValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ResourcesPresenter(private val view: ResourcesContract.View) :
    ResourcesContract.Presenter {

    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Coroutines run on the main dispatcher, so results can update the view directly. They are
     * tied to the job cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val resourcesModel = ResourcesModel()
    private val homeModel = HomeModel()
    private val teacherHomeModel = TeacherHomeModel()

    private var generalSubjects = ArrayList<GeneralSubjectPojo>()
    private var subjects = emptyList<SubjectPojo>()
    private var ebooks = ArrayList<EBookPojo>()

    private var subjectsPending = true
    private var generalSubjectsPending = true
    private var ebooksPending = true
    private var subjectFilter: String? = null
    private var assetFilter: String? = null
    private var levelFilter: String? = null
    private var noFilters = true

    /**
     * Keyed by "Subjects", "Assets" and "Levels". Each key holds pairs collected from all three
     * loaded lists.
     */
    private val filters = HashMap<String, MutableList<Pair<String, String>>>()

    init {
        view.setPresenter(this)
    }

    override fun onResume() {
        scope.launch {
            view.setNotificationCount(homeModel.countUnseenNotifications())
        }
    }

    /**
     * Listeners are connected again on every visibility change. Each signal is added to the
     * composite so onDestroy disposes it.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        with(view) {
            setupViews()
            val filterSignals = setListeners()
            (filterSignals["filter"] as Signal?)?.let {
                it.connect { openFilter() }
                signals.add(it)
            }

            (filterSignals["changeFilter"] as Signal?)?.let {
                it.connect { openFilter() }
                signals.add(it)
            }

            (filterSignals["viewDownloads"] as Signal?)?.let {
                it.connect { viewDownloads() }
                signals.add(it)
            }

            loadSubjects(isOnReturn = true)

            // The bundle flag is cleared before the dialog opens, so the resources dialog is shown
            // once per bundle and not on every visibility change.
            if (!isDialogShowing() && getBundle()?.getBoolean("TEACHERSRESOURCES") == true) {
                getBundle()?.putBoolean("TEACHERSRESOURCES", false)
                openResourcesDialog().connect {
                    val closeSignals = setResourcesDialogListeners()
                    (closeSignals["close"] as Signal?)?.let {
                        it.connect { closeResourcesDialog() }
                        signals.add(it)
                    }

                    (closeSignals["openFullScreen"] as Signal?)?.let {
                        it.connect { openFullScreen(getFullUrl("resources/teaching_resources.mp4")) }
                        signals.add(it)
                    }
                }
            }

            scope.launch {
                val teacherProfilePojo = teacherHomeModel.getTeacherProfile()
                setSchoolPhoto(teacherProfilePojo?.schoolPhotoUrl.toString())
            }
        }
    }

    fun handleMenu(isMenuOpen: Boolean) {
        with(view) {
            if (isMenuOpen) {
                val menuSignals = setMenuListeners()
                (menuSignals["notification"] as Signal?)?.let {
                    it.connect { openNotifications() }
                    signals.add(it)
                }

                (menuSignals["search"] as Signal?)?.let {
                    it.connect { search() }
                    signals.add(it)
                }
            } else disableMenu()

            // The no-internet message is shown exactly when the menu is disabled, which happens
            // when there is no connection.
            showNoInternet(!isMenuOpen)
        }
    }

    /**
     * True only when all three ids are empty.
     */
    fun hasNoFilters(subjectId: String?, levelId: String?, assetId: String?) =
        subjectId.isEmptyValue() && levelId.isEmptyValue() && assetId.isEmptyValue()

    /**
     * Disposes signals first so no listener starts new work, then cancels the scope and its job,
     * which stops pending loads.
     */
    override fun onDestroy() {
        signals.dispose()
        scope.cancel()
        job.cancel()
    }

    override fun onViewCreated() {
        handleMenu(view.isConnected())
        with(view) {
            onNetworkChange { isMenuOpen ->
                handleMenu(isMenuOpen)
                // When the connection comes back, the loader is shown until the next load
                // completes.
                if (isMenuOpen) {
                    showLoading(true)
                }
            }
        }
    }

    fun loadSubjects(
        subjectId: String? = null,
        levelId: String? = null,
        assetId: String? = null,
        isOnReturn: Boolean = false
    ) {
        with(view) {
            if (isConnected()) {
                // Swipe to refresh reloads everything without filters
                swipeRefreshSignal().connect {
                    if (it) {
                        // The flag is raised before the reload and passed to both helper calls. It
                        // is cleared again when the subject load succeeds.
                        LibraryHelper.state = true
                        loadSubjects(isOnReturn = true)
                        setSelectedFilter(Triple(null, null, null))
                    }
                }

                // Re-arm all three flags so toggleViews waits for every result of this load rather
                // than drawing from a mix of old and new lists.
                subjectsPending = true
                generalSubjectsPending = true
                ebooksPending = true

                // A return or refresh load drops any stored filter, so the filter dialog opens
                // with nothing preselected.
                if (isOnReturn) {
                    assetFilter = null
                    levelFilter = null
                    subjectFilter = null
                }

                val noFilters = hasNoFilters(subjectId, levelId, assetId)
                LibraryHelper.getStudentSubjects(
                    scope,
                    !LibraryHelper.state,
                    Triple(subjectId, levelId, assetId),
                    LibraryHelper.state,
                    loaderChecker = {
                        isConnected()
                    },
                    {
                        LibraryHelper.state = false
                        subjectsPending = false
                        this@ResourcesPresenter.noFilters = !noFilters
                        this@ResourcesPresenter.subjects = it
                        // Only the first non-empty result seeds the full list. Later filtered
                        // results leave it unchanged.
                        if (getAllSubjects().isEmpty())
                            setAllSubjects(it)
                        toggleViews()
                    },
                    {
                        showNetworkError(it)
                    },
                    {
                        handleLoadFailure()
                    }
                )

                LibraryHelper.getStudentEbooks(
                    scope,
                    object : LibraryHelper.Companion.EbookListener {
                        override fun isConnected(): Boolean {
                            return this@with.isConnected()
                        }

                        override fun onSuccess(ebooks: List<EBookPojo>) {
                            this@ResourcesPresenter.noFilters = !hasNoFilters(
                                assetId,
                                levelId,
                                subjectId
                            )
                            this@ResourcesPresenter.ebooks = ArrayList(ebooks)
                            // Same rule as subjects: the full e-book list is set once and is not
                            // replaced by filtered results.
                            if (getAllEbooks().isEmpty())
                                setAllEbooks(ebooks)
                            ebooksPending = false
                            toggleViews()
                        }

                        override fun onLoadFailure() {
                            handleLoadFailure()
                        }

                        override fun onError(error: String) {
                            // An e-book error still clears its pending flag, so the other two
                            // loads can still render.
                            ebooksPending = false
                            showNetworkError(error)
                        }
                    },
                    false,
                    Triple(subjectId, levelId, assetId),
                    LibraryHelper.state,
                    false
                )

                val noFilters2 = hasNoFilters(subjectId, levelId, assetId)
                // Cached general subjects are reused only for filtered loads. A return or refresh
                // (isOnReturn) always fetches them again.
                if (getCachedGeneralSubjects().isNotEmpty() && !isOnReturn) {
                    showGeneralSubjects(getCachedGeneralSubjects(), noFilters2)
                } else {
                    scope.launch {
                        when (val result =
                            resourcesModel.getGeneralSubjects(subjectId, levelId, assetId)) {
                            is Result.Success -> {
                                showGeneralSubjects(result.data, !noFilters2)
                            }
                            is Result.Error -> {
                                // A general subject error clears its pending flag, so subjects and
                                // e-books can still render.
                                generalSubjectsPending = false
                                showNetworkError(result.error.message)
                            }
                            else -> Unit
                        }
                    }
                }

                // A filtered load starts from the empty view. Sections appear again as toggleViews
                // fills them.
                if (!isOnReturn)
                    showEmptyView(true)

                showNoInternet(false)
            } else {
                // Offline: no load is started, so the loader is hidden and only the no-internet
                // view is shown.
                showLoading(false)
                showNoInternet(true)
            }
        }
    }

    fun showGeneralSubjects(list: List<GeneralSubjectPojo>, noFilters: Boolean) {
        generalSubjectsPending = false
        generalSubjects = ArrayList(list)
        this.noFilters = noFilters

        with(view) {
            // The full general subject list is set only the first time. Filtered lists after that
            // only replace the local copy.
            if (getAllGeneralSubjects().isEmpty())
                setAllGeneralSubjects(list)
        }
        toggleViews()
    }

    fun toggleViews() {
        // Renders only after all three loads (subjects, general subjects, e-books) have reported.
        // Each success handler clears its own pending flag and then calls this, so the last one to
        // arrive draws the screen.
        if (!subjectsPending && !generalSubjectsPending && !ebooksPending) {
            with(view) {
                showLoading(false)
                stopRefreshing()

                // The filter options are built only while the map is empty. Nothing here clears
                // it, so they come from the first complete load, and later filtered loads never
                // rebuild them.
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
                        LibraryHelper.putAllFilters(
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
                        LibraryHelper.putAllFilters(
                            filters,
                            subjectId,
                            subjectName,
                            assetId,
                            assetName,
                            levelId,
                            levelName
                        )
                    }

                    generalSubjects.forEach { item ->
                        val subjectId = item.teacherStudentSubject?.subjectId
                        val subjectName = item.teacherStudentSubject?.subjectName
                        val assetId = item.assetType?.assetId
                        val assetName = item.assetType?.assetName
                        val levelId = item.level?.levelId
                        val levelName = item.level?.level
                        LibraryHelper.putAllFilters(
                            filters,
                            subjectId,
                            subjectName,
                            assetId,
                            assetName,
                            levelId,
                            levelName
                        )
                    }

                    // Keeps the first pair for each distinct second value, so an entry that
                    // appears in e-books, subjects and general subjects is listed once.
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

                // Shown only when all three lists are empty. The message depends on whether the
                // load was filtered.
                if (generalSubjects.isEmpty() && subjects.isEmpty() && ebooks.isEmpty()) {
                    showEmptyView(true)
                    if (noFilters) showNoFilterResults(true)
                    else showNoResources(true)
                }

                // Any non-empty section hides the empty and no-result messages. Empty sections get
                // an empty list so stale items are cleared.
                if (subjects.isNotEmptyList()) {
                    showEmptyView(false)
                    hideSubjects(false)
                    showNoResources(false)
                    showNoFilterResults(false)
                    setSubjectsAdapter(subjects).connect {
                        // Selecting a subject resets the selected filter.
                        setSelectedFilter(Triple(null, null, null))
                        // Opens a subject only when a non-empty value was selected.
                        if (it.isNotEmptyValue())
                            openSubject(it!!)
                    }
                    updateSubjects(subjects)
                } else {
                    hideSubjects(true)
                    updateSubjects(emptyList())
                }

                if (generalSubjects.isNotEmptyList()) {
                    showEmptyView(false)
                    showGeneralSubjectsView(true)
                    showNoResources(false)
                    showNoFilterResults(false)
                    setGeneralSubjectsAdapter(generalSubjects).connect {
                        openGeneralSubject(it.subjectId.toString(), it.classId.toString())
                    }
                    updateGeneralSubjects(generalSubjects)
                } else {
                    showGeneralSubjectsView(false)
                    updateGeneralSubjects(emptyList())
                }

                if (ebooks.isNotEmptyList()) {
                    showEmptyView(false)
                    showEbooksView(true)
                    showNoResources(false)
                    showNoFilterResults(false)
                    setEbooksAdapter(ebooks).connect {
                        openEbook(it)
                    }
                    updateEbooks(ebooks)
                } else {
                    showEbooksView(false)
                    updateEbooks(emptyList())
                }
            }
        }
    }

    companion object {
        fun ResourcesPresenter.openFilter() {
            // Only one filter is stored at a time. If more were set, subject wins over asset, and
            // asset wins over level.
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

            view.showFilterDialog(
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

                // Empties every section and shows the loader before the filtered reload, so
                // results from the previous filter don't stay on screen.
                with(view) {
                    resetViews()
                    showEbooksView(false)
                    hideSubjects(true)
                    showGeneralSubjectsView(false)
                    showEmptyView(true)
                    showNoFilterResults(false)
                    updateSubjects(emptyList())
                    updateGeneralSubjects(emptyList())
                    showLoading(true)
                }

                loadSubjects(
                    assetFilter,
                    subjectFilter,
                    levelFilter,
                    false
                )
            }
        }
    }
}
