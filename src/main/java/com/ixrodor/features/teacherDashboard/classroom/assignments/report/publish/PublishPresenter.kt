/*
 * Drives a screen for publishing assignment submissions. On creation it wires the back, publish
 * and select-all clicks, then loads the unpublished report and opens the review screen for
 * whichever submission the view emits. Publishing is requested by the view through
 * publishAssignment, which checks the selection before calling the model. Network work runs in a
 * main-thread coroutine scope that onDestroy cancels, and every outcome is passed back to the
 * view.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish

import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportModel
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UnPublishedAssignmentReportItem
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.connectOnMain
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PublishPresenter constructor(val view: PublishContract.View) :
    PublishContract.Presenter {
    private val signals = CompositeSignal()
    private val job = Job()
    private val mainDispatcher = Dispatchers.Main
    /**
     * The scope combines the main dispatcher with the job, so view calls inside launched blocks
     * run on the main thread and cancelling the scope stops them.
     */
    private val scope = CoroutineScope(mainDispatcher + job)
    private val model = TeacherAssignmentReportModel()

    init {
        view.setPresenter(this)
    }

    /**
     * Set up the click listeners and get assignments with state unpublished
     *
     */
    override fun onCreate() {
        view.loadInitialString()
        // UI Clicks (one map: each getClickParams call puts new signals on the views)
        val clicks = view.getClickParams()
        clicks["back"]?.connectOnMain {
            view.navigateUp()
        }
        clicks["publish"]?.connectOnMain {
            view.publishSubmissions()
        }
        clicks["selectAll"]?.connectOnMain {
            view.enableSelectAll()
        }
        val assignmentId = view.getAssignmentId()
        // Load unpublished assignments
        if (view.isConnected()) {
            // The report loads only when connected, and nothing is shown when offline.
            scope.launch {
                when (val result =
                    model.getUnpublishedAssignmentReport(
                        assignmentId,
                        "page=0&limit=0"
                    )) {
                    is Result.Success -> {
                        view.showLoader()
                        // A null payload becomes an empty item, so the view still gets a value to
                        // render.
                        val data = result.data.data ?: UnPublishedAssignmentReportItem()
                        // The returned signal emits the chosen entry, and a value that is not a
                        // StudentSubmission throws ClassCastException at this cast.
                        view.showUnpublishedItems(data).connectOnMain {
                            view.navigateToReview(it as StudentSubmission)
                        }
                    }
                    is Result.Error -> {
                        view.showErrorMessage(result.error.message)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Disable the signals and cancel the running coroutines
     *
     */
    override fun onDestroy() {
        signals.disableAll()
        // Cancelling the scope also cancels its job, so pending report or publish requests do not
        // resume once the view is gone.
        scope.cancel()
        job.cancel()
    }

    /**
     * Assignment Publish API Impl
     *
     */
    override fun publishAssignment(subId: String, dao: PublishAssignmentDAO) {
        // Null and empty lists both count as no selection. For example, submission null with
        // userIds ["a"] still publishes.
        val hasSubmission = dao.submission?.isNotEmpty() == true
        if (hasSubmission || dao.userIds?.isNotEmpty() == true) {
            if (view.isConnected()) {
                scope.launch {
                    when (val request =
                        model.publishAssignment(subId, dao)) {
                        is Result.Success -> {
                            view.navigateUp()
                        }
                        is Result.Error -> {
                            // Both outcomes leave the screen, and on error the message is shown
                            // after navigating up.
                            view.navigateUp()
                            view.showErrorMessage(request.error.message)
                        }
                        else -> Unit
                    }
                }
            }
        } else {
            // Neither list has entries, so the user is asked to select something.
            view.showSelectToPublish()
        }
    }

}
