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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Presenter for a class's session list. It loads regular and in-class sessions for one week and
 * shows the ones on the selected weekday. It also handles opening, editing, deleting and
 * attendance, plus the report download and the session count for a date range.
 */
class TeacherSessionPresenter(
    private val view: TeacherSessionContract.View
) : TeacherSessionContract.Presenter {

    /**
     * Set only when a non-INCLASS session is tapped in the list. The openSession handler reads it,
     * so that dialog must only fire after a session has been chosen.
     */
    private lateinit var currentSession: ClassroomSessionPojo
    lateinit var currentDate: String
    /**
     * Set by the list's delete signal. The deleteSession handler reads its id, recurrence and
     * start time.
     */
    private var selectedSession: ClassroomSessionPojo? = null
    private var classroomDetail: ClassroomDetailPojo? = null
    private val signals = CompositeSignal()
    private val jobs = Job()
    private val scope =
        CoroutineScope(Dispatchers.Main + jobs)

    private val model =
        TeacherSessionModel()
    private var classId = ""
    private var className = ""
    private var reportLabel = ""
    /**
     * Read once when the presenter is built and sent as-is with every count and report request.
     */
    private val timezone = view.timezone()

    @StringRes
    private val defaultRangeRes = R.string.lastSevenDays
    /**
     * Epoch milliseconds for the report and count range. They stay 0 until selectDateRange or the
     * range calendar sets them.
     */
    private var endDate: Long = 0
    private var startDate: Long = 0
    /**
     * Weekday abbreviation. It is compared with formatDateByStyle(..., "weekDay") to pick which
     * sessions are shown.
     */
    var currentDay =
        InteractionDateTimeUtil.getCurrentDayAbbrev()
    private var sessions: List<ClassroomSessionPojo> = ArrayList()
    private var inClassSessions: List<ClassroomSessionPojo> = ArrayList()
    /**
     * Rebuilt from both lists on every setSessions call, so nothing from an earlier load lingers.
     */
    private val allSessions = ArrayList<ClassroomSessionPojo>()

    private val userType = view.userType()

    private var classSignal = Signal<ClassroomDetailPojo?>()

    init {
        view.setPresenter(this)
        // Start from the first day of the current week (weeks begin on Sunday)
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // The actual minimum of DAY_OF_WEEK is Sunday, so this moves to Sunday of the current week
        // and keeps the time of day. The result becomes the week key passed to loadSessions.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK))
        currentDate =
            InteractionDateTimeUtil.convertToIsoDate(InteractionDateTimeUtil.formatMonthDayYear(calendar.time))
    }

    /**
     * Merges regular and in-class sessions, keeps those whose start falls on the weekday in
     * dateFilter, and sorts them by start time. Each call connects new handlers to the signals
     * that showSessions returns. Those handlers are added to the presenter's set so onDestroy
     * disables them.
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
                // This local map hides the field of the same name. The field, reached as
                // this.signals, is the one disabled in onDestroy.
                val signals = view.showSessions(filteredSessions)
                signals["classroom"]?.let {
                    it.connect { session ->
                        if (session != null) {
                            // In-class sessions are only listed. Open, edit, delete and attendance
                            // all stop at the in-class message for them.
                            if (session.sessionType == "INCLASS") {
                                view.showInClassMessage()
                            } else {
                                // Stored for the openSession dialog, which fetches a token for
                                // this session's id.
                                currentSession = session
                                view.showSessionOptions()
                                view.setProgress(false)
                            }
                        } else {
                            view.showNoSession()
                        }
                    }
                    this.signals.add(it)
                }

                signals["delete"]?.let { deleteSignal ->
                    deleteSignal.connect {
                        if (it?.sessionType == "INCLASS") {
                            view.showInClassMessage()
                        } else {
                            selectedSession = it
                            view.openSessionDetail(it)
                        }
                    }
                    this.signals.add(deleteSignal)
                }

                signals["edit"]?.let {
                    it.connect { session ->
                        if (session?.sessionType == "INCLASS") {
                            view.showInClassMessage()
                        } else {
                            view.openSessionEdit(session)
                        }
                    }
                    this.signals.add(it)
                }

                signals["attendance"]?.let {
                    it.connect { session ->
                        if (session?.sessionType == "INCLASS") {
                            view.showInClassMessage()
                        } else {
                            view.openAttendance(session, classId)
                        }
                    }
                    this.signals.add(it)
                }

                view.hideLoading()
                view.setEmptyVisible(false)
            } else {
                view.hideLoading()
                view.setEmptyVisible(true)
                view.setSessionsLoading(false)
            }
        } else {
            view.hideLoading()
            view.setEmptyVisible(true)
            view.setSessionsLoading(false)
        }
    }

    override fun setCurrentDay(currentDay: String) {
        this.currentDay = currentDay
    }

    override fun onCreate() {
        view.setupHeader()
        view.setupList()
        view.setupFilters()
        view.setupDialogs()
        view.setupEmptyState()

        val data = view.tabSignals()
        // Arrow and tab signals are only wired when the view supplies them.
        if (data.isNotNull()) {
            data!!["leftArrow"]?.let {
                // The arrows emit a new week date and reload both lists from the server.
                it.connect {
                    currentDate = it.toString()
                    view.setSessionsLoading(false)
                    loadSessions(currentDate)
                }
                signals.add(it)
            }

            data["rightArrow"]?.let {
                it.connect {
                    currentDate = it.toString()
                    view.setSessionsLoading(false)
                    loadSessions(currentDate)
                }
                signals.add(it)
            }

            data["tabClick"]?.let {
                // A tab click only refilters the week already loaded and makes no network call.
                it.connect {
                    currentDay = it.toString()
                    view.setSessionsLoading(false)
                    setSessions(currentDay)
                }
                signals.add(it)
            }
        }

        view.setContentVisible(true)
        view.setLoading(false)

        if (view.userType() == "Teacher") {
            view.showTeacherControls()
        }

        val notification: UserNotificationDetailPojo? = view.notificationDetail()
        // The class id from a notification is used until the class signal delivers a classroom.
        if (notification.isNotNullOrEmpty()) {
            classId = notification?.classRoomId.toString()
        }

        classSignal = view.classSignal()
        classSignal.connect {
            // An emission is ignored when its class id matches the stored detail's, including null
            // after null. The stored detail is filled only when it is still null.
            if (classroomDetail?.classId != it?.classId) {
                if (classroomDetail == null) {
                    classroomDetail = it
                }
                view.setClassroomDetail(it)
                // When the view has a date filter, the weekday it set is kept. Otherwise the list
                // resets to today.
                if (view.dateFilter().isNull()) {
                    currentDay =
                        InteractionDateTimeUtil.getCurrentDayAbbrev()
                }
                when {
                    it != null -> {
                        view.setClassroomEmpty(false)
                        classId = it.classId.toString()
                        className = it.className.toString()
                        loadSessions(currentDate)
                    }
                    else -> {
                        view.setLoading(false)
                        view.setClassroomEmpty(true)
                        view.setContentVisible(false)
                    }
                }
            }
        }

        view.scrollSignal().connect {
            view.scrollToTop()
        }

        view.setupRecycler()
        view.swipeSignal().connect {
            // Only a true value reloads. It passes pullToRefresh so the loading and content state
            // are left as they are.
            if (it) {
                loadSessions(currentDate, true)
            }
        }

        view.dialogSignals().let { signalsData ->

            signalsData["openSession"]?.let {
                it.connect {
                    if (view.isNetworkAvailable()) {
                        view.setProgress(true)
                        scope.launch {
                            val result = model.getSessionToken(currentSession.id.toString())

                            when (result) {
                                is Result.Success -> {
                                    val data = (result.data as SessionTokenDataPojo).session
                                    view.setProgress(false)
                                    // A URI from the server is used as is. Without one, the live
                                    // room URL is built from the session id and the returned
                                    // token.
                                    view.openLiveRoom(
                                        data.uri
                                            ?: buildLiveRoomUrl(currentSession.id.toString(), data.token)
                                    )
                                }
                                is Result.Error -> {
                                    view.setProgress(false)
                                    view.setEmptyVisible(true)
                                    view.setSessionsLoading(false)
                                    view.showError(result.error.message)
                                }
                            }
                        }
                    } else {
                        view.setEmptyVisible(true)
                        view.setSessionsLoading(false)
                        view.showNetworkError()
                    }
                }
                signals.add(it)
            }
            signalsData["closeDeleteDialog"]?.let {
                it.connect {
                    view.hideDeleteDialog()
                }
                signals.add(it)
            }
            signalsData["closeEditDialog"]?.let {
                it.connect {
                    view.dismissEditDialog()
                }
                signals.add(it)
            }
            signalsData["closeReportDialog"]?.let {
                it.connect {
                    view.closeReportDialog()
                }
                signals.add(it)
            }
            signalsData["deleteThisSession"]?.let {
                it.connect {
                    view.showDeleteDialog(true)
                }
                signals.add(it)
            }
            signalsData["deleteAllSession"]?.let {
                it.connect {
                    view.showDeleteDialog(false)
                }
                signals.add(it)
            }
            signalsData["editThisSession"]?.let {
                it.connect {
                    view.showEditDialog(true)
                }
                signals.add(it)
            }
            signalsData["editAllSession"]?.let {
                it.connect {
                    view.showEditDialog(false)
                }
                signals.add(it)
            }
            signalsData["deleteSession"]?.let {
                it.connect {
                    view.hideDeleteConfirm()
                    if (view.isNetworkAvailable()) {
                        view.setProgress(true)
                        scope.launch {
                            // Recurring sessions are deleted from their start date unless all are removed
                            val start = if (selectedSession?.isRecurring == true) {
                                if (view.isDeleteAll()) "" else "start=${InteractionDateTimeUtil.formatDateByStyle(
                                    selectedSession?.startTime,
                                    "dashedDate"
                                )}"
                            } else {
                                ""
                            }
                            // When deleting all occurrences, "0" is sent in place of the class id
                            // and no start date is sent.
                            val result =
                                model.deleteSession(
                                    selectedSession?.id ?: "",
                                    start,
                                    if (view.isDeleteAll()) "0" else classId
                                )

                            when (result) {
                                is Result.Success -> {
                                    view.hideDeleteDialog()
                                    view.showSuccess(view.getStringById(R.string.deleteSessionSuccess))
                                    // Reloads the current week so the deleted session leaves the
                                    // list.
                                    loadSessions(currentDate)
                                }
                                is Result.Error -> {
                                    view.hideDeleteDialog()
                                    view.showError(result.error.message)
                                }
                            }
                        }
                    } else {
                        view.showNetworkError()
                    }
                }
                signals.add(it)
            }

            signalsData["editSession"]?.let {
                it.connect {
                    view.openEditSession(classId)
                }
                signals.add(it)
            }

            signalsData["newSession"]?.let {
                it.connect {
                    view.openNewSession(classId)
                }
                signals.add(it)
            }

            signalsData["downloadReport"]?.let {
                it.connect {
                    view.openReport()
                }
                signals.add(it)
            }

            signalsData["commitDownload"]?.let {
                it.connect {
                    if (view.isNetworkAvailable()) {
                        view.setDownloading(true)
                        view.refreshReportDialog()
                        scope.launch {
                            val fileType = view.reportType()
                            // Read once so both file names built below use the same label.
                            val label = reportLabel
                            val params =
                                "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                                        "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                                        "&timezone=$timezone" +
                                        "&type=$fileType"
                            // Any exception from the request or from saving the file ends in the
                            // generic error and resets the downloading state.
                            try {
                                model.api.getSessionReport(
                                    classId,
                                    params
                                )
                                    .let { resp ->
                                        if (resp.isNotNull()) {
                                            // For CSV the body is saved under a .zip name (see
                                            // buildReportFileName).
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
                                                view.closeReportDialog()
                                                view.showDownloadSuccess(feedback)
                                                view.showDownloadNotification(feedback)
                                            } else {
                                                view.showError("There is an error processing your request, please try again later")
                                            }
                                            view.setDownloading(false)
                                            view.refreshReportDialog()
                                        }
                                    }
                            } catch (e: Exception) {
                                view.showError("There is an error processing your request, please try again later")
                                view.setDownloading(false)
                                view.refreshReportDialog()
                            }
                        }
                    } else {
                        view.showNetworkError()
                    }
                }
                signals.add(it)
            }

            signalsData["csv"]?.let {
                it.connect {
                    view.setReportFormat(true)
                }
                signals.add(it)
            }

            signalsData["pdf"]?.let {
                it.connect {
                    view.setReportFormat(false)
                }
                signals.add(it)
            }

            signalsData["openRangeCalendar"]?.let {
                it.connect {
                    view.showRangeCalendar(
                        endDate,
                        startDate,
                        defaultRangeRes
                    ).connect { dateRange ->
                        endDate = dateRange[1]
                        startDate = dateRange[0]
                        refreshSessionCount()
                        // Option 4 falls into the custom branch of selectDateRange. That branch
                        // only marks the option in the view, so the dates just picked are kept.
                        selectDateRange(4)
                    }
                }
                signals.add(it)
            }

            signalsData["rangeSelection"]?.let {
                it.connect { option ->
                    selectDateRange(option as Int)
                }
                signals.add(it)
            }
        }
    }

    /**
     * Load order is regular sessions, then in-class sessions, then setSessions with currentDay.
     * The list is shown only after both loads succeed. Parents use the paged endpoints with the
     * view's current page.
     */
    private fun loadSessions(currentDate: String, pullToRefresh: Boolean? = false) {
        view.setLoading(true)
        if (pullToRefresh == false) {
            view.setSessionsLoading(false)
            view.setContentVisible(true)
        }
        if (view.isNetworkAvailable()) {
            scope.launch {

                val modelSession =
                    if (UserUtil.isParentRole(userType)) {
                        model.getParentSessions(classId, currentDate, view.currentPage())
                    } else {
                        model.getSessions(classId, currentDate)
                    }

                when (modelSession) {
                    is Result.Success -> {
                        sessions = (modelSession.data as ClassroomSessionDataPojo).sessions
                        // This passes the field, so the in-class request uses whatever week is
                        // current when the first request returns.
                        loadInClassSessions(this@TeacherSessionPresenter.currentDate, false)
                    }
                    is Result.Error -> {
                        view.setEmptyVisible(true)
                        view.setSessionsLoading(false)
                        view.showError(modelSession.error.message)
                    }
                }
            }
        } else {
            view.setEmptyVisible(true)
            view.setEmptyVisible(true)
            view.setSessionsLoading(false)
            view.showNetworkError()
        }
    }

    private fun loadInClassSessions(currentDate: String, pullToRefresh: Boolean? = false) {
        view.setLoading(true)
        if (pullToRefresh == false) {
            view.setSessionsLoading(false)
            view.setContentVisible(true)
        }
        if (view.isNetworkAvailable()) {
            scope.launch {

                val modelSession =
                    if (UserUtil.isParentRole(userType)) {
                        model.getParentInClassSessions(
                            classId,
                            currentDate,
                            view.currentPage()
                        )
                    } else {
                        model.getInClassSessions(classId, currentDate)
                    }

                when (modelSession) {
                    is Result.Success -> {
                        // Replaces the previous in-class list. setSessions merges it with the
                        // regular sessions again.
                        inClassSessions = modelSession.data
                        setSessions(currentDay)
                    }
                    is Result.Error -> {
                        view.setEmptyVisible(true)
                        view.setSessionsLoading(false)
                        view.showError(modelSession.error.message)
                    }
                }
            }
        } else {
            view.setEmptyVisible(true)
            view.setSessionsLoading(false)
            view.showNetworkError()
        }
    }

    /**
     * Stops pending requests and disconnects all signals, so no callback reaches the view after it
     * is gone.
     */
    override fun onDestroy() {
        jobs.complete()
        scope.cancel()
        signals.disableAll()
        classSignal.disable()
    }

    override fun setReportLabel(label: String) {
        reportLabel = label
    }

    override fun setDefaultDateRange() {
        // Option 0 is the last seven days, which matches defaultRangeRes.
        selectDateRange(0)
        refreshSessionCount()
    }

    private fun refreshSessionCount() {
        val startLabel = InteractionDateTimeUtil.formatMonthDayYear(Date(startDate))
        val endLabel = InteractionDateTimeUtil.formatMonthDayYear(Date(endDate))

        view.setDateRange(startLabel, endLabel)

        if (view.isNetworkAvailable()) {
            view.setProgress(true)
            scope.launch {
                val params =
                    "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                            "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                            "&timezone=$timezone"
                when (val modelSession = model.getSessionCount(classId, params)) {
                    is Result.Success -> {
                        view.setSessionCount(modelSession.data as String)
                        // A count of "0" hides the count.
                        view.setSessionCountVisible(modelSession.data != "0")
                    }
                    is Result.Error -> {
                        view.showError(modelSession.error.message)
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    /**
     * For example, className "Maths", label "Week" and type "pdf" give "Maths (Week).pdf", and
     * "csv" gives "Maths (Week).zip". Any other type gives an empty name.
     */
    private fun buildReportFileName(className: String, fileType: String, label: String) =
        when (fileType) {
            "csv" -> "$className ($label).zip"
            "pdf" -> "$className ($label).pdf"
            else -> ""
        }

    /**
     * Options 0 to 3 set the range to end now and start 7, 14 or 30 days back, or daysSince2020
     * days back, keeping the current time of day. Option 1 on the 20th, for example, starts on the
     * 6th. Any other option leaves both dates unchanged.
     */
    private fun selectDateRange(option: Int) {
        val days = when (option) {
            0 -> -7
            1 -> -14
            2 -> -30
            3 -> -InteractionDateTimeUtil.daysSince2020()
            else -> {
                // Any other option is a custom range picked in the calendar
                view.selectRangeOption(option)
                return
            }
        }
        // End and start come from separate clock reads, so the span can differ from whole days by
        // the milliseconds between them.
        endDate = InteractionDateTimeUtil.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        startDate = calendar.timeInMillis
        refreshSessionCount()
    }
}
