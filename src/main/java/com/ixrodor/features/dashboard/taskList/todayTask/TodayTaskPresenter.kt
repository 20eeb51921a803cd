/*
 * Drives a two-tab task screen: tab 0 lists upcoming sessions, either live or in-class, and tab 1
 * lists assignments. Signals from the view pick the tab and ask for refreshes. Each load checks
 * the network, fetches through TodayTaskModel on a main-thread coroutine, stores the result in a
 * field and hands a sorted list to the view. The presenter then listens on the signal the view
 * returns for row clicks. Parent users fetch data for the child identified by view.pageNumber.
 * onCreate wires every signal and starts the first load, and onDestroy cancels pending work and
 * disables the stored signals.
 */
package com.ixrodor.features.dashboard.taskList.todayTask

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionModel
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentDataPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPrimaryPojo
import com.ixrodor.features.parentDashboard.home.ParentHomeModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.buildLiveRoomUrl
import com.ixrodor.utils.isNotNull
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TodayTaskPresenter(private val view: TodayTaskContract.View) :
    TodayTaskContract.Presenter {
    /**
     * Holds each signal connected in onCreate so that onDestroy can disable them all together.
     */
    private val signals = CompositeSignal()
    /**
     * Uses the Main dispatcher so view calls inside launched blocks run on the UI thread, and a
     * Job so that onDestroy can cancel every pending load.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val model = TodayTaskModel()
    /**
     * Passed as the needRefresh argument of every load started from onCreate; parent-specific
     * endpoints are chosen from userType instead.
     */
    private val isParent = view.hasMoreItems
    private var currentList: List<TaskSessionPojo>? = emptyList()
    private val sessionModel = TeacherSessionModel()
    private val userType = view.emptyMessage
    private var inClassSessions: List<TaskSessionPojo>? = null
    private var sessions: List<TaskSessionPojo>? = null
    /**
     * Records which kind of session list loaded last, so tab 0 and refreshes redisplay or reload
     * that same kind.
     */
    private var isShowingSessions = true
    /**
     * Set when a row other than INCLASS is clicked; the openSession handler authorizes this
     * session's id.
     */
    private var selectedSession: TaskSessionPojo? = null
    /**
     * Cached assignment payload: after the first successful fetch, switching to tab 1 redisplays
     * it without a network call.
     */
    private var assignmentData: TaskAssignmentDataPojo? = null
    /**
     * 0 means the sessions tab and 1 the assignments tab; the refresh handler reads it to decide
     * what to reload.
     */
    private var selectedTab = 0

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.sessionsSignal.run {
            connect {
                // The emitted tab label is uppercased with Locale.ROOT so that the match against
                // view.titleText does not depend on the device locale.
                if (it.uppercase(Locale.ROOT) == view.titleText) {
                    view.setRefreshing(false)
                    selectedTab = 1
                    if (assignmentData.isNotNull()) {
                        showAssignments(assignmentData!!.assignment)
                    } else {
                        loadAssignments(false, isParent)
                    }
                } else {
                    view.setRefreshing(true)
                    selectedTab = 0
                    // Redisplays the cached list of whichever session kind loaded last; nothing is
                    // fetched here.
                    showSessions(isShowingSessions)
                }
            }
            signals.signals.add(this)
        }
        view.assignmentsSignal.run {
            connect {
                // Only a true emission reloads, and every reload passes silent = true, so
                // setLoading(true) is skipped.
                if (it) {
                    val selectedTab = selectedTab
                    val isParent = isParent

                    if (selectedTab == 1) {
                        loadAssignments(true, isParent)
                    } else {
                        // On tab 0, refreshes the same kind that is on screen: upcoming sessions
                        // or in-class sessions.
                        if (isShowingSessions) {
                            loadSessions(true, isParent)
                        } else {
                            loadInClassSessions(true, isParent)
                        }
                    }
                }
            }
            signals.signals.add(this)
        }

        view.onRetry()

        view.setClickListeners().run {

            this["openSession"]?.run {
                connect {
                    if (!view.isNetworkAvailable()) {
                        view.showNetworkError()
                        return@connect
                    }
                    // Swipe stays enabled while authorization runs and is disabled again on
                    // success or error; AuthError leaves it enabled.
                    view.setSwipeEnabled(true)
                    scope.launch {
                        when (val data = sessionModel.authorizeSession(selectedSession?.id.toString())) {
                            is Result.Success -> {
                                val sessionToken = data.data.sessionToken
                                view.setSwipeEnabled(false)
                                // Prefers the uri from the token; without one, builds a live-room
                                // URL from the session id and the token, using an empty token if
                                // it is null.
                                view.showToast(
                                    sessionToken.uri ?: buildLiveRoomUrl(
                                        selectedSession?.id.toString(),
                                        sessionToken.token.orEmpty()
                                    )
                                )
                            }
                            is Result.Error -> {
                                view.setSwipeEnabled(false)
                                view.showErrorMessage(description = data.error.message)
                            }
                            is Result.AuthError -> {}
                        }
                    }
                }
                signals.signals.add(this)
            }

            this["openPopup"]?.run {
                connect {
                    view.showEmptyState()
                }
                signals.signals.add(this)
            }
        }
        // First load of upcoming sessions, with the loading indicator shown because silent is
        // false.
        loadSessions(false, isParent)

        view.configureForLiteStudent()
        view.hideProgress()

        // For parents, check whether the selected child has a lite account
        scope.launch {
            // Only parent roles run the lite-child check; everyone else returns at once.
            if (!UserUtil.isParentRole(userType)) return@launch
            val model = ParentHomeModel()
            // Finds the child whose studentUserId equals view.pageNumber; a null profile or no
            // match leaves the default configuration.
            var childDetail = model.loadParentProfile()?.childDetails?.find {
                it.studentUserId == view.pageNumber
            }
            if (childDetail?.isLite == true) {
                view.configureForLiteChild()
            }
        }

        view.loadInitialString()
    }

    public override fun loadSessions(silent: Boolean?, needRefresh: Boolean) {
        // Only an explicit false shows the loading indicator; both true and null skip it.
        if (silent == false) view.setLoading(true)
        if (!view.isNetworkAvailable()) {
            hideLoading()
            view.setEmptyVisible(false)
            view.showNetworkError()
            return
        }

        scope.launch {
            // Parents get the upcoming sessions of the child in view.pageNumber; other roles get
            // their own.
            when (val data: Result<TaskSessionPrimaryPojo> = if (UserUtil.isParentRole(userType)) {
                model.getParentsUpcomingSession(view.pageNumber, needRefresh)
            } else {
                model.getUpcomingSession(needRefresh)
            }) {
                is Result.Success -> {
                    // The flag changes only on success, so a failed load keeps the previously
                    // shown kind.
                    isShowingSessions = true
                    sessions = data.data.sessionData.session
                    hideLoading()
                    showSessions(true)
                }
                is Result.Error -> {
                    hideLoading()
                    // Errors call setEmptyVisible(false), the same call made by the empty-list
                    // branches of showSessions and showAssignments.
                    view.setEmptyVisible(false)
                    view.showErrorMessage(description = data.error.message)
                }
                is Result.AuthError -> {}
            }
        }
    }

    private fun loadAssignments(silent: Boolean?, needRefresh: Boolean) {
        if (silent == false) view.setLoading(true)
        if (!view.isNetworkAvailable()) {
            hideLoading()
            view.setEmptyVisible(false)
            view.showNetworkError()
            return
        }

        scope.launch {
            when (val data = if (UserUtil.isParentRole(userType)) {
                // Both calls use the fixed arguments 1 and 1000, so each refresh repeats the same
                // single request and no further pages are fetched.
                model.getParentsTaskList(1, needRefresh, 1000, view.pageNumber)
            } else {
                model.getTaskList(1, needRefresh, 1000)
            }) {
                is Result.Success -> {
                    assignmentData = data.data.assignmentData
                    hideLoading()
                    showAssignments(assignmentData!!.assignment)
                }
                is Result.Error -> {
                    hideLoading()
                    view.setEmptyVisible(false)
                    view.showErrorMessage(description = data.error.message)
                }
                is Result.AuthError -> {}
            }
        }
    }

    /**
     * Runs on every outcome, success, error or no network, so the view is refreshed and the
     * loading indicator is cleared in each case.
     */
    private fun hideLoading() {
        view.refreshList()
        view.setLoading(false)
    }

    public override fun loadInClassSessions(silent: Boolean?, needRefresh: Boolean) {
        if (silent == false) view.setLoading(true)
        if (!view.isNetworkAvailable()) {
            hideLoading()
            view.setEmptyVisible(false)
            view.showNetworkError()
            return
        }

        scope.launch {
            when (
                val data = model.getUpcomingInClassSession(
                    needRefresh,
                    if (userType.equals("Parent")) view.pageNumber else null
                )
            ) {
                is Result.Success -> {
                    isShowingSessions = false
                    // Only the first entry's sessions are used; an empty response stores null,
                    // which showSessions treats as an empty list.
                    inClassSessions = data.data.firstOrNull()?.session
                    hideLoading()
                    showSessions(false)
                }
                is Result.Error -> {
                    hideLoading()
                    view.setEmptyVisible(false)
                    view.showErrorMessage(description = data.error.message)
                }
                is Result.AuthError -> {}
            }
        }
    }

    private fun showAssignments(assignments: List<TaskAssignmentPojo>) {
        // An empty list submits nothing and only calls setEmptyVisible(false).
        if (assignments.isEmpty()) {
            view.setEmptyVisible(false)
            return
        }
        view.setEmptyVisible(true)
        // Assignments are shown in ascending deadline order; the returned signal emits the clicked
        // row, which is cast to TaskAssignmentPojo.
        view.submitAssignments(assignments.sortedBy {
            it.deadline
        }).connect {
            view.showAssignmentDetails(it as TaskAssignmentPojo)
        }
    }

    private fun showSessions(isSessions: Boolean) {
        // currentList always mirrors the list last chosen for display; the isSessions flag picks
        // between the two caches.
        currentList = if (isSessions) sessions else inClassSessions

        if (currentList.isNullOrEmpty()) {
            view.setEmptyVisible(false)
            return
        }
        view.setEmptyVisible(true)
        view.submitSessions(
            currentList?.sortedBy { it.startTime } ?: emptyList(),
            UserUtil.isParentRole(userType),
        ).connect { row ->
            val it = row as TaskSessionPojo
            // INCLASS rows open their details directly; any other row becomes selectedSession for
            // the openSession handler, and the dialog is dismissed.
            if (it.sessionType == "INCLASS") {
                view.showSessionDetails(it)
            } else {
                view.setSwipeEnabled(false)
                selectedSession = it
                view.dismissDialog()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the scope drops in-flight loads so their result branches never reach the
        // view; disableAll then stops the signals stored in signals.
        scope.cancel()
        signals.disableAll()
    }
}
