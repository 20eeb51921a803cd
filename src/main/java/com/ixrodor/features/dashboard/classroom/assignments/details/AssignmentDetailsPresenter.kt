/*
 * Coordinates an assignment-submission details screen by turning the view's click signals into
 * view actions and loading submission, history and assignment data through the model. Each request
 * runs in a coroutine scope bound to one Job and hands its Result to the view, with parent-role
 * users taking a separate fetch path. A successful fetch stores the first submission, which the
 * edit-submission click later inspects to choose what to show. onCreate must run before clicks
 * arrive, and onDestroy disables every connected signal and cancels the scope so no later result
 * reaches the view.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.StudentSubmissionPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.helper.SubmissionDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AssignmentDetailsPresenter(private val view: AssignmentDetailsContract.View) :
    AssignmentDetailsContract.Presenter {
    /**
     * The model performs the network calls, and each of its results is matched as Success,
     * AuthError or Error.
     */
    private val model = AssignmentDetailsModel()

    /**
     * Holds every connection made in onCreate so that onDestroy can disable them together.
     */
    private val signals = CompositeSignal()

    /**
     * Stays null until fetchAssignmentDetails succeeds; until then an edit click falls through to
     * showLoadingView.
     */
    private var submission: StudentSubmissionPojo? = null
    /**
     * Takes the value the view returns from getAssignmentId, and fetchAssignmentDetails passes it
     * to UserUtil.isParentRole to pick the fetch path.
     */
    private val userType = view.getAssignmentId()

    private val job = Job()
    /**
     * Every launched request is a child of job, so cancelling the scope stops all of them at once.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    init {
        // Registers this presenter with the view so the view can call back into it.
        view.setPresenter(this)
    }

    override fun onCreate() {
        // The map is keyed by strings, so a key the view leaves out just skips that block through
        // the safe call.
        val clickSignals = view.setClickListeners()

        //region - Click Signals
        clickSignals["back"]?.apply {
            connect {
                view.dismissProgress()
            }
        }?.also {
            // Each connection is kept only when its key exists, so onDestroy disables exactly the
            // ones that were made.
            signals.signals.add(it)
        }

        //region - Edit Submission Signal
        clickSignals["editSubmission"]?.apply {
            connect {
                // Example: an INTERNAL submission with empty rich text and status CREATED shows
                // the empty state, while any other status asks about resubmitting. Non-empty rich
                // text, any other service type or a null submission shows the loading view.
                if (submission?.serviceType == "INTERNAL") {
                    when {
                        submission?.richTextAssignment.isNullOrEmpty() -> {
                            when (submission?.status) {
                                "CREATED" -> {
                                    view.showEmptyState()
                                }
                                else -> {
                                    view.showResubmitAlertDialog()
                                }
                            }

                        }
                        else -> {
                            view.showLoadingView()
                        }
                    }

                } else {
                    view.showLoadingView()
                }
            }
        }?.also {
            signals.signals.add(it)
        }
        //endregion

        //region - open ivy item
        clickSignals["ivyItem"]?.apply {
            connect {
                view.showLoadingView()
            }
        }?.also {
            signals.signals.add(it)
        }
        //endregion

        //region - open RTF item
        clickSignals["rtfItem"]?.apply {
            connect {
                view.showLoadingView()
            }
        }?.also {
            signals.signals.add(it)
        }
        //endregion

        //region - open history
        clickSignals["history"]?.apply {
            connect {
                view.clearSubmissionList()
            }
        }?.also {
            signals.signals.add(it)
        }
        //endregion

        //region - view answers
        clickSignals["viewAnswers"]?.apply {
            connect {
                view.showContent()
            }
        }?.also {
            signals.signals.add(it)
        }
        //endregion

        //endregion

        view.loadInitialString()
        view.hideSubmitButton()
    }

    override fun onDestroy() {
        // Signals are disabled before the scope is cancelled, so a click arriving during teardown
        // has no handler left to run.
        signals.disableAll()
        scope.cancel()
        job.complete()
    }

    override fun fetchAssignmentDetails(submissionId: String) {
        // Without a network this method does nothing at all and shows no network error.
        if (view.isNetworkAvailable()) {
            scope.launch {
                // Parent users hide retry and content and load the child's details by student id,
                // while other users load the submission directly.
                val result = if (UserUtil.isParentRole(userType)) {
                    view.hideRetry()
                    view.hideContent()
                    val studentId = view.getStudentId()
                    model.getChildAssignmentDetails(submissionId, studentId)
                } else {
                    model.getAssignmentSubmissionDetails(submissionId)
                }
                when (result) {
                    is Result.Success -> {
                        val response = result.data as SubmissionDataPojo
                        // Only the first entry of the returned list is shown and stored.
                        if (isNotNull(response.data)) {
                            view.showSignedCookies(
                                response.signedCookie,
                                response.signedCookieSubmission
                            )

                            view.showStudentSubmission(
                                response.data!![0],
                                response.signedCookieSubmission
                            )

                            // History is fetched only for non-parent users, in its own coroutine,
                            // and a history failure shows a message without dismissing progress.
                            if (!UserUtil.isParentRole(userType)) {
                                if (view.isNetworkAvailable()) {
                                    scope.launch {
                                        when (val outcome =
                                            model.getSubmissionHistory(submissionId)) {
                                            is Result.Success -> {
                                                view.showSubmissionHistory(
                                                    outcome.data as SubmissionHistoryPojo
                                                )
                                            }
                                            is Result.AuthError -> {}
                                            is Result.Error -> {
                                                view.showErrorMessage(null, outcome.error.message)
                                            }
                                        }
                                    }
                                } else {
                                    view.showNetworkError()
                                }
                            }
                            // Saved after the view has been updated, so the edit-submission
                            // handler sees the latest loaded submission.
                            submission = response.data!![0]
                        }
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        // The raw error message is shown and the progress indicator is dismissed.
                        view.showErrorMessage(null, result.error.message)
                        view.dismissProgress()
                    }
                }
            }
        }
    }

    override fun openAttachment(context: Context, assignmentId: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                // The first item of the returned assignment list is what the view shows.
                when (val outcome = model.getAssignmentDetails(assignmentId)) {
                    is Result.Success -> {
                        view.showAssignmentDetails(
                            (outcome.data as StudentAssignmentsPojo).data[0]
                        )
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        // The generic error string has its placeholders filled with the localized
                        // word for assignment, rather than showing the server's message.
                        view.showErrorMessage(null, 
                            getLocalizedString(
                                    context,
                                    R.string.genericError
                                ).fillPlaceholders(
                                listOf(
                                    getLocalizedString(
                                        context,
                                        R.string.assignment
                                    )
                                )
                            )
                        )
                        view.dismissProgress()
                    }
                }
            }
        } else {
            // Unlike fetchAssignmentDetails, this method reports a missing network to the view.
            view.showNetworkError()
        }
    }
}
