/*
 * Runs a classroom's assignment screen: it turns the view's click signals into view actions, loads
 * assignments and counts through AssignmentsModel on coroutines in a Main-dispatcher scope, and
 * downloads reports for a date range. onVisibilityChanged has to run first, because it connects
 * the handlers; each click-listener signal is kept in one CompositeSignal so onPause can disable
 * them together and cancel the shared job. The fields classId and sectionId start from the view
 * and change when the classroom signal brings a new class id, and every list load, count and
 * report request reads them. startDate and endDate hold epoch milliseconds and set the range for
 * count and report queries.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.components.RecyclerViewComponent
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AssignmentsPresenter(val view: AssignmentsContract.View) : AssignmentsContract.Presenter {

    /**
     * Makes every network call this presenter starts: list loads, deletion, counts and the report
     * download through injectedService.
     */
    private val model = AssignmentsModel()
    /**
     * Holds the click-listener signals added in onVisibilityChanged and showAssignments so onPause
     * can switch them off in one call; signals never added here are not reached by disableAll.
     */
    private val signals = CompositeSignal()
    /**
     * Starts as an unconnected Signal so onPause can disable it even if onVisibilityChanged never
     * ran; onVisibilityChanged replaces it with a connected one.
     */
    private var classSignal: Signal<ClassroomDetailPojo?> = Signal()
    /**
     * Set only by the closed list's extendDeadline handler; the UI validation handler sends it to
     * showSubmission, or an empty pojo when it is still null.
     */
    private var selectedAssignment: StudentAssignmentsDataPojo? = null
    /**
     * Starts as null, so a first detail of null gives null == null on the class-id comparison and
     * is ignored.
     */
    private var classroomDetail: ClassroomDetailPojo? = null

    /**
     * Performs coroutines and jobs related to the presenter
     */
    private val job = Job()
    /**
     * Main dispatcher so the view calls made after a suspend call run on the UI thread; every
     * launch is a child of job, so cancelling job stops them all.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // A view made again (back from a screen the list opened) keeps the class its last list was for.
    private var classId = view.getDueDate()
    private var sectionId = view.getSearchText()
    /**
     * Changed only by onTabSelected; it becomes the bracketed part of the report file name.
     */
    private var reportLabel = ""
    /**
     * Matched exactly against "Teacher" and "Parent"; any other value takes the default
     * assignments endpoint.
     */
    private val userRole = view.getTitle()
    /**
     * Copied unchanged into the timezone parameter of the count and report queries.
     */
    private val timezone = view.getDescription()

    private val defaultDateFilter = R.string.lastSevenDays
    /**
     * Both stay 0 until loadAssignments or a range choice sets them, so a query sent earlier
     * formats Date(0), the epoch start.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Holds only the closed assignments, newest first, that showAssignments last received; refresh
     * pages from this list.
     */
    private var assignments = emptyList<StudentAssignmentsDataPojo>()

    init {
        // Registers the presenter at construction, before any other call, so the view has it when
        // it forwards events.
        view.setPresenter(this)
    }

    /**
     * Connects new handlers each time it runs, so a second call adds a second set on top of the
     * first; the visible flag is not read.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        view.hideToolbar()
        view.showNoResults()
        if ("globalProduction".contains("nepal", ignoreCase = false)) {
            view.showSubmitButton()
        }
        if (isIndoBuild()) {
            view.showNextPage()
        }
        view.hideKeyboard()
        view.refreshList()
        view.loadInitialString()
        // setClickListeners returns signals by key; a missing key makes get return null, and that
        // button gets no handler.
        view.setClickListeners().apply {
            get("toggleClosedRV")?.let { signal ->
                signal.connect { view.hideAttachments() }
                signals.signals.add(signal)
            }
            get("newAssignment")?.let { signal ->
                signal.connect { view.hideDetails() }
                signals.signals.add(signal)
            }
            get("closeBottomDialog")?.let { signal ->
                signal.connect { view.hideProgress() }
                signals.signals.add(signal)
            }
            get("normalAssignment")?.let { signal ->
                signal.connect { view.showFeedback(null, view.getDueDate()) }
                signals.signals.add(signal)
            }
            get("deadlineTime")?.let { signal ->
                signal.connect { view.showMessage("Deadline Time") }
                signals.signals.add(signal)
            }
            get("deadlineDate")?.let { signal ->
                signal.connect { view.openDatePicker("Deadline Date") }
                signals.signals.add(signal)
            }
            get("timezone")?.let { signal ->
                signal.connect {
                    // Navigates back first, then opens the search fragment.
                    view.navigateBack()
                    view.openSearchFragment()
                }
                signals.signals.add(signal)
            }
            get("extend")?.let { signal ->
                signal.connect { view.validate() }
                signals.signals.add(signal)
            }
            get("closeExtendDialog")?.let { signal ->
                signal.connect { view.navigateBack() }
                signals.signals.add(signal)
            }
            get("downloadReport")?.let { signal ->
                signal.connect { view.clearList() }
                signals.signals.add(signal)
            }
            get("commitDownload")?.let { signal ->
                signal.connect {
                    // Offline, this only shows the network error and leaves the loading state
                    // unchanged.
                    when (view.isNetworkAvailable()) {
                        true -> {
                            view.setLoading(true)
                            view.showLoader()
                            scope.launch {
                                // The format and the report label are read once at launch, so the
                                // saved name and the success message match even if the tab changes
                                // while the request runs.
                                val format = view.getSubject()
                                val report = reportLabel
                                // Builds a query such as fromDate=…&toDate=…&timezone=…&type=csv,
                                // with both dates formatted day-month-year from the current range.
                                val dateSuffix =
                                    "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                                        "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                                        "&timezone=$timezone&type=$format"
                                try {
                                    val endpoint = model.injectedService.getAssignmentReport(
                                        classId,
                                        dateSuffix
                                    )
                                    // saveResponseBody reports with a Boolean whether it wrote the
                                    // body; false ends in the generic error message.
                                    val downloaded = DownloadUtil.saveResponseBody(
                                        body = endpoint,
                                        filename = buildReportFileName(
                                            code = sectionId,
                                            format = format,
                                            report = report
                                        )
                                    )
                                    if (downloaded) {
                                        val message =
                                            "Downloaded ${buildReportFileName(sectionId, format, report)} successfully."
                                        view.showTitle(message)
                                        view.showPlaceholder()
                                        view.showSubtitle(message)
                                    } else view.showErrorMessage(null, 
                                        "There is an error processing your request, please try again later"
                                    )
                                    // Loading is reset on the success path and in the catch block,
                                    // so the loader state is restored whether the request succeeds
                                    // or fails.
                                    view.setLoading(false)
                                    view.showLoader()
                                } catch (exception: Exception) {
                                    view.showErrorMessage(null, 
                                        "There is an error processing your request, please try again later"
                                    )
                                    view.setLoading(false)
                                    view.showLoader()
                                }
                            }
                        }
                        false -> view.showNetworkError()
                    }
                }
                signals.signals.add(signal)
            }
            get("csv")?.let { signal ->
                signal.connect { view.setHighlighted(true) }
                signals.signals.add(signal)
            }
            get("pdf")?.let { signal ->
                signal.connect { view.setHighlighted(false) }
                signals.signals.add(signal)
            }
            get("openRangeCalendar")?.let { signal ->
                signal.connect {
                    // Passes endDate before startDate; the returned array holds start at index 0
                    // and end at index 1, and a null in either throws at !!. This inner signal is
                    // not added to signals.
                    view.createRangeSignal(endDate, startDate, defaultDateFilter)
                        .connect { dates ->
                            endDate = dates[1]!!
                            startDate = dates[0]!!
                            refreshCounts()
                            // After a custom range, 4 matches no case in selectDateRange, so only
                            // view.setTabPosition(4) runs and the dates just set are kept.
                            selectDateRange(4)
                        }
                }
                signals.signals.add(signal)
            }
            get("closeReportBottomDialog")?.let { signal ->
                signal.connect { view.showPlaceholder() }
                signals.signals.add(signal)
            }
            get("rangeSelection")?.let { signal ->
                signal.connect { selectDateRange(it as Int) }
                signals.signals.add(signal)
            }
        }
        view.getSignal().connect {
            if (it == true) {
                // batchSize and limitReached live on RecyclerViewComponent itself, so this reset
                // of the paging state reaches every list that uses them before the reload.
                RecyclerViewComponent.batchSize = 1
                RecyclerViewComponent.limitReached = false
                onFabClicked()
            }
        }
        // The presenter's own signal, fed by the classroom's, which outlives this view.
        classSignal = Signal<ClassroomDetailPojo?>().also { view.getRefreshSignal().connect(it::emit) }.apply {
            connect {
                // Only a change of class id triggers work. classroomDetail is set to each new
                // detail, so every later detail is compared with the last one received.
                if (classroomDetail?.classId != it?.classId) {
                    classroomDetail = it
                    if (it != null) {
                        // A detail whose classId fails isNotNullValue disables the screen and
                        // clears the view instead of loading.
                        if (it.classId.isNotNullValue()) {
                            view.showClassroomDetail(it)
                            // Both ids come from toString, so later loads and report names use the
                            // new class.
                            classId = it.classId.toString()
                            sectionId = it.className.toString()
                            view.hideMenu()
                            onFabClicked()
                        } else {
                            view.setEnabledState(false)
                            view.hideMenu()
                            view.resetView()
                        }
                    } else {
                        // A null detail after a real one rebuilds the lists from the assignments
                        // and cookies the view kept, then restores the ids the view started with.
                        showAssignments(
                            assignments = view.getAssignments(),
                            studentCookie = view.getStudentCookie(),
                            cookie = view.getCookie()
                        )
                        view.setCheckable(view.isEditable())
                        classId = view.getDueDate()
                        sectionId = view.getSearchText()
                    }
                }
            }
        }
        // The completion signal only closes the open dialog.
        view.getCompletionSignal().connect { view.dismissDialog() }
        // Only the exact role "Teacher" hides the loader here.
        if (userRole == "Teacher") view.hideLoader()
        view.setUiValidations().connect {
            // The deadline is parsed from view.getClassId() and compared with the device clock. Once
            // the deadline has passed, only an error is shown.
            val after =
                Calendar.getInstance().time.after(InteractionDateTimeUtil.parseDateTime(view.getClassId()))
            // Otherwise the selected assignment, or an empty pojo, goes to showSubmission with the
            // same deadline string.
            if (after) view.showSubtitle(view.getStringById(R.string.deadlineError))
            else view.showSubmission(
                selectedAssignment ?: StudentAssignmentsDataPojo(),
                view.getClassId()
            )
        }
    }

    /**
     * Must be called before the view goes away; once job is cancelled, coroutines launched later
     * in this scope do not run, so a new presenter is needed to load again.
     */
    override fun onPause() {
        /**
         * Unsubscribe from all signals and cancel running coroutines
         */
        signals.disableAll()
        // scope.cancel already cancels job, its only Job, so job.cancel after it has no further
        // effect.
        scope.cancel()
        job.cancel()
        // classSignal is not added to signals, so disableAll does not reach it and it has to be
        // turned off here; the classroom's signal stays on for the next view's presenter.
        classSignal.enabled = false
    }

    /**
     * Sets the default range: end is now, start is seven calendar days earlier by Calendar.DATE.
     * Each refreshCounts call shows the range and sends its own count request.
     */
    override fun loadAssignments() {
        endDate = InteractionDateTimeUtil.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -7)
        startDate = calendar.time.time
        refreshCounts()
        refreshCounts()
    }

    override fun onTabSelected(title: String) {
        // Used only at the next report download, where it names the file.
        reportLabel = title
    }

    override fun refresh() {
        // Takes the first batch of the closed list; null or empty shows the empty-state handling,
        // and null items are dropped before display.
        val batch = RecyclerViewComponent.takeFirstBatch(assignments)?.toMutableList()
        if (batch.isNotNullOrEmpty()) view.showAttachments(batch!!.filterNotNull())
        else view.hideEmptyState()
    }

    /**
     * Deletes the assignment with the given id. Success and Error both reload the list through
     * onFabClicked, Error after resetting the view; AuthError does nothing.
     */
    override fun onAssignmentClicked(assignmentId: String) {
        when (view.isNetworkAvailable()) {
            true -> {
                view.hideMenu()
                scope.launch {
                    val response = model.deleteAssignment(assignmentId)
                    when (response) {
                        is Result.Success -> {
                            view.showSuccessMessage(null, view.getStringById(R.string.deleteAssignmentSuccess))
                            onFabClicked()
                        }
                        is Result.Error -> {
                            view.resetView()
                            view.showErrorMessage(null, null)
                            onFabClicked()
                        }
                        is Result.AuthError -> {}
                    }
                }
            }
            false -> view.showNetworkError()
        }
    }

    override fun onFabClicked() {
        // The current ids go to the view before the network check, so the view shows them even
        // when offline; offline nothing is loaded and no error is shown.
        view.showSnackbar(classId)
        view.showWarning(sectionId)
        view.setEnabledState(true)
        when (view.isNetworkAvailable()) {
            true -> {
                scope.launch {
                    // Parent loads by the value of view.getStudentName with the query
                    // class_id=<classId>, for example class_id=42; Teacher and any other role load
                    // by classId alone.
                    val response = when (userRole) {
                        "Parent" -> {
                            val studentId = view.getStudentName()
                            val queries = "class_id=$classId"
                            model.getChildAssignments(studentId, queries)
                        }
                        "Teacher" -> model.getTeacherAssignments(classId)
                        else -> model.getAssignments(classId)
                    }
                    when (response) {
                        is Result.Success -> {
                            val struct = response.data
                            view.setItems(struct.data)
                            // Null cookies become empty SignedCookie objects. The view keeps the
                            // list and both cookies so the null-detail branch can rebuild the
                            // screen without a request.
                            view.setSignedCookie(
                                struct.signedCookie ?: SignedCookie()
                            )
                            view.setCookie(
                                struct.signedCookieSubmission ?: SignedCookie()
                            )
                            showAssignments(
                                assignments = struct.data,
                                studentCookie = struct.signedCookie ?: SignedCookie(),
                                cookie = struct.signedCookieSubmission ?: SignedCookie()
                            )
                        }
                        is Result.Error -> view.showErrorMessage(null, response.error.message)
                        is Result.AuthError -> {}
                    }
                }
            }
            false -> {}
        }
    }

    /**
     * Shows the range as month-day-year, then asks for the count over the same range with
     * day-month-year dates. The count comes back as a string: "3" enables the filter, and only "0"
     * disables it.
     */
    private fun refreshCounts() {
        val start = InteractionDateTimeUtil.formatMonthDayYear(Date(startDate))
        val end = InteractionDateTimeUtil.formatMonthDayYear(Date(endDate))
        view.showConfirmation(start, end)
        when (view.isNetworkAvailable()) {
            true -> {
                scope.launch {
                    val structResponse = model.getAssignmentCount(
                        classId,
                        "fromDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(startDate))}" +
                            "&toDate=${InteractionDateTimeUtil.formatDayMonthYear(Date(endDate))}" +
                            "&timezone=$timezone",
                    )
                    when (structResponse) {
                        is Result.Success -> {
                            view.openUrl(structResponse.data)
                            view.showFilter(structResponse.data != "0")
                        }
                        is Result.Error -> view.showErrorMessage(null, structResponse.error.message)
                        is Result.AuthError -> {}
                    }
                }
            }
            false -> view.showNetworkError()
        }
    }

    /**
     * csv downloads are named .zip and pdf downloads .pdf; any other format gives an empty file
     * name.
     */
    private fun buildReportFileName(code: String, format: String, report: String) = when (format) {
        "csv" -> "$code ($report).zip"
        "pdf" -> "$code ($report).pdf"
        else -> ""
    }

    /**
     * Choices 0 to 3 reset the end to now and move the start back 7, 14 or 30 days, or by
     * InteractionDateTimeUtil.daysSince2020 days, then refresh the counts. For example, 1 sets the
     * start 14 days before now. Any other value only moves the tab and keeps both dates.
     */
    private fun selectDateRange(days: Int) {
        when (days) {
            0 -> {
                endDate = InteractionDateTimeUtil.currentTimeMillis()
                val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
                startDate = calendar.time.time
                refreshCounts()
            }
            1 -> {
                endDate = InteractionDateTimeUtil.currentTimeMillis()
                val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -14) }
                startDate = calendar.time.time
                refreshCounts()
            }
            2 -> {
                endDate = InteractionDateTimeUtil.currentTimeMillis()
                val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -30) }
                startDate = calendar.time.time
                refreshCounts()
            }
            3 -> {
                endDate = InteractionDateTimeUtil.currentTimeMillis()
                val minus = -InteractionDateTimeUtil.daysSince2020()
                val calendar = Calendar.getInstance().apply { add(Calendar.DATE, minus) }
                startDate = calendar.time.time
                refreshCounts()
            }
            else -> view.setTabPosition(days)
        }
    }

    /**
     * Splits the list by exact status strings, newest createdAt first; other statuses appear in
     * neither list. Each call connects new handlers for both lists and adds them to signals.
     */
    fun showAssignments(
        assignments: List<StudentAssignmentsDataPojo>,
        studentCookie: SignedCookie,
        cookie: SignedCookie
    ) {

        val closedAssignments =
            assignments.filter { it.assignmentStatus == "Closed" }.sortedByDescending {
                it.createdAt
            }
        val openAssignments =
            assignments.filter { it.assignmentStatus == "Open" }.sortedByDescending {
                it.createdAt
            }

        view.showRetry()

        view.setOpenAssignments(
            openAssignments,
            studentCookie,
            cookie
        ).apply {
            get("details")?.let { signal ->
                signal.connect {
                    view.displayOpenAssignment(
                        it,
                        studentCookie,
                        cookie
                    )
                }
                signals.signals.add(signal)
            }
            get("submit")?.let { signal ->
                signal.connect {
                    it.apply {
                        when (serviceType) {
                            "INTERNAL" -> {
                                // For INTERNAL work without rich text, status CREATED opens the
                                // closed-assignment screen and any other status asks to resubmit
                                // first.
                                when (richTextAssignment.isNullOrEmpty()) {
                                    true -> {
                                        when (status) {
                                            "CREATED" -> view.displayClosedAssignment(
                                                this,
                                                studentCookie,
                                                cookie
                                            )
                                            else -> view.showResubmitAlertDialog(
                                                this,
                                                studentCookie,
                                                cookie
                                            )
                                        }
                                    }
                                    // INTERNAL work with rich text, and work of any other service
                                    // type, goes to updateAssignment.
                                    false -> view.updateAssignment(this)
                                }
                            }
                            else -> view.updateAssignment(this@apply)
                        }
                    }
                }
                signals.signals.add(signal)
            }
            get("delete")?.let { signal ->
                signal.connect { view.showDeleteAlertDialog(it) }
                signals.signals.add(signal)
            }
            get("teacherReport")?.let { signal ->
                signal.connect {
                    view.showPendingAssignment(
                        it,
                        studentCookie,
                        cookie
                    )
                }
                signals.signals.add(signal)
            }
            get("edit")?.let { signal ->
                signal.connect {
                    it.apply {
                        when (serviceType) {
                            "INTERNAL" -> {
                                when (richTextAssignment.isNullOrEmpty()) {
                                    // The qualifier picks the presenter's classId, not a member of
                                    // the assignment that apply makes the receiver.
                                    true -> view.showFeedback(this, this@AssignmentsPresenter.classId)
                                    false -> view.updateAssignment(this)
                                }
                            }
                            else -> view.updateAssignment(this@apply)
                        }
                    }
                }
                signals.signals.add(signal)
            }
            get("availableInWeb")?.let { signal ->
                signal.connect { view.updateAssignment(it) }
                signals.signals.add(signal)
            }
        }

        // Only closed assignments are kept for refresh; open ones are shown here and not stored.
        this.assignments = closedAssignments

        view.showCount(closedAssignments.size)

        // Only the first batch goes to the closed list here, each item cast to
        // StudentAssignmentsDataPojo; an empty list still passes the not-null check.
        val closedBatch = RecyclerViewComponent.takeFirstBatch(closedAssignments)?.toMutableList()
        if (closedBatch.isNotNullValue()) {
            val showClosedAssignments = view.setClosedAssignments(
                ArrayList(closedBatch!!.map { it as StudentAssignmentsDataPojo }),
                studentCookie,
                cookie
            )

            showClosedAssignments.apply {
                get("details")?.let { signal ->
                    signal.connect {
                        view.displayOpenAssignment(
                            it,
                            studentCookie,
                            cookie
                        )
                    }
                    signals.signals.add(signal)
                }
                get("extendDeadline")?.let { signal ->
                    signal.connect {
                        // The extendDeadline handler stores the assignment before showing its
                        // details, so the later deadline validation submits this one.
                        selectedAssignment = it
                        view.showDetails(it)
                    }
                    signals.signals.add(signal)
                }
                get("closedReport")?.let { signal ->
                    signal.connect {
                        view.showPendingAssignment(
                            it,
                            studentCookie,
                            cookie
                        )
                    }
                    signals.signals.add(signal)
                }
                get("availableInWeb")?.let { signal ->
                    signal.connect { view.updateAssignment(it) }
                    signals.signals.add(signal)
                }
            }
        }

        // An empty closed list sets the refreshing state, and an empty open list enables editing;
        // both checks run independently.
        if (closedAssignments.isEmpty()) view.setRefreshing(true)

        if (openAssignments.isEmpty()) view.setEditEnabled(true)
    }
}
