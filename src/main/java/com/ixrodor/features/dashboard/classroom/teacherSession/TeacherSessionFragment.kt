/*
 * Acts as the view half of a presenter contract for a classroom's session tab. It shows a week
 * date tab, a list of sessions, and four bottom-sheet dialogs: join in browser, delete session,
 * edit session and download report. In onCreateView it builds a fresh TeacherSessionPresenter.
 * User input goes back to the presenter as maps of Signal objects keyed by strings. The presenter
 * then drives the screen through the setter and show methods. Each dialog and its binding exist
 * only after its create method has run, so the show and dismiss methods depend on that order.
 * Several methods cast parentFragment to ClassroomFragment to reach shared signals, settings and
 * notification data.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.components.MstDatePicker
import com.ixrodor.components.MstDateTab
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.databinding.DeleteSessionBottomsheetBinding
import com.ixrodor.databinding.DialogJoinClassroomBinding
import com.ixrodor.databinding.DownloadReportBottomsheetBinding
import com.ixrodor.databinding.EditSessionBottomsheetBinding
import com.ixrodor.databinding.FragmentClassroomTeacherSessionBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

/**
 * initialArguments is read once, in onCreate, and only to pick up a pending notification. Every
 * dialog field below is lateinit. Calling show or dismiss on one before its create method ran
 * throws UninitializedPropertyAccessException.
 */
class TeacherSessionFragment(private val initialArguments: Bundle? = null) : Fragment(), TeacherSessionContract.View {
    private lateinit var deleteSessionDialog: BottomSheetDialog
    /**
     * Stays null until createDeleteSessionDialog succeeds. Every use goes through a safe call, so
     * earlier writes to it are silently skipped.
     */
    private var deleteSessionBinding: DeleteSessionBottomsheetBinding? = null
    private lateinit var classroomDialog: BottomSheetDialog
    private var joinClassroomBinding: DialogJoinClassroomBinding? = null
    private var presenter: TeacherSessionContract.Presenter? = null
    private var binding: FragmentClassroomTeacherSessionBinding? = null
    /**
     * Filled from the "NOTIFICATION_DATA" entry of initialArguments and returned unchanged by
     * getNotificationData.
     */
    private var pendingNotification: UserNotificationDetailPojo? = null
    private lateinit var downloadReportDialog: BottomSheetDialog
    private var downloadReportBinding: DownloadReportBottomsheetBinding? = null
    private lateinit var editSessionDialog: BottomSheetDialog
    private var editSessionBinding: EditSessionBottomsheetBinding? = null
    /**
     * Written only by showEditSessionDialog and read by navigateToEditSession, so an edit always
     * refers to the session whose dialog was opened last. showDeleteSessionDialog takes its
     * session as a parameter and leaves this field untouched.
     */
    private var selectedSession: ClassroomSessionPojo? = null

    /**
     * Cached copy of the parent's notification data, refreshed on each getClassroomNotification
     * call and then read by applyNotificationWeek.
     */
    private var classroomNotification: UserNotificationDetailPojo? = null
    private var classroomDetail: ClassroomDetailPojo? = null
    /**
     * Inverse of the delete option: true once the "all sessions" checkbox is chosen, false for
     * "only this session". The presenter reads it through isSessionEnabled.
     */
    private var sessionEnabled: Boolean = false

