/*
 * Drives a classroom session screen: it loads one week of a classroom's sessions, shows those on
 * the chosen weekday, and handles joining, deleting, editing and report downloads. onCreate wires
 * the view's signals. A classroom detail from classSignal sets classId and starts loadSessions.
 * loadSessions fetches regular sessions, then in-class sessions, then calls setSessions to filter
 * by currentDay and bind per-item actions. Network work runs in a Main-dispatched scope that
 * reports back to the view, AuthError results are ignored, and onDestroy cancels that scope and
 * disables the composite signals and classSignal.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import androidx.annotation.StringRes
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionDataPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.SessionTokenDataPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.buildLiveRoomUrl
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Construction already calls the view: getToday and getRole are read by field initializers and
 * setPresenter runs in init, so the view must answer these before onCreate.
 */
class TeacherSessionPresenter(
    private val view: TeacherSessionContract.View
) : TeacherSessionContract.Presenter {

    /**
     * Set only when a non-INCLASS session is tapped in the list; the openSession handler reads it,
     * so joining must follow such a tap or the lateinit access throws.
     */
    private lateinit var currentSession: ClassroomSessionPojo
    /**
     * Always assigned in init, so it is readable after construction; the arrow signals replace it
     * with the date they emit, and every session fetch sends it as the week to load.
     */
    lateinit var currentDate: String
    /**
     * Session chosen for deletion; the deleteSession coroutine reads its id, recurrence flag and
     * start time.
     */
    private var selectedSession: ClassroomSessionPojo? = null
    /**
     * Last classroom detail taken from classSignal; only its classId is compared, to drop repeated
     * emissions.
     */
    private var classroomDetail: ClassroomDetailPojo? = null
    /**
     * Collects the signals connected in onCreate and setSessions so onDestroy can disable them in
     * one call.
     */
    private val signals = CompositeSignal()
    /**
     * Parent job of scope; coroutines launched there run on the main thread, so view calls after
     * each suspend call need no thread switch.
     */
    private val jobs = Job()
    private val scope =
        CoroutineScope(Dispatchers.Main + jobs)

    private val model =
        TeacherSessionModel()
    /**
     * Empty until a notification or a classroom detail sets it; every model request and navigation
     * below uses it.
     */
    private var classId = ""
    private var className = ""
    /**
     * Set through setReportLabel and placed in brackets in the report file name.
     */
    private var reportLabel = ""
    /**
     * Value from view.getToday, sent as the timezone parameter of the count and report requests.
     */
    private val timezone = view.getToday()

    /**
     * Passed to the date picker along with the current range bounds.
     */
    @StringRes
    private val defaultRangeRes = R.string.lastSevenDays
    /**
     * Range bounds in epoch milliseconds; both stay 0 until selectDateRange or the date picker
     * sets them.
     */
    private var endDate: Long = 0
    private var startDate: Long = 0
    /**
     * Weekday string that setSessions matches against each session's formatted start time; it can
     * be read from outside but is set only through setCurrentDay, tab clicks or the classroom
     * handler.
     */
    var currentDay =
        InteractionDateTimeUtil.getCurrentDayAbbrev()
        private set
    /**
     * Regular and in-class sessions of the loaded week are kept apart so each fetch replaces only
     * its own list; allSessions is rebuilt from both on each setSessions call.
     */
    private var sessions: List<ClassroomSessionPojo> = ArrayList()
    private var inClassSessions: List<ClassroomSessionPojo> = ArrayList()
    private val allSessions = ArrayList<ClassroomSessionPojo>()

    /**
     * Role read once at construction; both loaders use it for the parent check, while onCreate
     * asks getRole again for the Teacher check.
     */
    private val userType = view.getRole()

    /**
     * Replaced in onCreate by a signal fed from the view's classroom signal.
     */
    private var classSignal = Signal<ClassroomDetailPojo?>()

    init {
        view.setPresenter(this)
        // Start from the first day of the current week (weeks begin on Sunday)
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // With Sunday as first day, the actual minimum DAY_OF_WEEK is Sunday, so on a Wednesday
        // this moves the calendar back three days and keeps the time of day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK))
        // The date is formatted as month-day-year, then converted to an ISO date, and that string
        // is what each session request receives.
        currentDate =
            InteractionDateTimeUtil.convertToIsoDate(InteractionDateTimeUtil.formatMonthDayYear(calendar.time))
    }

    /**
     * Rebuilds the visible list for one weekday from the two loaded lists, without any network
     * call. Sessions whose start time, formatted in the weekDay style, equals dateFilter are kept
     * and sorted by start time, earliest first. Each call connects the item signals returned by
     * setTeacherSessions and adds them to the composite.
     */
    private fun setSessions(dateFilter: String) {
        allSessions.clear()
        allSessions.plusAssign(sessions)
        allSessions.plusAssign(inClassSessions)

        if (allSessions.isNotEmpty()) {
            val filteredSessions =
                allSessions.filter {
                    InteractionDateTimeUtil.formatDateByStyle(it.startTime.toString(), "weekDay") == dateFilter
                }
                    .sortedBy { it.startTime }
            if (filteredSessions.isNotEmpty()) {
                // The view returns signals keyed by action name, and any key may be absent, so
                // each handler is bound only when its signal exists.
                val signals = view.setTeacherSessions(filteredSessions)
                signals["classroom"]?.let {
                    it.connect { item ->
                        val session = item as? ClassroomSessionPojo
                        if (session != null) {
                            if (session.sessionType == "INCLASS") {
                                view.showWebFeatureDialog()
                            } else {
                                // Stored so the openSession handler in onCreate knows which
                                // session to authorize.
                                currentSession = session
                                view.showClassroomDialog()
                                view.setJoinLoading(false)
                            }
                        } else {
                            view.showContinueInWebDialog()
                        }
                    }
                    this.signals.signals.add(it)
                }

                signals["delete"]?.let { deleteSignal ->
                    deleteSignal.connect { item ->
                        val it = item as? ClassroomSessionPojo
                        if (it?.sessionType == "INCLASS") {
                            view.showWebFeatureDialog()
                        } else {
                            selectedSession = it
                            view.showDeleteSessionDialog(it)
                        }
                    }
                    this.signals.signals.add(deleteSignal)
                }

                signals["edit"]?.let {
                    it.connect { item ->
                        val session = item as? ClassroomSessionPojo
                        if (session?.sessionType == "INCLASS") {
                            view.showWebFeatureDialog()
                        } else {
                            view.showEditSessionDialog(session)
                        }
                    }
                    this.signals.signals.add(it)
                }

                signals["attendance"]?.let {
                    it.connect { item ->
                        val session = item as? ClassroomSessionPojo
                        if (session?.sessionType == "INCLASS") {
                            view.showWebFeatureDialog()
                        } else {
                            // The attendance report gets the class id the presenter holds, not one
                            // read from the session.
                            view.navigateToAttendanceReport(session, classId)
                        }
                    }
                    this.signals.signals.add(it)
                }

                // Refreshing stops on every branch; the empty state is hidden only when the
                // weekday has at least one session.
                view.stopRefreshing()
                view.setEmptyStateVisible(false)
            } else {
                view.stopRefreshing()
                view.setEmptyStateVisible(true)
                view.setSessionsVisible(false)
            }
        } else {
            // A week with nothing loaded at all gives the same empty state as a weekday with no
            // match.
            view.stopRefreshing()
            view.setEmptyStateVisible(true)
            view.setSessionsVisible(false)
        }
    }

    /**
     * Only stores the day; the list is not redrawn until the next setSessions call.
     */
    override fun setCurrentDay(currentDay: String) {
        this.currentDay = currentDay
    }

    override fun onCreate() {
        // Creates the dialogs before any handler below that shows or dismisses them can fire.
        view.createJoinClassroomDialog()
        view.createDownloadReportDialog()
        view.createDeleteSessionDialog()
        view.createEditSessionDialog()
        view.loadInitialString()

        // The arrows emit a new week date and trigger a network reload, while a tab click only
        // refilters the week already loaded.
        val data = view.getDateTabClickListeners()
        if (data.isNotNull()) {
            data!!["leftArrow"]?.let {
                it.connect {
                    currentDate = it.toString()
                    view.setSessionsVisible(false)
                    loadSessions(currentDate)
                }
                signals.signals.add(it)
            }

            data["rightArrow"]?.let {
                it.connect {
                    currentDate = it.toString()
                    view.setSessionsVisible(false)
                    loadSessions(currentDate)
                }
                signals.signals.add(it)
            }

            data["tabClick"]?.let {
                it.connect {
                    currentDay = it.toString()
                    view.setSessionsVisible(false)
                    setSessions(currentDay)
                }
                signals.signals.add(it)
            }
        }

        view.setRefreshEnabled(true)
        // Interaction stays off until loadSessions turns it on.
        view.setInteractionEnabled(false)

        if (view.getRole() == "Teacher") {
            view.showEmptyState()
        }

        // A notification can supply classId before any classroom detail arrives.
        val notification: UserNotificationDetailPojo? = view.getNotificationData()
        if (notification.isNotNullOrEmpty()) {
            classId = notification?.getClassRoomId().toString()
        }

        // Its own signal, fed by the classroom's, so that onDestroy switches off only this one.
        classSignal = Signal<ClassroomDetailPojo?>().also { view.getClassroomSignal().connect(it::emit) }
        classSignal.connect {
            // An emission is ignored when its class id matches the stored detail's, including null
            // after null. Otherwise the stored detail is replaced with the new one.
            if (classroomDetail?.classId != it?.classId) {
                classroomDetail = it
                view.setClassroomDetail(it)
                // currentDay is reset to today unless the view holds a classroom notification, in
                // which case the day already set is kept.
                if (view.getClassroomNotification().isNull()) {
                    currentDay =
                        InteractionDateTimeUtil.getCurrentDayAbbrev()
                }
                when {
                    // A detail sets the class id and name and loads the week; null shows the
                    // freemium view and turns off refresh and interaction.
                    it != null -> {
                        view.setFreemiumVisibility(false)
                        classId = it.classId.toString()
                        className = it.className.toString()
                        loadSessions(currentDate)
                    }
                    else -> {
                        view.setInteractionEnabled(false)
                        view.setFreemiumVisibility(true)
                        view.setRefreshEnabled(false)
                    }
                }
            }
        }

        view.getSessionSignal().connect {
            view.scrollToTop()
        }

        view.applyNotificationWeek()
        // Pull to refresh reloads with pullToRefresh true, so the list stays visible while
        // fetching.
        view.getRefreshSignal().connect {
            if (it == true) {
                loadSessions(currentDate, true)
            }
        }

        view.setClickListeners().let { signalsData ->

            signalsData["openSession"]?.let {
                // Joining asks the model to authorize the stored session and opens the returned
                // uri, or, when uri is null, a live-room URL built from the session id and the
                // token, which is empty if absent.
                it.connect {
                    if (view.isNetworkAvailable()) {
                        view.setJoinLoading(true)
                        scope.launch {
                            val result = model.authorizeSession(currentSession.id.toString())

                            when (result) {
                                is Result.Success -> {
                                    // A success must carry a SessionTokenDataPojo; any other
                                    // payload makes this cast throw.
                                    val data = (result.data as SessionTokenDataPojo).session
                                    view.setJoinLoading(false)
                                    view.openLink(
                                        data.uri
                                            ?: buildLiveRoomUrl(currentSession.id.toString(), data.token.orEmpty())
                                    )
                                }
                                is Result.Error -> {
                                    view.setJoinLoading(false)
                                    // A failed authorization also hides the list behind the empty
                                    // state.
                                    view.setEmptyStateVisible(true)
                                    view.setSessionsVisible(false)
                                    view.showErrorMessage(null, result.error.message)
                                }
                                is Result.AuthError -> {}
                            }
                        }
                    } else {
                        view.setEmptyStateVisible(true)
                        view.setSessionsVisible(false)
                        view.showNetworkError()
                    }
                }
                signals.signals.add(it)
            }
            signalsData["closeDeleteDialog"]?.let {
                it.connect {
                    view.dismissDeleteSessionDialog()
                }
                signals.signals.add(it)
            }
            signalsData["closeEditDialog"]?.let {
                it.connect {
                    view.dismissEditSessionDialog()
                }
                signals.signals.add(it)
            }
            signalsData["closeReportDialog"]?.let {
                it.connect {
                    view.dismissDownloadReportDialog()
                }
                signals.signals.add(it)
            }
            signalsData["deleteThisSession"]?.let {
                it.connect {
                    view.setDeleteOption(true)
                }
                signals.signals.add(it)
            }
            signalsData["deleteAllSession"]?.let {
                it.connect {
                    view.setDeleteOption(false)
                }
                signals.signals.add(it)
            }
            signalsData["editThisSession"]?.let {
                it.connect {
                    view.setEditSessionOption(true)
                }
                signals.signals.add(it)
            }
            signalsData["editAllSession"]?.let {
                it.connect {
                    view.setEditSessionOption(false)
                }
                signals.signals.add(it)
            }
            signalsData["deleteSession"]?.let {
                it.connect {
                    view.disableDeleteButton()
                    if (view.isNetworkAvailable()) {
                        view.setJoinLoading(true)
                        scope.launch {
                            // Recurring sessions are deleted from their start date unless all are removed
                            val start = if (selectedSession?.isRecurring == true) {
                                if (view.isSessionEnabled()) "" else "start=${InteractionDateTimeUtil.formatDateByStyle(
                                    selectedSession?.startTime,
                                    "dashedDate"
                                )}"
                            } else {
                                ""
                            }
                            // Example: a recurring session with isSessionEnabled false sends
                            // start=<its start time in dashedDate style> and classId; with
                            // isSessionEnabled true it sends an empty start and "0" in place of
                            // the class id.
                            val result =
                                model.deleteRoom(
                                    selectedSession?.id ?: "",
                                    start,
                                    if (view.isSessionEnabled()) "0" else classId
                                )

                            when (result) {
                                is Result.Success -> {
                                    view.dismissDeleteSessionDialog()
                                    view.showSuccessMessage(null, view.getStringById(R.string.deleteSessionSuccess))
                                    // The week is reloaded so the deleted session leaves the list.
                                    loadSessions(currentDate)
                                }
                                is Result.Error -> {
                                    view.dismissDeleteSessionDialog()
                                    view.showErrorMessage(null, result.error.message)
                                }
                                is Result.AuthError -> {}
                            }
                        }
                    } else {
                        view.showNetworkError()
                    }
                }
                signals.signals.add(it)
            }

            signalsData["editSession"]?.let {
                it.connect {
                    view.navigateToEditSession(classId)
                }
                signals.signals.add(it)
            }

            signalsData["newSession"]?.let {
                it.connect {
                    view.navigateToNewSession(classId)
                }
                signals.signals.add(it)
            }

            signalsData["downloadReport"]?.let {
                it.connect {
                    view.showDownloadReportDialog()
                }
                signals.signals.add(it)
            }

            signalsData["commitDownload"]?.let {
                it.connect {
                    if (view.isNetworkAvailable()) {
                        // The loading state is set before launch; the success and failure branches
                        // below clear it again.
                        view.setLoadingVisible(true)
                        view.updateReportButtonsState()
                        scope.launch {
                            val fileType = view.getSelectedReportFormat()
                            // Read once at coroutine start so the saved file and the feedback text
                            // use the same label even if setReportLabel runs meanwhile.
                            val label = reportLabel
                            // Example: fromDate=<start>&toDate=<end>&timezone=<value>&type=csv,
                            // with both dates formatted day-month-year from the stored
                            // milliseconds.
                            val params =
                                "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                                        "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                                        "&timezone=$timezone" +
                                        "&type=$fileType"
                            try {
                                model.retrofitService.getSessionReport(
                                    classId,
                                    params
                                )
                                    .let { resp ->
                                        if (resp.isNotNull()) {
                                            // Saves under the name from buildReportFileName; a
                                            // false result shows a generic error instead of the
                                            // success feedback.
                                            val success = DownloadUtil.saveResponseBody(
                                                resp,
                                                buildReportFileName(
                                                    className,
                                                    fileType,
                                                    label
                                                )
                                            )
                                            if (success) {
                                                val feedback =
                                                    "Downloaded ${
                                                        buildReportFileName(
                                                            className,
                                                            fileType,
                                                            label
                                                        )
                                                    } successfully."
                                                view.dismissDownloadReportDialog()
                                                view.showToast(feedback)
                                                view.showDownloadCompleteNotification(feedback)
                                            } else {
                                                view.showErrorMessage(null, "There is an error processing your request, please try again later")
                                            }
                                            view.setLoadingVisible(false)
                                            view.updateReportButtonsState()
                                        }
                                    }
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so cancelling the scope in onDestroy
                                // ends the coroutine instead of being shown as a failure.
                                throw e
                            } catch (e: Exception) {
                                view.showErrorMessage(null, "There is an error processing your request, please try again later")
                                view.setLoadingVisible(false)
                                view.updateReportButtonsState()
                            }
                        }
                    } else {
                        view.showNetworkError()
                    }
                }
                signals.signals.add(it)
            }

            signalsData["csv"]?.let {
                it.connect {
                    // true selects CSV and false selects PDF.
                    view.setReportFormatChecked(true)
                }
                signals.signals.add(it)
            }

            signalsData["pdf"]?.let {
                it.connect {
                    view.setReportFormatChecked(false)
                }
                signals.signals.add(it)
            }

            signalsData["openRangeCalendar"]?.let {
                it.connect {
                    // The picker receives the current bounds and answers with a two-item range:
                    // index 0 is the start and index 1 the end, and both must be non-null.
                    view.openDatePicker(
                        endDate,
                        startDate,
                        defaultRangeRes
                    ).connect { dateRange ->
                        endDate = dateRange[1]!!
                        startDate = dateRange[0]!!
                        // The count is refreshed for the picked range; option 4 then only marks
                        // the custom choice in the dropdown, because selectDateRange returns early
                        // for it without touching the dates.
                        refreshSessionCount()
                        selectDateRange(4)
                    }
                }
                signals.signals.add(it)
            }

            signalsData["rangeSelection"]?.let {
                it.connect { option ->
                    selectDateRange(option as Int)
                }
                signals.signals.add(it)
            }
        }
    }

    /**
     * First step of the load chain: it fetches regular sessions for the week and, on success,
     * hands over to loadInClassSessions, so the list is redrawn only after both requests succeed.
     * With pullToRefresh false it hides the list and re-enables refresh; with true it leaves the
     * list as it is.
     */
    private fun loadSessions(currentDate: String, pullToRefresh: Boolean? = false) {
        view.setInteractionEnabled(true)
        if (pullToRefresh == false) {
            view.setSessionsVisible(false)
            view.setRefreshEnabled(true)
        }
        if (view.isNetworkAvailable()) {
            scope.launch {

                val modelSession =
                    if (UserUtil.isParentRole(userType)) {
                        model.getParentClassroomSessions(classId, currentDate, view.getChildId())
                    } else {
                        model.getClassroomSessions(classId, currentDate)
                    }

                when (modelSession) {
                    is Result.Success -> {
                        sessions = (modelSession.data as ClassroomSessionDataPojo).sessions
                        // This passes the parameter, so the in-class request uses the same week as
                        // the regular request.
                        loadInClassSessions(currentDate, pullToRefresh)
                    }
                    is Result.Error -> {
                        // On error the previous sessions list is kept but the empty state covers
                        // it.
                        view.setEmptyStateVisible(true)
                        view.setSessionsVisible(false)
                        view.showErrorMessage(null, modelSession.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.setEmptyStateVisible(true)
            view.setEmptyStateVisible(true)
            view.setSessionsVisible(false)
            view.showNetworkError()
        }
    }

    /**
     * Uses the same role split and error handling as loadSessions. On success it stores the
     * in-class list and calls setSessions with currentDay, not with the week date. When called
     * from loadSessions it launches a second coroutine on the same scope.
     */
    private fun loadInClassSessions(currentDate: String, pullToRefresh: Boolean? = false) {
        view.setInteractionEnabled(true)
        if (pullToRefresh == false) {
            view.setSessionsVisible(false)
            view.setRefreshEnabled(true)
        }
        if (view.isNetworkAvailable()) {
            scope.launch {

                val modelSession =
                    if (UserUtil.isParentRole(userType)) {
                        model.getParentInClassSessions(
                            classId,
                            currentDate,
                            view.getChildId()
                        )
                    } else {
                        model.getInClassClassroomSessions(classId, currentDate)
                    }

                when (modelSession) {
                    is Result.Success -> {
                        inClassSessions = modelSession.data
                        setSessions(currentDay)
                    }
                    is Result.Error -> {
                        view.setEmptyStateVisible(true)
                        view.setSessionsVisible(false)
                        view.showErrorMessage(null, modelSession.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.setEmptyStateVisible(true)
            view.setSessionsVisible(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Completing jobs and cancelling scope stops coroutines still running, so their results no
        // longer reach the view; the composite and classSignal are then disabled.
        jobs.complete()
        scope.cancel()
        signals.disableAll()
        classSignal.enabled = false
    }

    override fun setReportLabel(label: String) {
        reportLabel = label
    }

    /**
     * Option 0 sets a seven-day range ending now and refreshes the count inside selectDateRange;
     * the count is then requested once more.
     */
    override fun setDefaultDateRange() {
        selectDateRange(0)
        refreshSessionCount()
    }

    /**
     * Shows the range labels, then asks the model for the number of sessions between startDate and
     * endDate for classId. Download is enabled only when that count is not "0", so an empty range
     * disables it.
     */
    private fun refreshSessionCount() {
        val startLabel = InteractionDateTimeUtil.formatMonthDayYear(Date(startDate))
        val endLabel = InteractionDateTimeUtil.formatMonthDayYear(Date(endDate))

        view.setSubscriptionPlan(startLabel, endLabel)

        if (view.isNetworkAvailable()) {
            view.setJoinLoading(true)
            scope.launch {
                val params =
                    "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                            "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                            "&timezone=$timezone"
                when (val modelSession = model.getSessionCount(classId, params)) {
                    is Result.Success -> {
                        view.setReportsCount(modelSession.data as String)
                        view.setDownloadEnabled(modelSession.data != "0")
                    }
                    is Result.Error -> {
                        view.showErrorMessage(null, modelSession.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    /**
     * Example: class Math, type csv and label Last 7 days give "Math (Last 7 days).zip"; pdf gives
     * the .pdf form, and any other type gives an empty name.
     */
    private fun buildReportFileName(className: String, fileType: String, label: String) =
        when (fileType) {
            "csv" -> "$className ($label).zip"
            "pdf" -> "$className ($label).pdf"
            else -> ""
        }

    /**
     * Options 0 to 2 go back 7, 14 and 30 days, and option 3 goes back by daysSince2020. endDate
     * becomes now and startDate now plus that negative day count; for example, option 1 puts
     * startDate fourteen calendar days before the current time. The count is then refreshed.
     */
    private fun selectDateRange(option: Int) {
        val days = when (option) {
            0 -> -7
            1 -> -14
            2 -> -30
            3 -> -InteractionDateTimeUtil.daysSince2020()
            else -> {
                // Any other option is a custom range picked in the calendar
                view.setDropdownSelection(option)
                return
            }
        }
        endDate = InteractionDateTimeUtil.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // Adding a negative DAY_OF_MONTH rolls back across month and year boundaries and keeps the
        // time of day.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        startDate = calendar.timeInMillis
        refreshSessionCount()
    }
}
