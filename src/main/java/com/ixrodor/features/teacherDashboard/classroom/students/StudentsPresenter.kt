/*
 * Presents a class's student list: onCreate subscribes to the view's classroom, search and refresh
 * signals, and each classroom selection stores the class id and type and launches a load. The load
 * picks a model call by class type and hands the items to setStudents, which drives the view.
 * Search filters the cached students list in memory without reloading. onDestroy cancels the
 * coroutine scope and disables the stored search connection, so onCreate must run before any
 * signal has effect.
 */
package com.ixrodor.features.teacherDashboard.classroom.students

import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.classroom.helper.AssociatedStudentItem
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.logValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StudentsPresenter(private val view: StudentsContract.View) : StudentsContract.Presenter {

    /**
     * Holds only the search signal connection, so onDestroy can disable it.
     */
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Main dispatcher keeps view calls made after suspending model calls on the UI thread, and
     * cancelling job stops pending loads.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val model = StudentsModel()

    /**
     * Unfiltered list from the last successful load; search always filters from this, so it stays
     * empty until a load succeeds.
     */
    var students = listOf<StudentIvyListItem>()
        private set
    var associatedStudents: List<AssociatedStudentItem> = ArrayList()

    /**
     * Stays empty until a classroom arrives, so a refresh before that loads with an empty id
     * through the fetchStudents branch.
     */
    private var classId = ""
    private var classType = ""


    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        view.setRefreshEnabled(false)

        view.classroomSignal.connect {
            if (it != null) {
                view.clearSearch()
                classId = it.classId.toString()
                classType = it.assetName.toString()
                view.showLoading()
                // Without network the loading indicator is hidden and the current list is kept.
                if (view.isNetworkAvailable())
                    scope.launch {
                        loadStudentListSummary()
                    }
                else
                    view.hideLoading()
            } else {
                view.setRefreshEnabled(false)
                view.showLoading()
                view.hideLoading()
            }
        }

        // When the view exposes no "search" signal, no filtering is wired.
        val searchSignal = view.searchSignal?.get("search")
        searchSignal?.let {
            it.connect { newText ->
                val searchText = newText.toString()
                // Matching uppercases both sides, so "an" matches "Hannah"; an empty query
                // restores the full list.
                val filteredModeList = if (searchText.isEmpty()) {
                    students
                } else {
                    val resultList = mutableListOf<StudentIvyListItem>()
                    for (row in students) {
                        if (row.name.toString().uppercase().contains(searchText.uppercase())) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }
                setStudents(filteredModeList ?: listOf())

            }
            signals.signals.add(it)
        }

        view.refreshSignal.connect {
            if (view.isNetworkAvailable())
                scope.launch {
                    loadStudentListSummary()
                }
        }

    }

    /**
     * A non-empty list is shown with row taps opening a profile, while an empty one shows the
     * no-students state; refresh is enabled in both cases.
     */
    fun setStudents(list: List<StudentIvyListItem>) {
        view.setRefreshEnabled(true)
        if (list.isNotEmpty()) {
            // Each call connects a handler to the signal that showStudents returns.
            view.showStudents(list).connect {
                view.openStudentProfile(it)
            }
            view.setNoResultsVisible(false)
        } else {
            view.hideLoading()
            view.showNoStudents()
            view.setNoResultsVisible(true)
        }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    private suspend fun loadStudentListSummary() {
        // IVy and EBook fetch page 1 with size 1000, while General and any other type use
        // fetchStudents.
        val response = when (classType) {
            "IVy" -> {
                model.getIvyStudentSummaryList(classId, 1, 1000)
            }
            "EBook" -> {
                model.getEbookStudentSummaryList(classId, 1, 1000)
            }
            "General" -> {
                model.fetchStudents(classId)
            }
            else -> {
                model.fetchStudents(classId)
            }
        }
        when (response) {
            is Result.Success -> {
                val items = response.data.items
                logValue(items?.size,"Students size")
                // Null items become an empty list, so the no-students state is shown.
                students = items ?: listOf()
                setStudents(students)
            }
            is Result.Error -> {
                view.hideLoading()
                view.showErrorMessage(description = response.error.message)
            }
            is Result.AuthError -> {}
        }

    }

    /**
     * Stores the teacher's students in associatedStudents, treating null items as empty.
     */
    private suspend fun loadStudents() {
        val response = model.getTeacherStudents()
        when (response) {
            is Result.Success -> {
                associatedStudents = response.data.items ?: listOf()
            }
            is Result.Error -> {
                view.hideLoading()
                view.showErrorMessage(description = response.error.message)
            }
            is Result.AuthError -> {}
        }
    }
}