    companion object {
        /**
         * Dropdown position preselected in the preset date-range list each time the report dialog
         * opens.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun setPresenter(presenter: TeacherSessionContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialArguments?.let {
            // The nullable cast lets a bundle without this key leave pendingNotification as null.
            pendingNotification = it.getSerializableCompat("NOTIFICATION_DATA", UserNotificationDetailPojo::class.java) as UserNotificationDetailPojo?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClassroomTeacherSessionBinding.inflate(inflater, container, false)
        // onCreateView can run again on the same fragment instance. The earlier presenter is shut
        // down before a new one bound to this view replaces it, so two presenters never stay
        // subscribed at once.
        presenter?.onDestroy()
        presenter = TeacherSessionPresenter(this)
        presenter?.onCreate()
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroy() {
        // The presenter is released when the fragment is destroyed, not when its view is. A
        // recreated view is covered by the replacement done in onCreateView.
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Dialog bindings are reached through safe calls. Labels for a dialog are filled only if that
     * dialog's create method ran before this call.
     */
    override fun loadInitialString() {
        binding?.tvNoClassesSessions?.text = getLocalizedString(context, R.string.noClassesThisDate, null)
        binding?.tvTeacherCreatesSessions?.text = getLocalizedString(context, R.string.whenTeacherCreates, null)
        binding?.btnNewSession?.text = getLocalizedString(context, R.string.createNewSession, null)
        deleteSessionBinding?.tvBottomTitle?.text = getLocalizedString(context, R.string.deleteSession, null)
        deleteSessionBinding?.tvMessage?.text = getLocalizedString(context, R.string.sureDeleteSession, null)
        deleteSessionBinding?.btnDelete?.text = getLocalizedString(context, R.string.delete, null)
        joinClassroomBinding?.continueText?.text = getLocalizedString(context, R.string.continueInWebBrowser, null)

        joinClassroomBinding?.browserButton?.text = getLocalizedString(context, R.string.continueUsingWebBrowser, null)
        downloadReportBinding?.reportFormatText?.text = getLocalizedString(context, R.string.reportFormat, null)
        downloadReportBinding?.csvCheckBox?.text = getLocalizedString(context, R.string.csv, null)

        downloadReportBinding?.pdfCheckBox?.text = getLocalizedString(context, R.string.pdf, null)
        downloadReportBinding?.dateRangeText?.text = getLocalizedString(context, R.string.dateRange, null)
        downloadReportBinding?.noteText?.text = getLocalizedString(context, R.string.reportNote, null)
        downloadReportBinding?.downloadButton?.text = getLocalizedString(context, R.string.downloadReport, null)
        downloadReportBinding?.dateRangeInput?.hint = getLocalizedString(context, R.string.date, null)
        editSessionBinding?.tvBottomTitle?.text = getLocalizedString(context, R.string.editSession, null)
        editSessionBinding?.btnEdit?.text = getLocalizedString(context, R.string.edit, null)
    }

    override fun createJoinClassroomDialog() {
        if (context.isNotNull()) {
            // If no context is attached, nothing is assigned and the lateinit dialog stays
            // uninitialized.
            classroomDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            joinClassroomBinding = DialogJoinClassroomBinding.inflate(LayoutInflater.from(context))
            classroomDialog.setContentView(joinClassroomBinding!!.root)
        }
    }

    override fun createDownloadReportDialog() {
        if (context.isNotNull()) {
            downloadReportDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            downloadReportBinding = DownloadReportBottomsheetBinding.inflate(LayoutInflater.from(context))
            downloadReportDialog.setContentView(downloadReportBinding!!.root)
        }
    }

    override fun showClassroomDialog() {
        classroomDialog.show()
    }

    /**
     * The keys are the names the presenter uses to look up each click stream. The dialog bindings
     * must already exist, or the matching entries are built from null views. "rangeSelection" is
     * the one item-click stream, taken from the preset range dropdown.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openSession", ViewUtil.createClickSignal(joinClassroomBinding?.browserButton))
                put("closeDeleteDialog", ViewUtil.createClickSignal(deleteSessionBinding?.ivBottomBack))
                put("closeEditDialog", ViewUtil.createClickSignal(editSessionBinding?.ivBottomBack))
                put("closeReportDialog", ViewUtil.createClickSignal(downloadReportBinding?.backIcon))
                put("deleteThisSession", ViewUtil.createClickSignal(deleteSessionBinding?.mcThisSession))
                put("deleteAllSession", ViewUtil.createClickSignal(deleteSessionBinding?.mcAllSession))
                put("editThisSession", ViewUtil.createClickSignal(editSessionBinding?.mcThisSession))
                put("editAllSession", ViewUtil.createClickSignal(editSessionBinding?.mcAllSession))
                put("deleteSession", ViewUtil.createClickSignal(deleteSessionBinding?.btnDelete))
                put("editSession", ViewUtil.createClickSignal(editSessionBinding?.btnEdit))
                put("newSession", ViewUtil.createClickSignal(binding?.btnNewSession))
                put("downloadReport", ViewUtil.createClickSignal(binding?.mcReport))
                put("commitDownload", ViewUtil.createClickSignal(downloadReportBinding?.downloadButton))
                put("csv", ViewUtil.createClickSignal(downloadReportBinding?.csvCard))
                put("pdf", ViewUtil.createClickSignal(downloadReportBinding?.pdfCard))
                put("openRangeCalendar", ViewUtil.createClickSignal(downloadReportBinding?.dateRangeInput))
                put("rangeSelection", ViewUtil.createItemClickSignal(downloadReportBinding?.lastDaysInput))
            }
        }
    }

    override fun getChildId(): Int {
        // The stored value is parsed with toInt, which throws NumberFormatException if the "CHILD"
        // preference is not a whole number.
        return PreferenceUtil.getString(context, "CHILD").toInt()
    }

    override fun getRole(): String {
        return PreferenceUtil.getString(context, "ROLE")
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun getClassroomNotification(): UserNotificationDetailPojo? {
        // A nullable cast: a missing parent gives null, while a parent of any type other than
        // ClassroomFragment throws ClassCastException.
        classroomNotification = (parentFragment as ClassroomFragment?)?.notificationData
        return classroomNotification
    }

    override fun getNotificationData(): UserNotificationDetailPojo? = pendingNotification

    /**
     * Opens the link with ACTION_VIEW and then closes the join dialog. startActivity throws
     * ActivityNotFoundException when no app can handle the URI.
     */
    override fun openLink(link: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(link)
            )
        )
        classroomDialog.dismiss()
    }

    override fun setLoadingVisible(visible: Boolean) {
        ViewUtil.toggleView(downloadReportBinding?.loadingLayout?.root, visible, false)
    }

    override fun setJoinLoading(loading: Boolean) {
        // While loading, the browser button is disabled so the join request cannot be sent twice.
        ViewUtil.toggleView(joinClassroomBinding?.loadingLayout?.linearLoadingIndicator, loading, false)
        joinClassroomBinding?.browserButton?.isEnabled = !loading
    }

    override fun getToday(): String {
        // Returns InteractionDateTimeUtil.getTimeZoneId() unchanged; no date is computed here.
        return InteractionDateTimeUtil.getTimeZoneId()
    }

    override fun getSessionSignal(): Signal<Any> {
        // A non-null cast: this throws if the fragment is not hosted inside a ClassroomFragment.
        return (parentFragment as ClassroomFragment).teacherSessionTabSignal
    }

    override fun getClassroomSignal(): Signal<ClassroomDetailPojo?> {
        return (parentFragment as ClassroomFragment).classSignal
    }

    /**
     * First calls setInteractionEnabled(false), which hides the progress bar and re-enables the
     * date controls. It then hides the empty state and shows the list. A new layout manager and
     * adapter are built on every call, so the returned signals belong to this adapter only. The
     * presenter has to subscribe to them again after each reload.
     */
    override fun setTeacherSessions(chapters: List<ClassroomSessionPojo>): HashMap<String, Signal<Any>> {
        setInteractionEnabled(false)
        setEmptyStateVisible(false)
        setSessionsVisible(true)
        binding!!.rvTeacherSessions.apply {
            layoutManager = LinearLayoutManager(this@TeacherSessionFragment.context)
            val sessionAdapter = TeacherSessionAdapter(
                chapters,
                getRole(),
                requireContext(),
                requireActivity()
            )
            adapter = sessionAdapter
            // This return sits inside apply but leaves setTeacherSessions itself. The keys map
            // each adapter signal to the row action it reports.
            return object : HashMap<String, Signal<Any>>() {
                init {
                    put("classroom", sessionAdapter.actionSignal)
                    put("delete", sessionAdapter.deleteSignal)
                    put("edit", sessionAdapter.editSignal)
                    put("attendance", sessionAdapter.attendanceSignal)
                }
            }
        }
    }

    override fun setReportsCount(count: String) {
        // The text colour is reset to primary because setDownloadEnabled(false) switches this same
        // view to the danger colour.
        downloadReportBinding?.availableReportsText?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.primary)) }
        downloadReportBinding?.availableReportsText?.text = getLocalizedFormattedString(context, R.string.reportsAvailable, *arrayOf(count))
    }

    override fun showErrorMessage(status: String?, message: String?) {
        // Shows a new error only while no other dialog is open, so repeated failures do not stack
        // dialogs.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(context, message, status)
    }

    override fun openDatePicker(
        startDate: Long,
        endDate: Long,
        days: Int
    ): Signal<List<Long?>> {
        // Only the current time in milliseconds is taken from this Calendar; it is passed as the
        // picker's last argument.
        val today = Calendar.getInstance()
        return MstDatePicker.buildRangerPicker(
            requireContext(),
            childFragmentManager,
            startDate,
            endDate,
            days,
            null,
            today.timeInMillis
        )
    }

    /**
     * The flag means "busy": true shows the progress bar and disables the arrows, tabs,
     * new-session button and report card. false does the reverse.
     */
    override fun setInteractionEnabled(enabled: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, enabled, false)
        binding?.dateTab?.apply {
            leftArrow.isEnabled = !enabled
            rightArrow.isEnabled = !enabled
            leftArrow.isClickable = !enabled
            rightArrow.isClickable = !enabled
            // Covers tab positions 0 to 6. getTabAt returns null for a missing position, so a tab
            // layout with fewer tabs is skipped safely.
            for (i in 0..6) {
                tabLayout.getTabAt(i)?.view?.isEnabled = !enabled
            }
        }
        // The empty state is hidden in both branches; only setEmptyStateVisible(true) brings it
        // back.
        setEmptyStateVisible(false)
        binding?.btnNewSession?.isEnabled = !enabled
        binding?.mcReport?.isEnabled = !enabled
        binding?.mcReport?.isClickable = !enabled
    }

    override fun setDownloadEnabled(enabled: Boolean) {
        downloadReportBinding?.downloadButton?.isEnabled = enabled
        // Enabling changes only the button. The available-reports text and its colour are restored
        // later by setReportsCount.
        if (!enabled) {
            downloadReportBinding?.availableReportsText?.text = getLocalizedString(context, R.string.noReports, null)
            downloadReportBinding?.availableReportsText?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.danger)) }
        }
    }

    override fun showWebFeatureDialog() {
        MstWebFeatureDialog(null, null).show(childFragmentManager, "DIALOG")
    }

    override fun setSessionsVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.rvTeacherSessions, visible, false)
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvNoClassesSessions, visible, false)
        // The text is reset because setFreemiumVisibility puts a different message into this same
        // view.
        binding?.tvTeacherCreatesSessions?.text = getLocalizedString(context, R.string.whenTeacherCreates, null)
        // For the "Teacher" role the hint's visibility is left as it was. For every other role it
        // follows the empty state.
        if (getRole() != "Teacher")
            ViewUtil.toggleView(binding?.tvTeacherCreatesSessions, visible, false)
        ViewUtil.toggleView(binding?.ivCalendarSessions, visible, false)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding?.slTeacherSession?.isEnabled = enabled
    }

    override fun setDropdownSelection(itemPosition: Int) {
        downloadReportBinding?.lastDaysInput?.apply {
            val selectedItem = adapter?.getItem(itemPosition)
            // Passing false to setText fills the field without filtering the dropdown list down to
            // that text.
            setText(selectedItem.toString(), false)
        }
    }

    override fun setFreemiumVisibility(visible: Boolean) {
        // The no-classes message is always hidden here. The shared hint view carries the freemium
        // message instead.
        ViewUtil.toggleView(binding?.tvNoClassesSessions, false, false)
        binding?.tvTeacherCreatesSessions?.text = getLocalizedString(context, R.string.featureNotAvailableFreemium, null)
        ViewUtil.toggleView(binding?.tvTeacherCreatesSessions, visible, false)
        ViewUtil.toggleView(binding?.ivCalendarSessions, visible, false)
    }

    /**
     * Order matters here. CSV is checked by default, then the preset adapter is attached with
     * position 0 selected. Next the presenter sets its default date range, and the button states
     * are read from the loading overlay before the sheet is shown.
     */
    override fun showDownloadReportDialog() {
        downloadReportBinding?.titleText?.text = getLocalizedString(context, R.string.sessionReport, null)
        downloadReportBinding?.classText?.text = classroomDetail?.className
        setReportFormatChecked(true)
        if (context.isNotNull()) {
            // Rebuilt on every opening, so the localized preset list follows the current locale.
            val presetRangeAdapter = ArrayAdapter(
                context!!,
                R.layout.spinner_item,
                getLocalizedStringArray(R.array.rangeDropdown, context)
            )

            downloadReportBinding?.lastDaysInput?.apply {
                setAdapter(presetRangeAdapter)
                isEnabled = true
                setText(adapter?.getItem(DEFAULT_INDEX).toString(), false)
            }
            setDropdownSelection(DEFAULT_INDEX)
        }

        // This runs after the dropdown is reset, so the presenter's default range is applied last.
        presenter?.setDefaultDateRange()
        updateReportButtonsState()
        downloadReportDialog.show()
    }

    override fun showDeleteSessionDialog(selectedSession: ClassroomSessionPojo?) {
        deleteSessionBinding?.btnDelete?.isEnabled = true
        // The date of the chosen session's start time fills the "only this session" label.
        deleteSessionBinding?.tvThisSession?.text = getLocalizedFormattedString(context, R.string.onlyThisSession, *arrayOf(InteractionDateTimeUtil.formatDateByStyle(selectedSession?.startTime, "onlyDate")))
        deleteSessionBinding?.tvAllSession?.text = getLocalizedString(context, R.string.allSession, null)
        // The two scope choices appear only for a recurring session. A one-off session, or a null
        // one, gets neither card.
        ViewUtil.toggleView(deleteSessionBinding?.mcAllSession, (selectedSession?.isRecurring == true), false)
        ViewUtil.toggleView(deleteSessionBinding?.mcThisSession, (selectedSession?.isRecurring == true), false)
        // Each opening resets to "only this session", which also makes sessionEnabled false.
        setDeleteOption(true)
        deleteSessionDialog.show()
    }

    /**
     * Keeps the two checkboxes mutually exclusive. For example, option = false checks "all
     * sessions", unchecks "this session" and sets sessionEnabled to true.
     */
    override fun setDeleteOption(option: Boolean) {
        deleteSessionBinding?.checkBoxThisSession?.isChecked = option
        deleteSessionBinding?.checkBoxAllSession?.isChecked = !option
        sessionEnabled = !option
    }

    override fun disableDeleteButton() {
        deleteSessionBinding?.btnDelete?.isEnabled = false
    }

    override fun showNetworkError() {
        // root is asserted non-null, so this throws if it is called while the fragment has no view
        // binding.
        UserInterfaceUtil.showNetworkError(context, binding?.root!!.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun createDeleteSessionDialog() {
        if (context.isNotNull()) {
            deleteSessionDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            // Inflated with no parent, so the layout keeps no parent-derived layout params before
            // it becomes the sheet's content.
            deleteSessionBinding = DeleteSessionBottomsheetBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.delete_session_bottomsheet,
                    null,
                    false
                )
            )
            deleteSessionDialog.setContentView(deleteSessionBinding!!.root)
        }
    }

    override fun createEditSessionDialog() {
        if (context.isNotNull()) {
            editSessionDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            editSessionBinding = EditSessionBottomsheetBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.edit_session_bottomsheet,
                    null,
                    false
                )
            )
            editSessionDialog.setContentView(editSessionBinding!!.root)
        }
    }

    override fun getRefreshSignal(): Signal<Any> {
        // Each call makes a new Signal and installs a new refresh listener. SwipeRefreshLayout
        // holds one listener, so only the latest returned signal receives pull-to-refresh events.
        return Signal<Any>().apply {
            binding?.slTeacherSession?.setOnRefreshListener(RefreshSignalListener(this, 3))
        }
    }

    override fun getSelectedReportFormat(): String {
        // The result is built from the checkbox label, lower-cased with Locale.ROOT. A label of
        // "CSV" gives "csv". If CSV is not checked, the PDF label is used even when neither box is
        // checked.
        return if (downloadReportBinding?.csvCheckBox?.isChecked == true)
            downloadReportBinding?.csvCheckBox?.text.toString().lowercase(Locale.ROOT)
        else downloadReportBinding?.pdfCheckBox?.text.toString().lowercase(Locale.ROOT)
    }

    override fun isSessionEnabled(): Boolean {
        return sessionEnabled
    }

    override fun setClassroomDetail(classroom: ClassroomDetailPojo?) {
        classroomDetail = classroom
    }

    override fun getStringById(id: Int): String {
        return getLocalizedString(context, id, null)
    }

    override fun navigateToAttendanceReport(chapter: ClassroomSessionPojo?, classId: String) {
        val bundle = Bundle()
        bundle.putSerializable("SESSION", chapter)
        // classId is stored with putSerializable here but with putString in the other navigation
        // methods.
        bundle.putSerializable("CLASS", classId)
        val navController = findNavController()
        navController.navigate(R.id.action_classroomFragment_to_attendanceReportFragment, bundle, null)
    }

    override fun navigateToNewSession(classId: String) {
        val bundle = Bundle()
        bundle.putSerializable("SUBJECTS", null)
        bundle.putString("CLASS", classId)
        // Falls back to a default ClassroomSettingPojo when the parent has no settings loaded, so
        // the new-session screen always receives a settings object.
        bundle.putSerializable("SETTINGS",
            (parentFragment as ClassroomFragment).classroomSetting ?: ClassroomSettingPojo())
        val navController = findNavController()
        navController.navigate(R.id.action_classroomFragment_to_newSessionFragment, bundle, null)
    }

    /**
     * GROUP is written up to three times, and the last write wins. The default is "specific". The
     * checked box can override it. A session whose isRecurring is false is always forced to "all".
     * A recurring session with "all sessions" checked ends as sessionEditAll. A null
     * selectedSession keeps whatever the checkboxes chose.
     */
    override fun navigateToEditSession(classId: String) {
        val bundle = Bundle()
        bundle.putSerializable("CLASSROOM", selectedSession)
        bundle.putString("GROUP", getLocalizedString(context, R.string.sessionEditSpecific, null))
        bundle.putString("CLASS", classId)
        if (editSessionBinding?.checkBoxThisSession?.isChecked == true)
            bundle.putString("GROUP", getLocalizedString(context, R.string.sessionEditSpecific, null))
        else if (editSessionBinding?.checkBoxAllSession?.isChecked == true)
            bundle.putString("GROUP", getLocalizedString(context, R.string.sessionEditAll, null))
        if (selectedSession?.isRecurring == false)
            bundle.putString("GROUP", getLocalizedString(context, R.string.sessionEditAll, null))

        // The sheet is closed before navigating, so it does not stay attached over the next
        // screen.
        dismissEditSessionDialog()

        val navController = findNavController()
        navController.navigate(R.id.action_classroomFragment_to_newSessionFragment, bundle, null)
    }

    override fun dismissDownloadReportDialog() {
        downloadReportDialog.dismiss()
    }

    override fun dismissDeleteSessionDialog() {
        deleteSessionDialog.dismiss()
    }

    override fun dismissEditSessionDialog() {
        editSessionDialog.dismiss()
    }

    override fun showDownloadCompleteNotification(message: String) {
        // The title is the localized "download completed" text, and the body is the message
        // supplied by the caller.
        PushNotificationService.showDownloadNotification(context, getLocalizedString(context, R.string.downloadCompleted, null), message)
    }

    override fun showSuccessMessage(status: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(context, status, message)
    }

    override fun showContinueInWebDialog() {
        UserInterfaceUtil.showInfoDialog(
            context,
            getLocalizedString(context, R.string.featureInWeb, null),
            getLocalizedString(context, R.string.continueInWebView, null),
            true
        )
    }

    override fun scrollToTop() {
        binding?.svMain?.smoothScrollTo(0,0)
    }

    override fun stopRefreshing() {
        // Returns the screen to its idle state, then stops the swipe spinner.
        setInteractionEnabled(false)
        binding?.slTeacherSession?.isRefreshing = false
    }

    override fun applyNotificationWeek() {
        // This call also refreshes classroomNotification, which the following lines read.
        if (getClassroomNotification().isNotNull()) {
            val startDate = classroomNotification?.getSessionStartDate()
            if (startDate.isNotNull()) {
                // The presenter gets the session's weekday first, so the day it selects matches
                // the day marked on the tab.
                presenter?.setCurrentDay(InteractionDateTimeUtil.formatDateByStyle(startDate, "weekDay"))
                val date = InteractionDateTimeUtil.parseDateTime(startDate.toString())
                val calendar = Calendar.getInstance()
                // With the week starting on Sunday, setting DAY_OF_WEEK to its minimum moves the
                // calendar back to this week's Sunday. The time of day is kept.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK))

                // Whole weeks between the start of the current week and the session date
                val diff = Date(date.time - calendar.time.time).time / 8.64E7
                // The difference above is in days, since 8.64E7 ms is one day. Integer division by
                // 7 gives whole weeks. A session 10 days after this Sunday gives 10 / 7 = 1, so
                // the tab shifts one week forward. A session 3 days after gives 0, and one in an
                // earlier week gives zero or less, so neither shifts.
                val weekDiff = (diff.roundToInt() / 7)
                if (weekDiff > 0) {
                    binding?.dateTab?.apply {
                        // Moves the tab forward one week per loop; only forward moves happen here.
                        repeat(weekDiff) { shiftWeek(true) }
                        // The presenter loads the week shown, as it does when the arrows shift it.
                        rightArrowSignal.emit(InteractionDateTimeUtil.convertToIsoDate(MstDateTab.formatWeekEdge(this.calendar, true)))
                        // The weekday is marked only after the shifts, so it lands on the week now
                        // shown.
                        setNotificationWeekDate(InteractionDateTimeUtil.formatDateByStyle(startDate, "weekDay"))
                    }
                } else
                    binding?.dateTab?.setNotificationWeekDate(InteractionDateTimeUtil.formatDateByStyle(startDate, "weekDay"))
            }
        }
    }

    override fun setReportFormatChecked(checked: Boolean) {
        // true selects CSV and false selects PDF. The two boxes are always set opposite each
        // other.
        downloadReportBinding?.csvCheckBox?.isChecked = checked
        downloadReportBinding?.pdfCheckBox?.isChecked = !checked
    }

    override fun setEditSessionOption(option: Boolean) {
        editSessionBinding?.checkBoxThisSession?.isChecked = option
        editSessionBinding?.checkBoxAllSession?.isChecked = !option
    }

    override fun updateReportButtonsState() {
        // Enabled state is derived from the loading overlay's visibility, so setLoadingVisible
        // must run before this for the buttons to match.
        val isLoading = downloadReportBinding?.loadingLayout?.root?.visibility == View.VISIBLE
        downloadReportBinding?.dateRangeLayout?.isEnabled = !isLoading
        downloadReportBinding?.dateRangeLayout?.isClickable = !isLoading
        downloadReportBinding?.downloadButton?.isEnabled = !isLoading
        downloadReportBinding?.daysDropdownLayout?.isEnabled = !isLoading
        downloadReportBinding?.dateRangeLayout?.isEnabled = !isLoading
    }

    override fun getDateTabClickListeners(): HashMap<String, Signal<Any>>? {
        // The tab layout is initialized before its listeners are fetched. Returns null when there
        // is no view binding.
        return binding?.dateTab?.apply {
            initializeTabLayout()
        }?.getClickListeners()
    }

    override fun showEmptyState() {
        // Only shows the new-session button and the report card; the empty-state texts are not
        // touched.
        ViewUtil.toggleView(binding?.btnNewSession, true, false)
        ViewUtil.toggleView(binding?.mcReport, true, false)
    }

    override fun showEditSessionDialog(pojo: ClassroomSessionPojo?) {
        // Remembered so that navigateToEditSession can send this session and check whether it
        // repeats.
        selectedSession = pojo
        editSessionBinding?.tvThisSession?.text = getLocalizedFormattedString(context, R.string.onlyThisSession, *arrayOf(InteractionDateTimeUtil.formatDateByStyle(pojo?.startTime, "onlyDate")))
        editSessionBinding?.tvAllSession?.text = getLocalizedString(context, R.string.allSession, null)
        ViewUtil.toggleView(editSessionBinding?.mcAllSession, (pojo?.isRecurring == true), false)
        ViewUtil.toggleView(editSessionBinding?.mcThisSession, (pojo?.isRecurring == true), false)
        // A recurring session gets the "edit repeating session" message, and anything else gets
        // "edit this session".
        val isRecurringText = if (pojo?.isRecurring == true) {
            getLocalizedString(context, R.string.editRepeatSession, null)
        } else {
            getLocalizedString(context, R.string.editThisSession, null)
        }
        editSessionBinding?.tvMessage?.text = isRecurringText
        // Each opening resets the choice to "only this session".
        setEditSessionOption(true)
        editSessionDialog.show()
    }

    override fun setSubscriptionPlan(plan: String, expiryDate: String) {
        val subscriptionInfo = getLocalizedFormattedString(
            context,
            R.string.subscriptionPlan,
            arrayOf(plan, expiryDate)
        )

        // The formatted plan text is written into the date-range field, and the same text is then
        // handed to the presenter as the report label.
        downloadReportBinding?.dateRangeInput?.setText(subscriptionInfo)

        presenter?.setReportLabel(subscriptionInfo)
    }

    override fun showToast(message: String) {
        // Uses the short duration and the fragment's current context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    enum class ReportType {
        csv,
        pdf
    }
}
