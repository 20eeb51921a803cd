/*
 * Loads classroom subjects and pushes the outcome to its View. Creating it registers it with the
 * view. onCreate sets the texts, checks the network and launches the request on a main-dispatcher
 * scope, and onDestroy cancels that work and disables the signals.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.ClassroomModel
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherStudentPerformancePresenter(
    val view: TeacherStudentPerformanceContract.View
) : TeacherStudentPerformanceContract.Presenter {

    val signal = CompositeSignal()
    val job = Job()
    val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    val classroomModel = ClassroomModel()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val getClassroomSubjects = classroomModel.getClassroomSubjects()) {
                    is Result.Success -> {
                        val classroomDataList = getClassroomSubjects.data
                        // For an empty list the empty-state text is set, and showClassList still
                        // attaches an empty adapter. Loading is hidden only on this success path.
                        view.showEmptyState(classroomDataList.isEmpty())
                        view.showClassList(classroomDataList)
                        view.setLoading(false)
                    }
                    is Result.Error -> {
                        val content = getClassroomSubjects.error.message
                        // The error message becomes the dialog title, with no body text. Any other
                        // Result variant is ignored.
                        view.showErrorMessage(content, null)
                    }
                    else -> {}
                }
            }
        } else {
            // Without a network, no request is launched at all.
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Cancels both the job handed to createScope and the scope itself, so the launched request
        // stops instead of updating a destroyed view.
        job.cancel()
        scope.cancel()
        signal.disableAll()
    }
}
