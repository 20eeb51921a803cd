/*
 * Drives a store screen that lists packages, ebooks and subject packages. Each list is either
 * reused from what the view already holds or fetched through StoreModel on a main-thread coroutine
 * scope. onCreate wires the filter and clear-filter signals and then starts the first load. Each
 * load sets its own loading flag, and the matching handle method clears it. buildFilterOptions and
 * updateEmptyState act only once all three flags are false. The scope is cancelled and the
 * collected package and subject signals are disabled in onDestroy.
 */
package com.ixrodor.features.dashboard.subject.store

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.SubjectPackagePojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StorePresenter(private val view: StoreContract.View) :
    StoreContract.Presenter {

    private val model = StoreModel()
    private val signals = CompositeSignal()
    /**
     * Dispatchers.Main makes results get assigned and the view get updated on the main thread. The
     * shared Job lets onDestroy cancel every launched load at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * The filter callback clears all three filters before setting one, so at most one of them is
     * non-null after a pick.
     */
    var subjectFilter: String? = null
    var subjectPackages: List<SubjectPackagePojo> = emptyList()
    var assetFilter: String? = null
    var ebooks: List<EBookPojo> = emptyList()
    var levelFilter: String? = null
    var packages: List<PackagePojo> = emptyList()
    /**
     * Each loading flag is true from the start of loadStoreData until its own branch finishes,
     * whether it succeeds, fails or has no network.
     */
    var packagesLoading = false
    var subjectPackagesLoading = false
    var ebooksLoading = false
    /**
     * Maps "Subjects", "Assets" and "Levels" to pairs collected from the loaded items. It is
     * filled only while empty, so it keeps the options from the first complete load.
     */
    private val filterOptions = HashMap<String, MutableList<Pair<String, String>>>()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        (view.setClickListeners()["filter"] as Signal<Any>?)?.connect {
            // Passes the active filter, if any, to the view so it can be preselected. Subjects are
            // checked first, then assets, then levels. The value is null when no filter is set.
            val filters = when {
                subjectFilter.isNotNull() -> FilterType.Subjects to subjectFilter.toString()
                assetFilter.isNotNull() -> FilterType.Assets to assetFilter.toString()
                levelFilter.isNotNull() -> FilterType.Levels to levelFilter.toString()
                else -> null
            }
            view.applyFilters(filterOptions, filters) { (key, value) ->
                assetFilter = null
                levelFilter = null
                subjectFilter = null
                // A key other than the three names leaves every filter null, so the reload below
                // is unfiltered.
                when (key) {
                    "Subjects" -> {
                        subjectFilter = value
                    }
                    "Assets" -> {
                        assetFilter = value
                    }
                    "Levels" -> {
                        levelFilter = value
                    }
                }
                view.showFilterResult(Triple(subjectFilter, assetFilter, levelFilter))
                view.setProgress(true)
                view.setRefreshing(true)
                view.setEmpty(true)
                view.setVisible(true)
                // forceRefresh is true, so the lists the view holds are ignored and all three are
                // fetched again with the new filter.
                loadStoreData(assetFilter, subjectFilter, levelFilter, true)
                view.clearFilters()
            }
        }
        view.observeClicks().connect {
            @Suppress("UNCHECKED_CAST")
            if (it as Boolean) {
                assetFilter = null
                levelFilter = null
                subjectFilter = null
                view.showFilterResult(Triple(null, null, null))
                loadStoreData(assetFilter, subjectFilter, levelFilter, true)
            }
        }
        // This first load is not forced, so non-empty lists the view still holds are reused
        // instead of fetched.
        loadStoreData(null, null, null, false)
        // Checked after loadStoreData. Either list being present on the view leads to hiding and
        // refreshing it.
        if (isNotNullOrEmpty(view.getEbookList()) || isNotNullOrEmpty(view.getPackages())) {
            view.setVisible(false)
            view.refresh()
        }
    }

    override fun onDestroy() {
        // Cancelling first stops in-flight loads from reaching the view after destroy.
        scope.cancel()
        signals.disableAll()
    }

    // Reuses the lists the view already holds unless a refresh is forced
    private fun loadStoreData(
        assetFilter: String?,
        subjectFilter: String?,
        levelFilter: String?,
        forceRefresh: Boolean
    ) {
        // All three flags are set before any branch runs. For example, if cached packages are
        // handled synchronously, packagesLoading becomes false, but ebooks and subject packages
        // are still true, so buildFilterOptions does nothing yet.
        packagesLoading = true
        ebooksLoading = true
        subjectPackagesLoading = true
        // Cached data wins only when it is non-empty and no refresh is forced. An empty cached
        // list is always refetched when online.
        if (view.getPackages().isEmpty().not() && forceRefresh.not()) {
            packages = view.getPackages()
            handlePackages()
        } else if (view.isNetworkAvailable()) {
            scope.launch {
                when (
                    val result =
                        model.getPackages(assetFilter, subjectFilter, levelFilter)) {
                    is Result.Success -> {
                        packages = result.data
                        handlePackages()
                    }
                    is Result.Error -> {
                        packagesLoading = false
                        buildFilterOptions()
                        view.showErrorMessage(description = result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            // Without a network, each of the three branches reports the error, so showNetworkError
            // can be called up to three times per load.
            packagesLoading = false
            buildFilterOptions()
            updateEmptyState()
            view.showNetworkError()
        }
        if (view.getEbookList().isEmpty().not() && forceRefresh.not()) {
            ebooks = view.getEbookList()
            handleEbooks()
        } else if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getEbooks(assetFilter, subjectFilter, levelFilter)) {
                    is Result.Success -> {
                        // A null items field is treated as an empty list.
                        ebooks = result.data.items ?: emptyList()
                        handleEbooks()
                    }
                    is Result.Error -> {
                        ebooksLoading = false
                        buildFilterOptions()
                        view.showErrorMessage(description = result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            ebooksLoading = false
            buildFilterOptions()
            updateEmptyState()
            view.showNetworkError()
        }
        // Subject packages are cached on the view under getFilters.
        if (view.getFilters().isEmpty().not() && forceRefresh.not()) {
            subjectPackages = view.getFilters()
            handleSubjectPackages()
        } else if (view.isNetworkAvailable()) {
            scope.launch {
                when (
                    val result =
                        model.getSubjectPackages(assetFilter, subjectFilter, levelFilter)) {
                    is Result.Success -> {
                        subjectPackages = result.data
                        handleSubjectPackages()
                    }
                    is Result.Error -> {
                        subjectPackagesLoading = false
                        buildFilterOptions()
                        view.showErrorMessage(description = result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            subjectPackagesLoading = false
            buildFilterOptions()
            updateEmptyState()
            view.showNetworkError()
        }
    }

    private fun handlePackages() {
        packagesLoading = false
        buildFilterOptions()
        view.showEmptyFilter(false)
        // An empty list switches progress on and may show an empty state. Otherwise progress is
        // switched off.
        if (packages.isEmpty()) {
            view.setProgress(true)
            updateEmptyState()
        } else {
            view.setProgress(false)
        }
        // Every handled load adds another signal to the composite. All of them are disabled only
        // in onDestroy.
        view.observePackages(packages).apply {
            connect {
                view.showPackage(it)
            }
        }.also(signals.signals::add)
    }

    private fun handleSubjectPackages() {
        subjectPackagesLoading = false
        buildFilterOptions()
        view.showEmptyFilter(false)
        if (subjectPackages.isEmpty()) {
            view.setRefreshing(true)
            updateEmptyState()
        } else {
            view.setRefreshing(false)
        }
        view.observeSubjects(subjectPackages).apply {
            connect {
                // The clicked subject package is ignored. Any click shows the same dialog.
                view.showFeatureOnWebDialog()
            }
        }.also(signals.signals::add)
    }

    private fun handleEbooks() {
        ebooksLoading = false
        buildFilterOptions()
        view.showEmptyFilter(false)
        if (ebooks.isEmpty()) {
            view.setEmpty(true)
            updateEmptyState()
        } else {
            // The first callback opens the clicked ebook. The second depends on isIndoBuild:
            // contact support on those builds, the web dialog otherwise.
            view.showList(ebooks, {
                view.openEbook(it)
            }) {
                @Suppress("DEPRECATION")
                when {
                    isIndoBuild() -> {
                        view.showContactSupport()
                    }
                    else -> {
                        view.showFeatureOnWebDialog()
                    }
                }
            }
            view.setEmpty(false)
        }
    }

    private fun updateEmptyState() {
        // Acts only when all three lists are empty and no list is still loading, so a partial
        // result never shows an empty state.
        if (subjectPackages.isEmpty() and
            ebooks.isEmpty() and
            packages.isEmpty() and
            ebooksLoading.not() and
            packagesLoading.not() and
            subjectPackagesLoading.not()
        ) {
            // Any non-empty filter shows the filtered-empty view. For example, assetFilter "x"
            // with empty lists leads to showEmptyFilter(true). With no filters, the filter control
            // is shown instead.
            if ((assetFilter.isNullOrEmpty() and levelFilter.isNullOrEmpty() and subjectFilter.isNullOrEmpty())
                    .not()
            ) {
                view.showEmptyFilter(true)
            } else view.setFilterVisible(true)
        }
    }

    private fun buildFilterOptions() {
        when {
            // Runs after every list finishes, but only the last one to finish passes this check
            // and hides the loader.
            ebooksLoading.not() and packagesLoading.not() and subjectPackagesLoading.not() -> {
                view.hideLoader()
                view.refresh()
                view.setVisible(false)
                when {
                    // Once the map has entries, later completed loads only refresh the view and
                    // leave the options unchanged.
                    filterOptions.isEmpty() -> {
                        filterOptions["Subjects"] = mutableListOf()
                        filterOptions["Assets"] = mutableListOf()
                        filterOptions["Levels"] = mutableListOf()
                        ebooks.forEach { item ->
                            LibraryHelper.addFilterValues(
                                filterOptions,
                                item.studentSubject?.subjectId,
                                item.studentSubject?.subjectName,
                                item.assetType?.assetId,
                                item.assetType?.assetName,
                                item.level?.levelId,
                                item.level?.level
                            )
                        }
                        subjectPackages.forEach { item ->
                            LibraryHelper.addFilterValues(
                                filterOptions,
                                item.studentSubject?.subjectId,
                                item.studentSubject?.subjectName,
                                item.assetType?.assetId,
                                item.assetType?.assetName,
                                item.level?.levelId,
                                item.level?.level
                            )
                        }
                        packages.forEach {
                            // Packages with a null or empty student list are skipped. Only the
                            // first entry of each package contributes filter values.
                            it.getStudentSubjectsPackage()?.takeIf(::isNotEmpty)
                                ?.let { studentPackage ->
                                    val item: StudentSubjectsPackagePojo = studentPackage[0]
                                    LibraryHelper.addFilterValues(
                                        filterOptions,
                                        item.getSubjectId(),
                                        item.getSubjectName(),
                                        item.getAssetType()?.assetId,
                                        item.getAssetType()?.assetName,
                                        item.getLevel()?.levelId,
                                        item.getLevel()?.level
                                    )
                                }
                        }
                        // Duplicates are removed by the second element of each pair, keeping the
                        // first occurrence. For example, two pairs with the same second element
                        // collapse to the one added earlier. A missing entry becomes an empty
                        // list.
                        filterOptions["Subjects"] =
                            ((filterOptions["Subjects"] as List<Pair<String, String>>?)
                                ?.distinctBy { it.second } ?: emptyList()).toMutableList()
                        filterOptions["Assets"] =
                            ((filterOptions["Assets"] as List<Pair<String, String>>?)
                                ?.distinctBy { it.second } ?: emptyList()).toMutableList()
                        filterOptions["Levels"] =
                            ((filterOptions["Levels"] as List<Pair<String, String>>?)
                                ?.distinctBy { it.second } ?: emptyList()).toMutableList()
                    }
                }
            }
        }
    }

}
