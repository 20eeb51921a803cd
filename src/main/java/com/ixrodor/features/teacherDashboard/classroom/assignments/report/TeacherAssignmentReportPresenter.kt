/*
 * Drives a teacher's assignment report screen by wiring the view's click signals to view actions
 * and to network calls on TeacherAssignmentReportModel. Network calls run in coroutines on the
 * main dispatcher, each after a connectivity check, and results come back as view updates or error
 * messages. onCreate must run before fetchReport, because it stores the notification detail that
 * decides whether the fetched assignment summary is shown. Signals connected in onCreate and in
 * each fetch are collected so onDestroy can disable them before cancelling pending coroutines.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import android.util.Log

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.TeacherAssignmentReportPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherAssignmentReportPresenter(val view: TeacherAssignmentReportContract.View) : TeacherAssignmentReportContract.Presenter {

    /**
     * Collects connected signals so onDestroy can disable them together; nothing here removes
     * entries before then.
     */
    private val signals = CompositeSignal()
    /**
     * Parent job of the scope; every launched call becomes its child and stops when it is
     * cancelled.
     */
    private val uiContext = Job()

    /**
     * Uses the main dispatcher, so view methods called after a suspended model call run on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + uiContext)

    private val model: TeacherAssignmentReportModel = TeacherAssignmentReportModel()

    /**
     * Set only by onPublishToggled and read when the publish button is clicked.
     */
    var published: Boolean = false

    /**
     * Guards the one-time notification mode setup in fetchReport.
     */
    var firstLoad = true

    /**
     * Filled in onCreate from the view; a non-null value makes fetchReport push the assignment
     * summary to the view.
     */
    var notificationDetail: UserNotificationDetailPojo? = null

    init {
        // Registers with the view at construction, before onCreate or any other callback can run.
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.apply {
            // Loading is shown first and each network path below hides it; the path with no
            // notification detail leaves hiding to fetchReport.
            showLoading()
            initViews()
            initLayout()
            val clickSignals = getClickSignals()
            // Each button is wired only if the view supplies a signal under that key; a missing
            // key is skipped silently.
            clickSignals["back"]?.let {
                it.connect { navigateBack() }
                signals.signals.add(it)
            }
            clickSignals["closeBottomDialog"]?.let {
                it.connect { closeBottomDialog() }
                signals.signals.add(it)
            }
            clickSignals["updateRemarks"]?.let {
                it.connect { validateForm() }
                signals.signals.add(it)
            }
            clickSignals["publish"]?.let {
                it.connect {
                    // Picks the dialog from the last value passed to onPublishToggled; before any
                    // toggle the flag is false, so showUnpublish runs.
                    if (published) {
                        showPublish()
                    } else {
                        showUnpublish()
                    }
                }
                signals.signals.add(it)
            }
            clickSignals["filter"]?.let {
                it.connect { showFilter() }
                signals.signals.add(it)
            }
            clickSignals["currentFilter"]?.let {
                it.connect { showFilter() }
                signals.signals.add(it)
            }
            getValidationSignal().connect {
                onValidationChanged()
            }
            clickSignals["ivyItem"]?.let {
                it.connect { openItem() }
                signals.signals.add(it)
            }
            clickSignals["rtfItem"]?.let {
                it.connect { openItem() }
                signals.signals.add(it)
            }
            clickSignals["diagnosticItem"]?.let {
                it.connect { openItem() }
                signals.signals.add(it)
            }

            notificationDetail = getNotificationDetail()
            // Without a notification, the header gets a null summary and an empty cookie, and no
            // assignment list is fetched here.
            if (isNull(notificationDetail)) {
                showAssignments(null, SignedCookie())
            } else {
                notificationDetail?.let { detail ->
                    val classId = detail.getClassRoomId().toString()
                    if (view.isNetworkConnected()) {
                        scope.launch {
                            // Fetches every assignment of the notification's class, then picks the
                            // one whose id matches; for example, ids A, B and C with detail id B
                            // give a one-item list and B is shown.
                            val result = model.getTeacherAssignments(classId)
                            when (result) {
                                is Result.Success -> {
                                    hideLoading()
                                    val response =
                                        (result.data as StudentAssignmentsPojo).data
                                    // Keep only the assignment the notification refers to
                                    val newResponse = mutableListOf<StudentAssignmentsDataPojo>()
                                    response.forEach { dataPojo ->
                                        if (dataPojo.id == detail.getAssignmentId()) {
                                            newResponse.add(dataPojo)
                                        }
                                    }
                                    // If no id matches, nothing is shown, though loading is
                                    // already hidden.
                                    if (newResponse.isNotEmpty()) {
                                        showAssignmentData(newResponse[0])
                                    }
                                    Log.d("TAG", "getTeacherAssignment: ${newResponse.size}")
                                }
                                is Result.Error -> {
                                    hideLoading()
                                    showError(result.error.message)
                                }
                                else -> Unit
                            }
                        }
                    } else {
                        // Offline, loading is hidden with no error message.
                        hideLoading()
                    }
                }
            }
        }
    }

    override fun onSearchChanged(query: String) {
        if (view.isNetworkConnected()) {
            scope.launch {
                // The search text is passed unchanged to the history request; on error the message
                // is shown and then the history is reset. Offline, the query is ignored.
                when (val result = model.getSubmissionHistory(query)) {
                    is Result.Success -> view.showSubmissionHistory(result.data as SubmissionHistoryPojo)
                    is Result.Error -> {
                        view.showError(result.error.message)
                        view.resetHistory()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onDestroy() {
        // Signals are disabled first, then the scope is cancelled; cancelling the scope also
        // cancels uiContext because it is the scope's job, so the last call has no further effect.
        signals.disableAll()
        scope.cancel()
        uiContext.cancel()
    }

    override fun fetchReport(assignmentId: String, query: String) {
        // Notification mode is set once, on the first fetch, and is true when the view has
        // no notification detail.
        if (firstLoad) {
            view.setNotificationMode(isNull(view.getNotificationDetail()))
            firstLoad = false
        }
        if (view.isNetworkConnected()) {
            scope.launch {
                // The third argument is always an empty string here.
                val result = model.getTeacherAssignmentReport(assignmentId, query, "")
                when (result) {
                    is Result.Success -> {
                        view.hideLoading()
                        (result.data as TeacherAssignmentReportPojo).let {
                            // The summary is shown only when onCreate found a notification detail;
                            // otherwise the header stays as onCreate set it.
                            if (isNotNull(notificationDetail)) {
                                view.showAssignments(
                                    it.data?.assignmentSummary,
                                    it.signedCookie ?: SignedCookie()
                                )
                            }
                            // Each fetch builds a new map and adds its signals to
                            // `signals`. All of them stay connected until onDestroy disables them.
                            view.createSubmissionReportMap(
                                it.data?.studentSubmissions ?: listOf(),
                                it.signedCookieSubmission ?: SignedCookie()
                            ).let { map ->
                                map["add"]?.let {
                                    // Add on a submission whose isSubmitted is false opens the
                                    // submission view; true or null falls through to an update
                                    // call with the flag false.
                                    it.connect { studentSubmission ->
                                        (studentSubmission as StudentSubmission).let { submission ->
                                            if (submission.isSubmitted == false) {
                                                view.showStudentSubmission(submission)
                                            } else {
                                                view.updateStudentSubmission(false, submission)
                                            }
                                        }
                                    }
                                    signals.signals.add(it)
                                }
                                map["edit"]?.let {
                                    // Edit always calls the same update method, with the flag
                                    // true.
                                    it.connect { studentSubmission ->
                                        view.updateStudentSubmission(
                                            true,
                                            studentSubmission as StudentSubmission
                                        )
                                    }
                                    signals.signals.add(it)
                                }
                                map["history"]?.let {
                                    it.connect { studentSubmission ->
                                        view.openHistory((studentSubmission as StudentSubmission).id ?: "")
                                    }
                                    signals.signals.add(it)
                                }

                                // Both cookies are passed even when null, unlike the calls above,
                                // which fall back to an empty SignedCookie.
                                view.setSignedCookies(it.signedCookie, it.signedCookieSubmission)
                            }
                        }
                    }
                    is Result.Error -> {
                        view.hideLoading()
                        view.showError(result.error.message)
                    }
                    else -> Unit
                }
            }
        } else {
            // Offline, loading is hidden and no report or error is shown.
            view.hideLoading()
        }
    }

    override fun onPublishToggled(publish: Boolean) {
        // Only records the state; no request is made here.
        published = publish
    }

    override fun updateRemarks(id: String, remarks: UpdateRemarksDAO) {
        if (view.isNetworkConnected()) {
            scope.launch {
                // After a successful save, the view's current filter is passed back to its
                // onFilterSelected; offline, the update is dropped without a message.
                when (val result = model.updateSubmissionRemarks(id, remarks)) {
                    is Result.Success -> view.onFilterSelected(view.getCurrentFilter())
                    is Result.Error -> {
                        view.showError(result.error.message)
                    }
                    else -> Unit
                }
            }
        }
    }
}
