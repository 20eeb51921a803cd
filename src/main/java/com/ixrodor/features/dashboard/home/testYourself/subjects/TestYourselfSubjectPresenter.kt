/*
 * Loads the student's subjects and pushes them to the view. onCreate checks connectivity, fetches
 * subjects in a main-thread coroutine, then passes them to LibraryHelper to build subject cards.
 * Its listener reports success, skipped loading or errors back to the view. onDestroy cancels the
 * scope and disables the composite signal.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.LibraryModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.LibraryHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TestYourselfSubjectPresenter(private val view: TestYourselfSubjectContract.View) :
    TestYourselfSubjectContract.Presenter {

    private val compositeSignal = CompositeSignal()
    /**
     * Job lets onDestroy cancel all launched work at once; Dispatchers.Main lets callbacks update
     * views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val libraryModel: LibraryModel = LibraryModel()
    /**
     * Last card list shown; it starts empty.
     */
    private var subjects: List<Any?> = arrayListOf()

    init {
        // Registers with the view as soon as the presenter is constructed.
        view.setPresenter(this)
    }

    override fun onCreate() {
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = libraryModel.getStudentSubjects(null, null, null)) {
                    is Result.Success -> {
                        LibraryHelper.getSubjectCardsFromSubjects(
                            subjects = result.data,
                            scope = scope,
                            subjectCardsListener = object : LibraryHelper.Companion.SubjectCardsListener {
                                // Readiness is reported as current connectivity.
                                override fun isReady() = view.isNetworkAvailable()

                                override fun onSuccess(filteredSubjects: Pair<List<*>, List<*>>) {
                                    // Only the second list of the pair is kept. With an empty list
                                    // the view gets showEmptyState(true), loading is turned off,
                                    // and an empty list is shown.
                                    subjects = filteredSubjects.second.toMutableList()
                                    subjects.isEmpty().let {
                                        view.showEmptyState(it)
                                        view.setLoading(false)
                                    }
                                    view.showSubjects(subjects)
                                }

                                override fun onLoadingSkipped() = view.showNetworkError()

                                override fun onError(message: String) {
                                    view.showErrorMessage(description = message)
                                }
                            },
                            useCacheForValidation = false,
                            ids = null,
                            shouldSave = true
                        )
                    }
                    is Result.Error -> view.showErrorMessage(description = result.error.message)
                    else -> {}
                }
            }
        } else view.showNetworkError()

        // Runs whether or not the network is up, and right after launch returns, so the strings
        // appear before any result arrives.
        view.loadInitialString()
    }

    override fun onDestroy() {
        // A cancelled scope starts no new coroutines, so this instance cannot load again.
        scope.cancel()
        compositeSignal.disableAll()
    }
}
