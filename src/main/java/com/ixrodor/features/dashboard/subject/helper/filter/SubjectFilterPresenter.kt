/*
 * Drives a three-step filter screen in which the chosen level decides which subjects load, and the
 * chosen subject decides which assets load. onCreate restores earlier selections, then gets levels
 * either from options preloaded by the view or from a coroutine request. showLevels, showSubjects
 * and showAssets each hand a list of names to the view and connect to the returned signal, so each
 * selection triggers the next step. The selected ids share one convention: 0 means nothing is
 * chosen, and position 0 in each list stands for that empty choice. Coroutines run on the main
 * dispatcher and are cancelled in onDestroy.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.helper.FilterAssetPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.features.dashboard.subject.helper.TeacherFilterAssetPojo
import com.ixrodor.features.dashboard.subject.library.LibraryModel
import com.ixrodor.features.dashboard.subject.store.StoreModel
import com.ixrodor.features.teacherDashboard.resources.ResourcesModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubjectFilterPresenter(private val view: SubjectFilterContract.View) : SubjectFilterContract.Presenter {

    /**
     * The level, asset and subject lists are replaced or mutated as each step loads, and
     * showAssets passes them to setFilterData only when none of the three is null.
     */
    private var levelPojos: MutableList<FilterSubjectLevelPojo>? = mutableListOf()
    private var assetPojos: MutableList<FilterAssetPojo>? = mutableListOf()
    private var subjectPojos: MutableList<FilterSubjectPojo>? = mutableListOf()

    private val signalManager = CompositeSignal()
    private val libraryModel: LibraryModel = LibraryModel()
    private val resourcesModel: ResourcesModel = ResourcesModel()
    private val storeModel: StoreModel = StoreModel()
    /**
     * Assigned in onCreate. Its order is (level, subject, asset), unlike getFilterState, which
     * orders its values as (subject, asset, level).
     */
    private lateinit var previousFilterSelectedValues: Triple<String?, String?, String?>
    /**
     * Uses the main dispatcher, so view calls inside launched blocks run on the UI thread.
     * Cancelling it in onDestroy stops pending fetches and database inserts.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * 0 means no selection. A null appears when the selected position maps to an item whose id is
     * null.
     */
    private var selectedSubjectId: Int? = 0
    private var selectedAssetId: Int? = 0
    private var selectedLevelId: Int? = 0

    /**
     * These flags let the preloaded subject and asset options be used once per onCreate. Any later
     * level or subject change fetches fresh lists instead.
     */
    private var subjectsLoaded = false
    private var assetsLoaded = false

    // Preloaded filter options: levels, subjects and assets
    private var filterOptions: Triple<List<FilterSubjectLevelPojo>?, List<FilterSubjectPojo>?, List<FilterAssetPojo>?>? =
        null

    /**
     * Initializers run in declaration order, so initView runs before useStore is set and before
     * the presenter is attached.
     */
    init {
        view.initView()
    }

    /**
     * Passed to the library model calls, and it chooses the store model or the library model for
     * student subject requests.
     */
    private val useStore: Boolean = false

    init {
        view.presenter = this
    }

    override fun onCreate() {
        view.setRefreshing(true)
        val data = view.getFilterState()
        filterOptions = view.getSelectedPair().first
        previousFilterSelectedValues = view.getSelectedPair().second


        // Here getFilterState is ordered (subject, asset, level). For example, ("5","7","2") gives
        // level 2, subject 5 and asset 7. This is the same order that applyFilter sends to
        // restoreFilterState.
        if (data.first.isNotNull() && data.second.isNotNull() && data.third.isNotNull()) {
            selectedLevelId = data.third?.toInt()
            selectedSubjectId = data.first?.toInt()
            selectedAssetId = data.second?.toInt()
        } else if (previousFilterSelectedValues.first.isNotNullOrEmpty() && previousFilterSelectedValues.second.isNotNullOrEmpty() && previousFilterSelectedValues.third.isNotNullOrEmpty()
        ) {
            selectedLevelId = previousFilterSelectedValues.first?.toInt()
            selectedSubjectId = previousFilterSelectedValues.second?.toInt()
            selectedAssetId = previousFilterSelectedValues.third?.toInt()
        }

        when (view.isNetworkAvailable()) {
            true -> {
                view.showLoading(true)

                if (filterOptions.isNotNull() && filterOptions?.first.isNotNullOrEmpty()) {
                    levelPojos = filterOptions?.first?.toMutableList()
                    // indexOfFirst returns -1 when nothing matches, so the result plus 1 gives
                    // position 0, the empty choice. A match at index 2 gives position 3.
                    showLevels((filterOptions?.first?.indexOfFirst { it.levelId == selectedLevelId } ?: -1) + 1)
                } else {
                    scope.launch {
                        // A "Student" title asks the library model for levels. Any other title
                        // asks the resources model with "0".
                        val response = when (view.title) {
                            "Student" -> libraryModel.getFilterLevels(null, null, useStore)
                            else -> resourcesModel.getFilterLevels("0")
                        }

                        when (response) {
                            is Result.Success<*> -> {
                                // The cast is unchecked, and toMutableList copies the data so
                                // later changes do not touch the response. Fetched levels always
                                // start at position 0.
                                levelPojos = (response.data as Collection<FilterSubjectLevelPojo>).toMutableList()
                                showLevels(0)
                            }
                            is Result.AuthError -> {
                                view.showLoading(false)
                                view.setRefreshing(false)
                                view.showError(response.error.message)
                            }
                            is Result.Error -> {
                                view.showLoading(false)
                                view.setRefreshing(false)
                                view.showError(response.error.message)
                            }
                        }
                    }
                }
            }
            false -> {
                view.showNetworkError()
            }
        }

        val clickParams = view.getClickParams()

        clickParams["back"]?.connect {
            view.clearFilters()
        }

        // Sends the current ids as strings in the order (subject, asset, level), which onCreate
        // reads back through getFilterState.
        clickParams["applyFilter"]?.connect {
            view.restoreFilterState(Triple(selectedSubjectId.toString(), selectedAssetId.toString(), selectedLevelId.toString()))
        }

        // Sets every id back to the empty choice 0, without clearing the loaded lists.
        clickParams["resetFilter"]?.connect {
            selectedSubjectId = 0
            selectedAssetId = 0
            selectedLevelId = 0
            view.showEmptyState()
        }

        // Resetting these flags lets the preloaded subject and asset options be used again on the
        // next level and subject selections.
        subjectsLoaded = false
        assetsLoaded = false
        view.loadInitialString()
    }

    override fun onDestroy() {
        scope.cancel()
    }

    private fun showLevels(selectedPosition: Int) {

        val levels = levelPojos
        // When no level is chosen, the level list is written to the database. The insert runs in
        // its own coroutine, so the view updates below do not wait for it.
        if (selectedLevelId == 0) {
            scope.launch {
                DatabaseHelper.createDefaultQuery(FilterSubjectLevelPojo::class)?.insertAll(levels,
                    object : DBResult<Void?> {
                        override fun onSuccess(result: Void?) {

                        }

                        override fun onError(message: String) {
                            // error() from the Kotlin standard library throws an
                            // IllegalStateException carrying the message.
                            error(message)
                        }
                    }, true)
            }
        }

        view.setRefreshing(false)

        // Level names go to observeAssets. The emitted position maps back to levelPojos with an
        // offset of one, because position 0 is the empty choice.
        view.observeAssets(levelPojos?.map { it.level }?.toCollection(ArrayList())).connect {
            selectedLevelId = when (it) {
                0 -> 0
                else -> levelPojos?.get(it - 1)?.levelId
            }
            when (view.isNetworkAvailable()) {
                true -> {
                    view.showLoading(true)

                    // Preloaded subjects are used on the first selection only. After that,
                    // subjects are fetched for the selected level, and for students also for the
                    // selected asset.
                    if (filterOptions?.second.isNotNullOrEmpty() && !subjectsLoaded) {
                        subjectsLoaded = true
                        subjectPojos = filterOptions?.second?.toMutableList()
                        showSubjects((filterOptions?.second?.indexOfFirst { it.subjectId == selectedSubjectId } ?: -1) + 1)
                    } else {
                        scope.launch {
                            val response = when (view.title) {
                                "Student" -> {
                                    when(useStore){
                                        true -> storeModel.getFilterSubjects(selectedLevelId.toString(), selectedAssetId.toString())
                                        false -> libraryModel.getFilterSubjects(selectedLevelId.toString(), selectedAssetId.toString())
                                    }
                                }
                                else -> resourcesModel.getFilterSubjects(selectedLevelId.toString())
                            }

                            when (response) {
                                is Result.Success<*> -> {
                                    subjectPojos = (response.data as Collection<FilterSubjectPojo>).toMutableList()
                                    showSubjects(0)
                                }
                                is Result.AuthError -> {
                                    view.showLoading(false)
                                    view.showError(response.error.message)
                                }
                                is Result.Error -> {
                                    view.showLoading(false)
                                    view.showError(response.error.message)
                                }
                            }
                        }
                    }
                }
                false -> {
                    view.setApplyEnabled(false)
                    view.showNetworkError()
                }
            }
        }

        // Runs after the listener is connected, so selecting the initial tab can already trigger
        // the subject step.
        view.setSelectedTab(selectedPosition)

    }

    private fun showSubjects(selectedPosition: Int) {

        val subjects = subjectPojos
        // Mirrors showLevels: subjects are stored in the database only when no subject is chosen.
        if (selectedSubjectId == 0) {
            scope.launch {
                DatabaseHelper.createDefaultQuery(FilterSubjectPojo::class)?.insertAll(subjects,
                    object : DBResult<Void?> {
                        override fun onSuccess(result: Void?) {

                        }

                        override fun onError(message: String) {
                            error(message)
                        }
                    }, true)
            }
        }

        // Subject names go to observeLevels. Position 0 sets the subject id to 0, and any other
        // position n picks subjectPojos[n - 1].
        view.observeLevels(subjectPojos?.map { it.subjectName }?.toCollection(ArrayList())).connect {
            selectedSubjectId = when (it) {
                0 -> 0
                else -> subjectPojos?.get(it - 1)?.subjectId
            }
            when (view.isNetworkAvailable()) {
                true -> {
                    view.setApplyEnabled(true)
                    // Preloaded assets are used on the first subject selection only. Later
                    // selections fetch assets from the library model for students, or from the
                    // resources model for other titles.
                    if (filterOptions?.third.isNotNullOrEmpty() && !assetsLoaded) {
                        assetsLoaded = true
                        assetPojos = filterOptions?.third?.toMutableList()

                        showAssets((filterOptions?.third?.indexOfFirst { it.assetId == selectedAssetId }
                            ?: -1) + 1)
                    } else {
                        // Set inside the coroutine before the response is read, so the parsing
                        // below knows which item type the response holds.
                        var role = "Teacher"
                        scope.launch {
                            val response = when (view.title) {
                                "Student" -> {
                                    role = "Student"
                                    libraryModel.getFilterAssets(
                                        selectedLevelId.toString(),
                                        selectedSubjectId.toString(),
                                        useStore
                                    )
                                }
                                else -> resourcesModel.getFilterAssets(selectedLevelId.toString())
                            }

                            when (response) {
                                is Result.Success<*> -> {
                                    // With empty data, assetPojos is emptied, and
                                    // showAssets(0) still runs.
                                    if (response.data.isNotNullOrEmpty()) {
                                        if (role == "Student") {
                                            assetPojos =
                                                (response.data as Iterable<*>).filterIsInstance<FilterAssetPojo>()
                                                    .toMutableList()
                                        } else {
                                            // Teacher responses hold TeacherFilterAssetPojo items.
                                            // These are converted into FilterAssetPojo by id and
                                            // name, and the existing list is cleared and refilled
                                            // in place.
                                            val filterAssets = (response.data as Iterable<*>).filterIsInstance<TeacherFilterAssetPojo>()
                                                .toMutableList()

                                            assetPojos?.clear()
                                            filterAssets.map {
                                                assetPojos?.add(FilterAssetPojo(it.id, it.name))
                                            }
                                        }
                                    } else {
                                        assetPojos = mutableListOf()
                                    }
                                    showAssets(0)
                                }
                                is Result.AuthError -> view.showError(response.error.message)
                                is Result.Error -> {
                                    view.setRefreshing(false)
                                    view.setApplyEnabled(false)
                                    view.showLoading(false)
                                    view.showError(response.error.message)
                                }
                            }
                        }
                    }
                }
                false -> {
                    view.setRefreshing(false)
                    view.setApplyEnabled(false)
                    view.showNetworkError()
                }
            }

        }
        // These two calls run right after the listener is connected, not after any fetch has
        // finished.
        view.showLoading(false)
        view.setFilterCount(selectedPosition)
    }

    private fun showAssets(selectedPosition: Int) {

        // Asset names go to observeSubjects. The selected position maps to assetPojos with the
        // same offset of one, and position 0 means no asset.
        view.observeSubjects(assetPojos?.map { it.assetName }?.toCollection(ArrayList())).connect {
            selectedAssetId = when (it) {
                0 -> 0
                else -> assetPojos?.get(it - 1)?.assetId
            }

        }
        view.setApplyEnabled(false)
        view.setItemCount(selectedPosition)

        // Null names become empty strings, so all three lists keep the same lengths as the lists
        // they come from.
        if (assetPojos.isNotNull() && levelPojos.isNotNull() && subjectPojos.isNotNull()) {
            view.setFilterData(
                assetPojos?.map { it.assetName.orEmpty() } ?: emptyList(),
                subjectPojos?.map { it.subjectName.orEmpty() } ?: emptyList(),
                levelPojos?.map { it.level.orEmpty() } ?: emptyList()
            )
        }

    }
}
