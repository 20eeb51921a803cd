/*
 * Drives a parent- or teacher-facing activity report screen. It reads the role and the selected
 * student from the view, then loads the profile, classes, recent activity events and three range
 * summaries (credits, session timing, logins) in coroutines on a main-thread scope, and pushes
 * each result back to the view. Callbacks share presenter state: the date range (startTime is the
 * later bound, endTime the earlier), the chosen class, the class list, the fetched activity result
 * and the teacher's student. Handlers wired by setClickListeners read that state later.
 * onVisibilityChanged is the entry point that resets the range and starts the loads, and onPause
 * tears the scope and signals down.
 */
package com.ixrodor.features.parentDashboard.activity

import android.os.Bundle
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.RecentActivityTempPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.helper.DetailedActivityHelper
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.parentDashboard.home.ParentHomeModel
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.formatDecimal
import com.ixrodor.utils.isCustomBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The init block runs after every property initializer above it, so the scope, models and signal
 * set already exist when the view receives this presenter.
 */
class ParentActivityPresenter constructor(private val view: ParentActivityContract.View) :
    ParentActivityContract.Presenter {

    /**
     * Index of the chosen range: applyRange maps 0 to 3 to 7, 14 and 30 days and all time, and the
     * calendar handler stores 4 for a custom range.
     */
    private var rangeOption = 0
    /**
     * Later bound of the reporting range in epoch millis; each preset sets it to the current time.
     */
    private var startTime: Long = 0
    /**
     * Earlier bound of the range; with a preset it is the current time shifted back by the
     * preset's days, so option 1 puts it fourteen days before now.
     */
    private var endTime: Long = 0
    /**
     * Class shown in the header; setClasses picks it from the list and changeSubject replaces it
     * with pendingClass.
     */
    private var selectedClass: ChildClassPojo? = null
    private lateinit var classes: List<ChildClassPojo>
    /**
     * Last successful detailed-activity response, read later by the openDetailedActivity handler.
     */
    private var activityResult: DetailActivityResultPojo? = null
    /**
     * Set only on the teacher path from saved arguments. Whether it is null decides, throughout
     * the presenter, if request ids come from the selected tab or from this student's userId, and
     * which branch each report handler takes.
     */
    private var selectedStudentIvy: StudentIvyListItem? = null
    /**
     * Teacher-path profile; the teacher branches of the report handlers do nothing until this is
     * loaded.
     */
    private var studentDetail: StudentDetailPojo? = null

    /**
     * Whether the parent's selected child is a lite account; false also when the student is null.
     * It hides subjects and sets the filter inactive.
     */
    private var isLite = false
    /**
     * Copy of the onVisibilityChanged flag that the asynchronous student callback reads through
     * the labelled this.
     */
    private var isRefresh = false
    /**
     * Class picked in the pager but not yet applied; changeSubject commits it.
     */
    private var pendingClass: ChildClassPojo? = null
    /**
     * Stays false through the first menu callback, so that callback only updates the menu and does
     * not reload the screen.
     */
    private var viewCreated = false


    /**
     * Holds the view signals this presenter connects and keeps, so onPause can disable them in one
     * call.
     */
    private val signals = CompositeSignal()

    private val job = Job()
    /**
     * Dispatchers.Main is passed for both dispatcher arguments, so launched requests resume on the
     * main thread where view calls are made.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    private val model = ParentActivityModel()
    private val homeModel = HomeModel()
    private val parentHomeModel = ParentHomeModel()

    private var rangeLabel = R.string.lastSevenDays
    /**
     * Each flag drops to false when its summary request succeeds, and refreshRangeButtons acts
     * only once all three are false. Nothing here sets them back to true, so after the first full
     * load every later success passes that check.
     */
    private var loadingCredit = true
    private var loadingTiming = true
    private var loadingSummary = true

    init {
        view.attachPresenter(this)
    }

    /**
     * Applies the menu state for the current connection once, then registers a click callback that
     * reapplies it with the flag it receives. After the first callback, a connected callback also
     * reruns onVisibilityChanged(false) for a full reload.
     */
    override fun onMenuRefresh() {
        handleMenu(view.isNetworkAvailable())
        view.setOnMenuClick { isConnected ->
            handleMenu(isConnected)
            if (isConnected && viewCreated) {
                onVisibilityChanged(false)
            }
            viewCreated = true
        }
    }

    /**
     * Counts unseen notifications in a coroutine and shows the count on the menu item; onMenuLoad
     * below does the same work.
     */
    override fun onMenuSelect() {
        scope.launch {
            val count = homeModel.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    override fun onMenuLoad() {
        scope.launch {
            val count = homeModel.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    /**
     * Resets the range to seven days, loads summaries, then branches on the role string. A refresh
     * restores lists from the view's saved filter map, and any other call fetches classes and
     * recent activity over the network. Summaries are requested once at the start and once at the
     * end.
     */
    override fun onVisibilityChanged(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        view.loadInitialString()
        view.showLoading()
        setClickListeners()
        // Startup range: startTime is now and endTime is seven days back, the same span applyRange
        // gives option 0.
        startTime = InteractionDateTimeUtil.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        endTime = calendar.timeInMillis
        loadSummaries()
        view.clearSelection()
        // Custom and global builds get the error state, but the loading below continues.
        if (isCustomBuild() || isGlobalBuild()) {
            view.showError()
        }
        // Only the literals Parent and Teacher select a role branch; any other value skips to the
        // list loading.
        val userType = view.getSelectedClassName()
        if (userType == "Parent") {
            val id = view.getSelectedTab()
            // UserUtil resolves the student for the tab id and answers through the callback. A
            // null student still reaches the view as null fields, and its credit becomes the text
            // "null" because toString is called on null.
            UserUtil.getStudent(id, object : UserUtil.Companion.SelectedStudent {
                override fun onStudentSelected(student: ChildDetailPojo?, accessToken: String?) {
                    isLite = student?.isLite == true
                    view.showChildDetails(student)
                    view.showConfirmDialog(
                        student?.studentName,
                        student?.nickname,
                        student?.photoUrl,
                        isLite
                    )
                    if (this@ParentActivityPresenter.isRefresh) {
                        view.setFilterActive(!isLite)
                    }
                    view.showReportDetails(
                        student?.emailAddress,
                        student?.schoolName,
                        student?.address,
                        student?.tutorCredit.toString()
                    )
                    view.showClassName(accessToken)
                }

                override fun onError(errMsg: String?) {
                    view.showErrorMessage(null, errMsg)
                }
            })

            // The ACTIVITY flag is removed before connecting, so this report wiring runs once per
            // flag set in the saved arguments.
            if (!view.isDetailOpen() && view.getSavedArguments()?.getBoolean("ACTIVITY") == true) {
                view.getSavedArguments()?.remove("ACTIVITY")
                // The report signal's own connection is not kept in signals. The close and
                // openFullScreen signals connected inside it are kept, so onPause disables those.
                this.view.getReportSignal().connect {
                    val listeners = view.getClickListeners()
                    // A missing key gives null and its block is skipped.
                    val close = listeners["close"] as Signal<Any?>?
                    close?.run {
                        connect { view.hideBottomDialog() }
                        signals.signals.add(this)
                    }

                    val openFullScreen = listeners["openFullScreen"] as Signal<Any?>?
                    openFullScreen?.run {
                        connect {
                            view.showToast("resources/activity_on_platform.mp4".toNepalUrl())
                        }
                        signals.signals.add(this)
                    }

                }
            }

            // Finds the child whose studentUserId equals the selected tab id in the parent profile
            // and shows its school photo URL. An empty or null child list shows nothing, and no
            // match passes the text "null".
            scope.launch {
                val response = parentHomeModel.loadParentProfile()
                response?.childDetails?.takeIf { it.isNotNullOrEmpty() }?.let {
                    val imgView = it.find { child ->
                        child.studentUserId == view.getSelectedTab()
                    }
                    view.showSubjectTitle(imgView?.schoolPhotoUrl.toString())
                }
            }


        } else if (userType == "Teacher") {
            // Teacher path: the student comes from the STUDENT_PROFILE argument, and without it
            // the id below becomes the text "null".
            selectedStudentIvy =
                view.getSavedArguments()?.getSerializableCompat("STUDENT_PROFILE", StudentIvyListItem::class.java)

            view.showEmptyState()
            val id = selectedStudentIvy?.userId.toString()
            if (view.isNetworkAvailable()) {
                scope.launch {
                    // On success the profile is stored in studentDetail for the teacher branches
                    // of the click handlers. Its guardians are then listed, or the no-guardian
                    // state is shown when there are none.
                    when (val response = model.getStudentInfoForParent(id)) {
                        is Result.Success -> {
                            val student = (response.data)

                            studentDetail = student
                            view.showReportDetails(
                                student?.emailAddress,
                                student?.schoolName,
                                student?.address,
                                student?.tutorCredit.toString()
                            )
                            view.showConfirmDialog(
                                student?.studentName,
                                student?.nickName,
                                student?.photoUrl,
                                false
                            )

                            val result = student?.parentDetail
                            if (result!!.size > 0) {
                                view.showRecentActivities(result)
                            } else {
                                view.showNoGuardian()
                            }
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            // Auth errors are dropped in every request of this presenter; only
                            // plain errors reach showErrorMessage.
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else
                view.showNetworkError()
        }
        // A refresh makes no list request. Activities and classes come from the filter map, and
        // filterIsInstance keeps only elements of the expected type. A missing activities entry
        // shows an empty list, and the saved selectedClass id selects the class again.
        if (isRefresh) {
            val result = view.getFilterMap()
            val activities = result["activities"] as List<*>?
            val classList = result["classes"] as List<*>?

            view.showActivities(activities?.filterIsInstance<RecentActivityTempPojo>().orEmpty())
            view.refreshUi()

            setClasses(
                result["selectedClass"] as Int?,
                classList?.filterIsInstance<ChildClassPojo>()
            )
        } else if (view.isNetworkAvailable()) {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    // The id is the selected tab for a parent and the student's userId for a
                    // teacher, with 0 when that userId is null.
                    val id = when (selectedStudentIvy.isNull()) {
                        true -> view.getSelectedTab()
                        false -> selectedStudentIvy?.userId ?: 0
                    }
                    when (val response =
                        model.fetchClasses(id, selectedStudentIvy.isNotNullOrEmpty())) {
                        is Result.Success -> {
                            // No saved id is passed, so setClasses selects the first class.
                            setClasses(null, response.data)
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else
                view.showNetworkError()
            if (view.isNetworkAvailable()) {
                scope.launch {
                    val id = when (selectedStudentIvy.isNull()) {
                        true -> view.getSelectedTab()
                        false -> selectedStudentIvy?.userId ?: 0
                    }
                    // Activity is requested for today's date, formatted by formatDayMonthYear.
                    when (val response = model.getDetailedActivity(
                        id, InteractionDateTimeUtil.formatDayMonthYear(
                            Date(InteractionDateTimeUtil.currentTimeMillis())
                        )
                    )) {
                        is Result.Success -> {
                            val result = response.data
                            activityResult = result
                            val list = arrayListOf<RecentActivityTempPojo>()
                            // Walks the events of each detail activity in order and stops adding
                            // rows after five; the map results are discarded and only the
                            // iteration matters. Example: two activities with four events each
                            // give the first activity's four events plus the second's first.
                            result.detailActivities.map {
                                it.events.map {
                                    if (list.size < 5) {
                                        val type = it.event?.type
                                        // Credit events count the credits spent, others count their entries
                                        val count =
                                            if (type == "TESTPAPER_CREDITS" || type == "TUTOR_CREDITS") {
                                                // Example: a TUTOR_CREDITS event whose parameters
                                                // carry credits 3, null and 2 counts 5; any other
                                                // event with three parameters counts 3.
                                                it.parameters.sumOf { param ->
                                                    param.creditAmount ?: 0
                                                }
                                            } else {
                                                it.parameters.size
                                            }
                                        // Each row holds the view-formatted type and status
                                        // labels, the count and the raw event type, empty for a
                                        // null event.
                                        list.add(
                                            RecentActivityTempPojo(
                                                view.getFormattedRange(
                                                    DetailedActivityHelper.typeLabel(
                                                        it.event, view.getActivityContext()
                                                    ),
                                                    DetailedActivityHelper.statusLabel(
                                                        it.event, view.getActivityContext()
                                                    )
                                                ),
                                                count,
                                                it.event?.type.orEmpty()
                                            )
                                        )
                                    }
                                }
                            }

                            view.showActivities(list)
                            view.refreshUi()
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            // The UI is refreshed in the error case as well as on success before
                            // the message appears.
                            view.refreshUi()
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else
                view.showNetworkError()
        }
        loadSummaries()
    }

    /**
     * Stores the list, then for a non-empty list chooses the class whose classId equals
     * selectedId, or the first class when no id is given, and updates header, status and filters
     * for it. Example: classIds 4, 9 and 12 with selectedId 9 select the second class, at pager
     * position 1. A selectedId of 7 matches nothing and leaves selectedClass null.
     */
    private fun setClasses(selectedId: Int?, list: List<ChildClassPojo>?) {
        // This must run before the openBelleVo handler reads classes, because the property is
        // lateinit. A null list is stored as empty.
        this.classes = list ?: emptyList()
        view.showClassList(list)
        if (list.isNotNullOrEmpty()) {
            // setRangeEnabled gets false when classes exist and true for an empty list, where
            // hideProgress also ends loading.
            view.setRangeEnabled(false)

            selectedClass = if (selectedId.isNotNull()) {
                list?.find { item -> item.classId == selectedId }
            } else {
                list!![0]
            }
            updateClassUi(selectedClass)
            view.showClass(selectedClass)
            view.showStatus(selectedClass?.className, selectedClass?.subjectName)
            view.setSubjectsVisible(isLite.not())
            // For a teacher the filter is active only while no range is selected. This runs after
            // updateClassUi, so it overrides the isLite value set there.
            if (view.getSelectedClassName() == "Teacher") {
                view.setFilterActive(view.isRangeSelected().not())
            }
            val position = list?.indexOfFirst {
                it.classId == selectedClass?.classId
            } ?: kotlin.run {
                0
            }
            // The pager signal only records the pick in pendingClass, and nothing changes until
            // changeSubject fires; this connection is not kept in signals.
            view.getPageSignal(position, list ?: emptyList<ChildClassPojo>()).connect { picked ->
                pendingClass = picked
            }
            // Listeners are wired again now that classes has been assigned.
            setClickListeners()
        } else {
            view.setRangeEnabled(true)
            view.hideProgress()
        }
    }

    /**
     * When connected, the notification item is connected to hide the detailed view and kept for
     * onPause; when offline the menu is hidden. setMenuVisible receives the negated connection
     * flag.
     */
    private fun handleMenu(isConnected: Boolean) {
        if (isConnected) {
            (view.menuItems["notification"] as Signal<Any?>?)?.let { item ->
                item.connect { view.hideDetailedView() }
                signals.signals.add(item)
            }
        } else {
            view.hideMenu()
        }
        view.setMenuVisible(isConnected.not())
    }

    /**
     * General classes turn refreshing and loading state off. Otherwise an Ivy class sets
     * refreshing on and loading off, and any other class the reverse, with a null class handled as
     * non-Ivy. Example: isGeneralClass false and isIvyClass true give setRefreshing(true) and
     * setLoadingState(false).
     */
    private fun updateClassUi(childClass: ChildClassPojo?) {
        if (childClass?.isGeneralClass == true) {
            view.setRefreshing(false)
            view.setLoadingState(false)
        } else {
            val isIvyClass = childClass?.isIvyClass == true
            view.setRefreshing(isIvyClass)
            view.setLoadingState(!isIvyClass)
        }
        view.setFilterActive(isLite.not())
    }

    /**
     * Completes the job, disables the kept signals, then cancels the scope, so a coroutine later
     * launched through the cancelled scope does not run its body.
     */
    override fun onPause() {
        job.complete()
        signals.disableAll()
        scope.cancel()
    }

    /**
     * Looks up named signals in the view's click-parameter map and connects a handler to each one
     * present, keeping it in signals. Handlers read the presenter fields when they fire, so they
     * see the latest class, activity result and student. This runs from both onVisibilityChanged
     * and setClasses.
     */
    private fun setClickListeners() {
        var signal: Signal<Any?>? = null

        val listeners = view.getClickParams()
        signal = listeners["openRangeDialog"] as Signal<Any?>?
        signal?.run {
            connect {
                // Opens the tab picker at the current option. The chosen index is stored and
                // applied through applyRange, and the recent list is emptied.
                view.getTabSignal(rangeOption).connect { option ->
                    rangeOption = option
                    applyRange(rangeOption)
                    view.showEmptyRecent()
                }
            }
            signals.signals.add(this)
        }

        signal = listeners["openRangeCalendar"] as Signal<Any?>?
        signal?.run {
            connect {
                // The picker returns dates where index 1 becomes the later bound startTime and
                // index 0 the earlier bound endTime. Either bound keeps its old value when its
                // entry is null.
                view.getDateRangeSignal(
                    startTime, endTime, rangeLabel
                ).connect { dates ->
                    startTime = dates[1] ?: startTime
                    endTime = dates[0] ?: endTime
                    loadSummaries()
                    // Summaries already loaded for the new dates; applyRange(4) only switches the
                    // label to the custom range and leaves the times alone.
                    applyRange(4)
                    rangeOption = 4
                }
            }
            signals.signals.add(this)
        }


        signal = listeners["selectClasses"] as Signal<Any?>?
        signal?.run {
            connect { view.hideContent() }
            signals.signals.add(this)
        }
        // The parent path shows subjects for the selected class and list. The teacher path needs
        // studentDetail and does nothing until it has loaded.
        signal = listeners["openBelleVo"] as Signal<Any?>?
        signal?.run {
            connect {
                if (selectedStudentIvy.isNull()) {
                    view.showClassSubjects(selectedClass, classes)
                } else {
                    studentDetail?.let { it1 -> view.showClassDetails(selectedClass, classes, it1) }
                }

            }
            signals.signals.add(this)
        }

        // The next report handlers split the same way: with no teacher student the parent-side
        // view method runs, otherwise the student-specific one runs once studentDetail is loaded.
        signal = listeners["openAssignmentReport"] as Signal<Any?>?
        signal?.run {
            connect {
                if (selectedStudentIvy.isNull()) {
                    view.showNoInternet()
                } else {
                    studentDetail?.let { it1 -> view.showStudent(it1) }
                }
            }

            signals.signals.add(this)
        }
        signal = listeners["openLiveSessionReport"] as Signal<Any?>?
        signal?.run {
            connect {
                if (selectedStudentIvy.isNull()) {
                    view.showDetailedView()
                } else {
                    studentDetail?.let { it1 -> view.showStudentHeader(it1) }
                }
            }
            signals.signals.add(this)
        }
        signal = listeners["openEbookReport"] as Signal<Any?>?
        signal?.run {
            connect {
                if (selectedStudentIvy.isNull()) {
                    view.showNoActivities()
                } else {
                    studentDetail?.let { it1 -> view.showStudentDetails(it1) }
                }
            }
            signals.signals.add(this)

        }
        signal = listeners["openDetailedActivity"] as Signal<Any?>?
        signal?.run {
            connect {
                if (selectedStudentIvy.isNull()) {
                    // A null result is replaced by a new empty DetailActivityResultPojo, so the
                    // view receives an object even before the activity request succeeds.
                    view.showDetailResult(activityResult ?: DetailActivityResultPojo())
                } else {
                    studentDetail?.let { it1 ->
                        view.showTeacherDetailResult(activityResult ?: DetailActivityResultPojo(), it1)
                    }
                }
            }
            signals.signals.add(this)
        }
        signal = listeners["back"] as Signal<Any?>?
        signal?.run {
            connect {
                view.showProgress()
            }
            signals.signals.add(this)
        }

        signal = listeners["closeBottomDialog"] as Signal<Any?>?
        signal?.run {
            connect { view.showDatePicker() }
            signals.signals.add(this)
        }

        // Commits the pager pick if there was one, otherwise keeps the current class, then
        // refreshes header, status and class UI between two showDatePicker calls.
        signal = listeners["changeSubject"] as Signal<Any?>?
        signal?.run {
            connect {
                selectedClass = pendingClass ?: selectedClass
                view.showDatePicker()
                view.showClass(selectedClass)
                view.showStatus(
                    selectedClass?.className, selectedClass?.subjectName
                )
                updateClassUi(selectedClass)
                view.showDatePicker()
            }
            signals.signals.add(this)
        }
    }

    /**
     * Maps the option to a day offset and label: 0, 1 and 2 go back 7, 14 and 30 days, and 3 goes
     * back daysSince2020 days with the empty view shown. Any other value only sets the custom
     * label and returns with the current times. Example: option 2 sets startTime to now and
     * endTime thirty days earlier, then reloads summaries.
     */
    private fun applyRange(rangeOption: Int) {

        val days: Int = when (rangeOption) {
            0 -> {
                rangeLabel = R.string.lastSevenDays
                view.setEmptyVisible(false)
            -7
        }
            1 -> {
                rangeLabel = R.string.lastFourteenDays
                view.setEmptyVisible(false)
                -14
            }
            2 -> {
                rangeLabel = R.string.lastThirtyDays
                view.setEmptyVisible(false)
                -30
            }
            3 -> {
                rangeLabel = R.string.allTime
                view.setEmptyVisible(true)
                -InteractionDateTimeUtil.daysSince2020()
            }
            else -> {
                view.setEmptyVisible(false)
                rangeLabel = R.string.customRange
                view.showTabPosition(rangeLabel)
                return
            }
        }

        startTime = InteractionDateTimeUtil.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        endTime = calendar.timeInMillis

        loadSummaries()
        view.showTabPosition(rangeLabel)
    }

    private fun refreshRangeButtons() {
        // Returns while any summary is still loading. Once all three have succeeded it passes
        // false to setDownloadEnabled, reversing the true set at the start of loadSummaries.
        if (loadingCredit || loadingTiming || loadingSummary) return
        view.setDownloadEnabled(false)
    }

    /**
     * Shows the range, then requests credit, session timing and login summaries in three
     * coroutines, each for the parent or teacher id. Every success updates its view, clears its
     * loading flag and calls refreshRangeButtons.
     */
    private fun loadSummaries() {
        // showMessage receives the earlier bound first and the later bound second.
        view.showMessage(
            InteractionDateTimeUtil.formatMonthDayYear(Date(endTime)),
            InteractionDateTimeUtil.formatMonthDayYear(Date(startTime))
        )

        view.setDownloadEnabled(true)

        // The range never ends before 1 November 2020
        val calendar = Calendar.getInstance()
        calendar.set(2020, Calendar.NOVEMBER, 1)
        // Example: a custom range whose later date falls in March 2020 is sent with 1 November
        // 2020 as its later date. Only the later bound is clamped, and endTime is sent unchanged.
        var start = calendar.time.time
        if (startTime >= start) {
            start = startTime
        }

        if (view.isNetworkAvailable()) {
            // From is the earlier bound and to is the clamped later bound, both formatted
            // day-month-year; the timing and summary requests build the same pair.
            val creditFrom = InteractionDateTimeUtil.formatDayMonthYear(Date(endTime))
            val creditTo = InteractionDateTimeUtil.formatDayMonthYear(Date(start))
            if (view.isNetworkAvailable()) {
                scope.launch {
                    val id = if (selectedStudentIvy.isNull()) {
                        view.getSelectedTab()
                    } else {
                        selectedStudentIvy?.userId ?: 0
                    }
                    when (val response = model.getProfileCreditDetail(creditFrom, creditTo, id)) {
                        is Result.Success -> {
                            val pojo = response.data
                            view.showTitle(
                                pojo.testPaperGenerated.toString(),
                                pojo.creditSpent.toString()
                            )
                            loadingCredit = false
                            refreshRangeButtons()
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else {
                view.showNetworkError()
            }
            val timingFrom = InteractionDateTimeUtil.formatDayMonthYear(Date(endTime))
            val timingTo = InteractionDateTimeUtil.formatDayMonthYear(Date(start))
            if (view.isNetworkAvailable()) {
                scope.launch {
                    val id = if (selectedStudentIvy.isNull()) {
                        view.getSelectedTab()
                    } else {
                        selectedStudentIvy?.userId ?: 0
                    }
                    when (val response = model.getSessionTiming(timingFrom, timingTo, id)) {
                        is Result.Success -> {
                            val pojo = response.data
                            // Divides by 3600.0, turning the values from seconds into hours, with
                            // null counted as 0. Example: timeSpent 5400 gives 1.5, passed to
                            // formatDecimal with two places.
                            val sessionTime = (pojo.timeSpent ?: 0) / 3600.0
                            val averageSessionTime = (pojo.averageSessionTime ?: 0) / 3600.0
                            view.showDateRange(
                                formatDecimal(2, sessionTime),
                                formatDecimal(2, averageSessionTime)
                            )
                            loadingTiming = false
                            refreshRangeButtons()
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else {
                view.showNetworkError()
            }
            val summaryFrom = InteractionDateTimeUtil.formatDayMonthYear(Date(endTime))
            val summaryTo = InteractionDateTimeUtil.formatDayMonthYear(Date(start))
            if (view.isNetworkAvailable()) {
                scope.launch {
                    val id = if (selectedStudentIvy.isNull()) {
                        view.getSelectedTab()
                    } else {
                        selectedStudentIvy?.userId ?: 0
                    }
                    when (val response = model.getStudentSummary(summaryFrom, summaryTo, id)) {
                        is Result.Success -> {
                            val pojo = response.data
                            view.showRange(
                                pojo.loginCount.toString(),
                                pojo.avgLogin.toString()
                            )
                            // lastUpdated is read as minutes before now: the calendar moves back
                            // that many minutes and is shown as date, the word at, then the time.
                            // Example: 90 with the clock at 3:00 PM gives 1:30 PM on the same day.
                            val minutes = pojo.lastUpdated?.toInt() ?: 0

                            val calendarTime = Calendar.getInstance()
                            calendarTime.add(Calendar.MINUTE, -minutes)
                            // One SimpleDateFormat with English month names is reused, and
                            // applyPattern switches it from the date pattern to the time pattern
                            // between the two format calls.
                            val sdf = SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH)
                            val date = sdf.format(calendarTime.time).toString()
                            sdf.applyPattern("h:mm aa")
                            val time = sdf.format(calendarTime.time).toString()
                            val result = "$date at $time"
                            view.showSubject(result)
                            loadingSummary = false
                            refreshRangeButtons()
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.showErrorMessage(null, response.error.message)
                        }
                    }
                }
            } else {
                view.showNetworkError()
            }
        }
    }
}
