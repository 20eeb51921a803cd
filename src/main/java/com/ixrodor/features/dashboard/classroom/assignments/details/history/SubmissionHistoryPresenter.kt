/*
 * Loads submission history and passes the outcome to the view. It checks connectivity first, runs
 * the model call in a main-dispatcher scope, and maps each Result case to a view call.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubmissionHistoryPresenter(private val view: SubmissionHistoryContract.View) :
    SubmissionHistoryContract.Presenter {
    private val model = SubmissionHistoryModel()
    private val signal = CompositeSignal()
    private val job = Job()
    private val mainDispatcher = Dispatchers.Main
    private val scope = ApiUtils.createScope(mainDispatcher, mainDispatcher, job)

    init {
        // Registers with the view when constructed, so the fragment holds this presenter before
        // any request starts.
        view.setPresenter(this)
    }

    fun loadSubmissionHistory(assignmentId: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getSubmissionHistory(assignmentId)) {
                    is Result.Success -> {
                        view.setSubmissionHistory(result.data)
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.showErrorMessage(result.error.message, null)
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onCreate() {}

    /**
     * Disables signal and cancels both the scope and its job, so a fetch still in flight no longer
     * reaches the destroyed view.
     */
    override fun onDestroy() {
        signal.disableAll()
        scope.cancel()
        job.cancel()
    }
}
