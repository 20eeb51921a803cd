/*
 * Loads a teacher's agenda of assignments and sessions and decides which of them the view shows.
 * Two loaders fetch on the main-thread coroutine scope. loadTeacherTaskList always refreshes the
 * assignments, and it fills the session lists only when firstLoad is true, while
 * loadInClassTeacherTaskList fills them only when firstLoad is false. Each loader splits its items
 * into today and upcoming lists, and showSessions or showAssignments then picks one of those lists
 * from tabPosition and view.isActive(). Selecting a non-INCLASS session stores it in
 * currentSession, which the openSession click authorizes to get a room URL, and onDestroy cancels
 * the scope and disables the collected signals.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment

import android.text.format.DateUtils
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionModel
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Assignment
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Session
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.buildLiveRoomUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter - contract implementer
 *
 * Note: Presenter is responsible for all computations/transformations and decide what to show
 * in the view layer, throws messages back to the view
 */
class TeacherTaskPresenter(
        private val view: TeacherTaskContract.View,
) : TeacherTaskContract.Presenter {

    //signals
    val signals = CompositeSignal()

    //models
    private val model: TeacherTaskModel = TeacherTaskModel()
    private val sessionModel: TeacherSessionModel = TeacherSessionModel()

    //assignments
    var todayAssignments: List<Assignment> = emptyList()
    /**
     * Rebuilt on every successful loadTeacherTaskList from non-null entries only: today by
     * deadline, upcoming where InteractionDateTimeUtil.isWithinNextDay holds; both are empty when
     * the response carries no assignments.
     */
    var upcomingAssignments: List<Assignment> = emptyList()

    //sessions
    var todaySessions: List<Session> = emptyList()
    /**
     * Written by only one loader at a time, chosen by firstLoad, so a response from the other
     * loader leaves these lists as they are.
     */
    var upcomingSessions: List<Session> = emptyList()

    //tabs
    var tabPosition = 0

    //presets
    var firstLoad =  true
    /**
     * Set only when a non-INCLASS session is picked in showSessions; the openSession click checks
     * isInitialized before reading it, so a click before any pick does nothing.
     */
    lateinit var currentSession: Session

    //coroutine
    private val job = Job()
    /**
     * Built from the Main dispatcher and job, so coroutine bodies update the view on the main
     * thread; onDestroy cancels both.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    /**
     * The results of isActive and getTitleText are not used here; the presenter registers itself
     * with the view only after firstLoad is reset to true.
     */
    init {
        view.isActive()
        view.getTitleText()
        firstLoad = true
        view.setPresenter(this)
    }

    override fun onCreate() {
        loadTeacherTaskList()
        signals.signals.add(
            view.assignmentSignal.apply {
                // The title text picks the tab: for example, if emptyMessage were "ASSIGNMENTS", a
                // title "Assignments" uppercases to a match and shows assignments, while any other
                // title shows sessions.
                connect { titleText ->
                    if ((titleText as String).uppercase() == view.emptyMessage) {
                        // Tab 1 means assignments and any other value means sessions; both loaders
                        // read tabPosition to redisplay the same kind when their data arrives.
                        tabPosition = 1
                        view.setRefreshing(false)
                        showAssignments(
                            if (view.isActive()) todayAssignments
                            else upcomingAssignments
                        )
                    } else {
                        view.setRefreshing(true)
                        tabPosition = 0
                        showSessions(
                            if (view.isActive()) todaySessions else upcomingSessions
                        )
                    }
                }
            })
        // Both loaders launch concurrently on the main scope. Each keeps its sessions only while
        // its kind is shown (firstLoad), so the lists hold those whichever response comes last.
        signals.signals.add(
            view.getRefreshSignal().apply {
                // Only a true payload triggers reloading; a false one is ignored.
                connect {
                    if (it as Boolean) {
                        loadTeacherTaskList()
                        loadInClassTeacherTaskList()
                    }
                }
            })
        view.hideError()
        val clickParams = view.setClickListeners()
        clickParams["openSession"]?.let {
            it.connect {
                if (view.isNetworkAvailable()) {
                    if (!::currentSession.isInitialized) return@connect
                    view.setButtonEnabled(true)
                    scope.launch {
                        val result = sessionModel.authorizeSession(currentSession.id.toString())
                        when (result) {
                            is Result.Success -> {
                                result.data.data.apply {
                                    view.setButtonEnabled(false)
                                    // A uri from the server takes precedence; otherwise the URL is
                                    // built from the session id and the token, with a null token
                                    // passed as an empty string.
                                    val url = uri
                                        ?: buildLiveRoomUrl(currentSession.id.toString(), token.orEmpty())
                                    view.showMessage(url)
                                }
                            }
                            is Result.Error -> {
                                view.setButtonEnabled(false)
                                view.showErrorMessage(null, result.error.message)
                            }
                            is Result.AuthError -> {}
                        }
                    }
                } else view.showNetworkError()
            }
            signals.signals.add(it)
        }
        // The popup click only hides the loading indicator.
        clickParams["openPopup"]?.let {
            it.connect {
                view.hideLoading()
            }
            signals.signals.add(it)
        }
        // Runs after all listeners are connected, then shows the loading indicator that the
        // openPopup click hides.
        view.lockSwipeAndSelectTab()
        view.showLoading()
        view.loadInitialString()
    }

    /**
     * Without network this returns with no request and no message. On success it replaces the
     * sessions only when firstLoad is false and shows them on tab 0, while tab 1 redisplays the
     * assignments already loaded.
     */
    override fun loadInClassTeacherTaskList() {
        if (view.isNetworkAvailable()) {
            view.setButtonEnabled(true)
            //Make api calls
            scope.launch {
                val result = model.getInClassTaskList()
                when (result) {
                    is Result.Success -> {
                        result.data.apply {
                            // While the online sessions are shown, they stay in the lists.
                            if (firstLoad) return@apply
                            todaySessions = filter { DateUtils.isToday(InteractionDateTimeUtil.parseDateTime(it.startTime?:"").time) }
                            upcomingSessions = filter { InteractionDateTimeUtil.isWithinNextDay(it.startTime) }
                        }
                        when(tabPosition) {
                            1 -> { showAssignments(if (view.isActive()) todayAssignments else upcomingAssignments) }
                            else -> {
                                if(!firstLoad) {
                                    showSessions(
                                        if (view.isActive()) todaySessions else upcomingSessions
                                    )
                                }
                            }
                        }
                    }
                    is Result.Error -> {
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
    }

    /**
     * Chooses which loader owns the session lists for later responses; it does not start a load
     * itself.
     */
    override fun onRefresh(firstLoad:Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * Counterpart of loadInClassTeacherTaskList: assignments are replaced on every success, but
     * sessions are replaced and shown on tab 0 only while firstLoad is true. Example: after
     * onRefresh(false), a refresh reloads both; this call updates just the assignments, and the
     * in-class response fills and shows the sessions.
     */
    override fun loadTeacherTaskList() {
        if (view.isNetworkAvailable()) {
            view.setButtonEnabled(true)
            //Make api calls
            scope.launch {
                val result = model.getTaskList()
                when (result) {
                    is Result.Success -> {
                        result.data.data.apply {
                            // filterNotNull drops null entries before the date test, and a null
                            // data object or null assignment list yields an empty list.
                            todayAssignments = this?.assignment?.filterNotNull()?.filter {
                                DateUtils.isToday(InteractionDateTimeUtil.parseDateTime(it.deadline ?: "").time)
                            } ?: emptyList()
                            upcomingAssignments = this?.assignment?.filterNotNull()?.filter {
                                InteractionDateTimeUtil.isWithinNextDay(it.deadline)
                            } ?: emptyList()
                            // While the in-class sessions are shown, they stay in the lists.
                            if (!firstLoad) return@apply
                            todaySessions = this?.session?.filterNotNull()?.filter {
                                DateUtils.isToday(InteractionDateTimeUtil.parseDateTime(it.startTime ?: "").time)
                            } ?: emptyList()
                            upcomingSessions = this?.session?.filterNotNull()?.filter {
                                InteractionDateTimeUtil.isWithinNextDay(it.startTime)
                            } ?: emptyList()
                        }
                        when(tabPosition) {
                            1 -> { showAssignments(if (view.isActive()) todayAssignments else upcomingAssignments) }
                            else -> {
                                 if(firstLoad) {
                                     showSessions(
                                         if (view.isActive()) todaySessions else upcomingSessions
                                     )
                                 }
                            }
                        }
                    }
                    is Result.Error -> {
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
    }

    /**
     * Cancels any loads and authorizations still running on scope, then disableAll detaches the
     * listeners collected in signals.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * An empty list only disables swipe. A non-empty one is sorted by startTime as strings, with
     * null times first, and handed to the view, whose click events carry the chosen item under the
     * agendaItem key.
     */
    fun showSessions(sessions: List<Session>) {
        if (sessions.isNullOrEmpty()) {
            view.setSwipeEnabled(false)
        } else {
            view.setSwipeEnabled(true)
            view.createAssignmentSignal(sessions.sortedBy { it.startTime }).connect { event ->
                val session = (event as Map<*, *>)["agendaItem"] as Session
                session.apply {
                    // INCLASS sessions open at once; any other kind becomes currentSession and
                    // waits for the openSession click to authorize it.
                    if (sessionType == "INCLASS") {
                        view.openSession(
                            session
                        )
                    } else {
                        view.setButtonEnabled(false)
                        currentSession = session
                        view.hideEmptyState()
                    }
                }
            }
        }
        // Runs for empty and non-empty lists alike and ends the refresh indicator.
        view.hideRefresh()
        view.setEmptyState(false)
    }

    /**
     * Same flow as showSessions but for assignments, sorted by deadline string; a click opens the
     * chosen assignment directly, with no stored selection.
     */
    fun showAssignments(
            assignments: List<Assignment>,
    ) {

        //show assignments
        if (assignments.isNullOrEmpty()) {
            view.setSwipeEnabled(false)
        } else {
            view.setSwipeEnabled(true)
            view.createSessionSignal(
                    assignments.sortedBy { it.deadline }
            ).connect { event ->
                view.openAssignment((event as Map<*, *>)["agendaItem"] as Assignment)
            }
        }

        view.hideRefresh()
        view.setEmptyState(false)
    }

}
