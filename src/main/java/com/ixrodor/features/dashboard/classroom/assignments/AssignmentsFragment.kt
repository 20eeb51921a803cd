/*
 * Implements the view side of AssignmentsContract as a Fragment. It shows open and closed
 * assignment lists in two RecyclerViews and builds three bottom-sheet dialogs: assignment-type
 * selection, deadline extension and report download. It navigates to detail, submission, report,
 * confirmation and give-assignment screens by passing Bundles. An AssignmentsPresenter is created
 * in onCreateView with this fragment as its view, and the fragment returns Signals and signal maps
 * for clicks, refreshes, validation failures and load-more events. Cookies, the cached list, the
 * class name and id, and whether the closed list is expanded are kept in the ViewModel's
 * SavedStateHandle under KEY_ strings, so they outlive the view.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import com.lanlelio.validator.Validator
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.components.MstDatePicker
import com.ixrodor.components.PickerPositiveCallback
import com.ixrodor.components.ScrollLoadMoreListener
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.timezone.TimezoneDialogFragment
import com.ixrodor.databinding.DownloadReportBottomsheetBinding
import com.ixrodor.databinding.ExtendDeadlineBottomSheetBinding
import com.ixrodor.databinding.FragmentAssignmentsBinding
import com.ixrodor.databinding.SelectAssignmentBottomSheetBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logMessage
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class AssignmentsFragment : Fragment(), AssignmentsContract.View {
    /**
     * Binding for the extend-deadline sheet. It is created by hideKeyboard and cleared in
     * onDestroyView, and getClassId, showDetails and showSubmission read the date, time and
     * time-zone fields from it.
     */
    var extendDeadlineBinding: ExtendDeadlineBottomSheetBinding? = null
    /**
     * Set by showClassroomDetail. clearList shows its className as the report's class and falls
     * back to getSearchText when it or its className is null.
     */
    var classroomDetail: ClassroomDetailPojo? = null
    /**
     * Holds only the closed-list adapter, which setClosedAssignments assigns. showAttachments
     * replaces its items on each page, and the open list's adapter is never stored here.
     */
    var adapter: AssignmentsRecyclerAdapter? = null
    /**
     * Last pojo given to showDetails or showFeedback. showSubmission bundles this field under
     * ASSIGNMENTS, so one of those two must have set it first.
     */
    var studentAssignmentsData: StudentAssignmentsDataPojo? = null
    /**
     * Main screen binding, assigned in onCreateView and set to null in onDestroyView. Every access
     * goes through ?., so view calls made after the view is destroyed change nothing.
     */
    var binding: FragmentAssignmentsBinding? = null
    /**
     * Assigned in onCreateView and can be replaced through setPresenter. The private setter keeps
     * other classes from writing it directly.
     */
    var presenter: AssignmentsContract.Presenter? = null
        private set
    /**
     * Assignment-type selection sheet, assigned only by hideToolbar. hideProgress, hideDetails and
     * showFeedback use it without an initialization check, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Extend-deadline sheet, assigned only by hideKeyboard. navigateBack and showDetails require
     * that call to have run.
     */
    lateinit var extendDeadlineDialog: BottomSheetDialog
    /**
     * Report download sheet, assigned only by refreshList. clearList and showPlaceholder need
     * refreshList to have run first.
     */
    lateinit var downloadReportDialog: BottomSheetDialog
    var downloadReportBinding: DownloadReportBottomsheetBinding? = null
    /**
     * Created by setUiValidations. validate throws if that has not been called first.
     */
    lateinit var validator: Validator
    var selectAssignmentBinding: SelectAssignmentBottomSheetBinding? = null
    /**
     * Passed to the time picker when it is built, and the picked hour and minute are written back
     * into it. It therefore holds the last chosen time for as long as the fragment lives.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Scoped to this fragment, so its savedStateHandle survives view recreation. Every KEY_ string
     * read or written below lives there.
     */
    val viewModel: AssignmentsViewModel by viewModels()

    /**
     * Applies localized labels to the main layout, the selection sheet and the report sheet. A
     * sheet whose binding is still null is skipped by ?., so calling this before hideToolbar or
     * refreshList leaves that sheet without labels.
     */
    override fun loadInitialString() {
        binding?.btnNewAssignment?.text =
            getLocalizedString(context, R.string.giveNewAssignments, null)
        binding?.tvOpenAssignments?.let {
            ApiUtils.setAssignmentsText(this, R.string.openAssignment, null, it)
        }
        binding?.tvClosedAssignments?.let {
            ApiUtils.setAssignmentsText(this, R.string.closedAssignment, null, it)
        }
        binding?.tvNoCloseAssignments?.let {
            ApiUtils.setAssignmentsText(this, R.string.noCloseAssignments, null, it)
        }
        binding?.tvNoNotice?.let {
            ApiUtils.setAssignmentsText(this, R.string.noNotice, null, it)
        }
        binding?.tvNoOpenAssignments?.let {
            ApiUtils.setAssignmentsText(this, R.string.noOpenAssignments, null, it)
        }
        selectAssignmentBinding?.tvBottomTitle?.let {
            ApiUtils.setAssignmentsText(this, R.string.selectAssignment, null, it)
        }
        selectAssignmentBinding?.tvNormalAssignment?.let {
            ApiUtils.setAssignmentsText(this, R.string.normalAssignment, null, it)
        }
        selectAssignmentBinding?.tvIvyAssignment?.let {
            ApiUtils.setAssignmentsText(this, R.string.ivyAssignment, null, it)
        }
        selectAssignmentBinding?.tvEbookAssignment?.let {
            ApiUtils.setAssignmentsText(this, R.string.ebookAssignment, null, it)
        }
        selectAssignmentBinding?.tvSelfAssignment?.let {
            ApiUtils.setAssignmentsText(this, R.string.selfGradeAssignment, null, it)
        }
        selectAssignmentBinding?.tvNormalTestpaperAssignment?.let {
            ApiUtils.setAssignmentsText(this, R.string.normalTestPaperAssignment, null, it)
        }
        // All five "only on web" chips receive the same onlyOnWeb label.
        selectAssignmentBinding?.normalChip?.text =
            getLocalizedString(context, R.string.onlyOnWeb, null)
        selectAssignmentBinding?.ivyChip?.text =
            getLocalizedString(context, R.string.onlyOnWeb, null)
        selectAssignmentBinding?.selfChip?.text =
            getLocalizedString(context, R.string.onlyOnWeb, null)
        selectAssignmentBinding?.normalTestChip?.text =
            getLocalizedString(context, R.string.onlyOnWeb, null)
        selectAssignmentBinding?.ebookChip?.text =
            getLocalizedString(context, R.string.onlyOnWeb, null)
        downloadReportBinding?.reportFormatText?.let {
            ApiUtils.setAssignmentsText(this, R.string.reportFormat, null, it)
        }
        downloadReportBinding?.csvCheckBox?.text = getLocalizedString(context, R.string.csv, null)
        downloadReportBinding?.pdfCheckBox?.text = getLocalizedString(context, R.string.pdf, null)
        downloadReportBinding?.dateRangeText?.let {
            ApiUtils.setAssignmentsText(this, R.string.dateRange, null, it)
        }
        downloadReportBinding?.noteText?.let {
            ApiUtils.setAssignmentsText(this, R.string.reportNote, null, it)
        }
        downloadReportBinding?.downloadButton?.text =
            getLocalizedString(context, R.string.downloadReport, null)
        downloadReportBinding?.dateRangeInput?.hint = getLocalizedString(context, R.string.date, null)
    }

    /**
     * Updates the open header with the list size (for example, 3 items formats openAssignment with
     * 3). It then attaches a fresh adapter built from a copy of the list and the ROLE value from
     * getTitle. It returns OpenAssignmentsSignalMap wrapping that same adapter.
     */
    override fun setOpenAssignments(
        list: List<StudentAssignmentsDataPojo>,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ): OpenAssignmentsSignalMap {
        binding?.tvOpenAssignments?.text =
            getLocalizedFormattedString(context, R.string.openAssignment, list.size)
        val recyclerView = binding?.rvOpenAssignments
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // toMutableList makes a new list, so the adapter does not share the caller's collection.
        val openAdapter = AssignmentsRecyclerAdapter(list.toMutableList(), getTitle(), signedCookie, requireActivity())
        recyclerView?.adapter = openAdapter
        // Hides the "no open assignments" card, since the list just shown replaces it.
        setEditEnabled(false)
        return OpenAssignmentsSignalMap(openAdapter)
    }

    override fun getStringById(res: Int): String {
        return getLocalizedString(context, res, null)
    }

    /**
     * Dismisses the selection sheet, not a progress view.
     */
    override fun hideProgress() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Builds a MaterialDatePicker limited by DateValidatorPointForward.now() to today and later,
     * preselected on today in UTC milliseconds. The picked value is handed to
     * DeadlineDateListener.
     */
    override fun openDatePicker(message: String) {
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        val pickerBuilder = MaterialDatePicker.Builder.datePicker()
        pickerBuilder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        pickerBuilder.setPositiveButtonText(getLocalizedString(context, R.string.okay_, null))
        pickerBuilder.setNegativeButtonText(getLocalizedString(context, R.string.cancel, null))
        pickerBuilder.setCalendarConstraints(constraintsBuilder.build())
        pickerBuilder.setTitleText(
            getLocalizedFormattedString(context, R.string.setPicker, "Deadline Date"))
        pickerBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        val picker = pickerBuilder.build()
        picker.show(parentFragmentManager, "Deadline Date")
        // A datePicker selection is a Long of UTC milliseconds, hence the cast before
        // DeadlineDateListener is invoked.
        picker.addOnPositiveButtonClickListener(PickerPositiveCallback(1) { DeadlineDateListener(this)(it as Long) })
    }

    /**
     * Returns the cookie stored by setSignedCookie, or a new empty SignedCookie, so callers never
     * receive null.
     */
    override fun getStudentCookie(): SignedCookie {
        return viewModel.savedStateHandle.get<SignedCookie>("KEY_SIGNED_COOKIE") ?: SignedCookie()
    }

    /**
     * Posts a download notification with the localized "download completed" title and the given
     * message as its body.
     */
    override fun showTitle(message: String) {
        PushNotificationService.showDownloadNotification(
            context,
            getLocalizedString(context, R.string.downloadCompleted, null),
            message
        )
    }

    override fun showSubtitle(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same three bundle keys as displayClosedAssignment and showPendingAssignment. The
     * three differ only in the navigation action, which here opens the assignment detail screen.
     */
    override fun displayOpenAssignment(
        studentAssignmentsPojo: StudentAssignmentsDataPojo,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ) {
        val bundle = Bundle()
        bundle.putSerializable("STUDENT_ASSIGNMENT_DATA", studentAssignmentsPojo)
        bundle.putSerializable("SIGNED_COOKIE", signedCookie)
        bundle.putSerializable("SUBMISSION_SIGNED_COOKIE", submissionSignedCookie)
        findNavController().navigate(
            R.id.action_classroomFragment_to_assignmentDetailFragment, bundle
        )
    }

    /**
     * Same bundle as displayOpenAssignment, but the action leads to the submit-assignments screen.
     */
    override fun displayClosedAssignment(
        studentAssignmentsPojo: StudentAssignmentsDataPojo,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ) {
        val bundle = Bundle()
        bundle.putSerializable("STUDENT_ASSIGNMENT_DATA", studentAssignmentsPojo)
        bundle.putSerializable("SIGNED_COOKIE", signedCookie)
        bundle.putSerializable("SUBMISSION_SIGNED_COOKIE", submissionSignedCookie)
        findNavController().navigate(
            R.id.action_classroomFragment_to_submitAssignmentsFragment,
            bundle
        )
    }

    /**
     * Returns the class name saved by showWarning, or an empty string if none was saved.
     */
    override fun getSearchText(): String {
        return viewModel.savedStateHandle.get<String>("KEY_ASSIGNMENT_CLASS_NAME") ?: ""
    }

    /**
     * Opens TimezoneDialogFragment, and the chosen result goes to SearchResultListener bound to
     * this fragment.
     */
    override fun openSearchFragment() {
        TimezoneDialogFragment(SearchResultListener(this)).show(parentFragmentManager, "DIALOG")
    }

    /**
     * Casts parentFragment directly, so this fragment must be hosted inside ClassroomFragment.
     * Otherwise the cast throws.
     */
    override fun getRefreshSignal(): Signal<ClassroomDetailPojo?> {
        return (parentFragment as ClassroomFragment).subjectSignal
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            context,
            message,
            title
        )
    }

    /**
     * When the closed-list component exists, hides its progress bar and attaches a
     * ScrollLoadMoreListener to the outer svMain scroll view. It then builds and stores a new
     * adapter and hides the "no closed assignments" card. It returns ClosedAssignmentsSignalMap
     * for this fragment.
     */
    override fun setClosedAssignments(
        list: ArrayList<StudentAssignmentsDataPojo>,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ): ClosedAssignmentsSignalMap {
        var closedAssignmentRecyclerView: RecyclerView? = null
        val recyclerViewComponent = binding?.rvClosedAssignments
        if (recyclerViewComponent != null) {
            val scrollView = binding?.svMain
            // The scroll listener passes Any, and only the value true counts as true for
            // ClosedAssignmentRecyclerListener; null or anything else becomes false.
            val loadMoreListener: (Any) -> Unit = { ClosedAssignmentRecyclerListener(this)(it == true) }
            ViewUtil.toggleView(recyclerViewComponent.progressBar, false, false)
            logMessage("Setting items", null)
            val manager = LinearLayoutManager(context)
            closedAssignmentRecyclerView = recyclerViewComponent.recyclerView
            closedAssignmentRecyclerView?.layoutManager = manager
            if (scrollView.isNotNull() && scrollView != null) {
                scrollView.setOnScrollChangeListener(
                    ScrollLoadMoreListener(recyclerViewComponent, loadMoreListener)
                )
            }
        }
        // If rvClosedAssignments is null, the RecyclerView stays null. The adapter is then still
        // created and stored in adapter but is attached to nothing.
        closedAssignmentRecyclerView?.layoutManager = LinearLayoutManager(context)
        val closedAdapter = AssignmentsRecyclerAdapter(list.toMutableList(), getTitle(), signedCookie, requireActivity())
        adapter = closedAdapter
        closedAssignmentRecyclerView?.adapter = closedAdapter
        setRefreshing(false)
        return ClosedAssignmentsSignalMap(this)
    }

    /**
     * Copies the dropdown entry at position into lastDaysInput. Passing false to setText skips the
     * AutoCompleteTextView filter, so the dropdown does not pop open. clearList installs the
     * adapter before calling this.
     */
    override fun setTabPosition(position: Int) {
        downloadReportBinding?.lastDaysInput?.let {
            it.setText(it.adapter?.getItem(position).toString(), false)
        }
    }

    /**
     * Hides only the closed list's progress bar.
     */
    override fun hideEmptyState() {
        binding?.rvClosedAssignments?.let {
            ViewUtil.toggleView(it.progressBar, false, false)
        }
    }

    /**
     * true shows the "no closed assignments" card and false hides it.
     */
    override fun setRefreshing(isRecalled: Boolean) {
        ViewUtil.toggleView(binding?.mcNoClosedAssignments, isRecalled, false)
    }

    /**
     * Opens a time picker titled for the deadline time. On confirm, the chosen hour and minute go
     * into the shared calendar, and the deadline-time field is set in "h:mm aa" form; for example,
     * 14:05 becomes "2:05 PM".
     */
    override fun showMessage(message: String) {
        val pickerContext = context
        val title = getLocalizedFormattedString(context, R.string.setPicker, "Deadline Time")
        val newTimePicker =
            InteractionDateTimeUtil.createTimePicker(
                pickerContext,
                calendar,
                title
            )
        newTimePicker.show(childFragmentManager, "Deadline Time")
        newTimePicker.addOnPositiveButtonClickListener {
            calendar.set(Calendar.HOUR_OF_DAY, newTimePicker.hour)
            calendar.set(Calendar.MINUTE, newTimePicker.minute)
            // SimpleDateFormat uses the default locale here. getClassId later reads this text
            // through a pattern that also contains "h:mm aa", so the two formats need to stay
            // aligned.
            extendDeadlineBinding?.etDeadlineTime?.setText(SimpleDateFormat("h:mm aa").format(calendar.time))
        }
    }

    /**
     * Prepares and opens the report sheet. It closes it if already open, sets the title and class,
     * selects CSV, fills the range dropdown from R.array.rangeDropdown with the first entry
     * chosen, asks the presenter to load assignments, syncs control enabling, then shows the
     * sheet.
     */
    override fun clearList() {
        // downloadReportDialog is lateinit, so refreshList must have assigned it before this line
        // is reached.
        if (downloadReportDialog.isNotNull() && downloadReportDialog.isShowing) {
            downloadReportDialog.dismiss()
        }
        downloadReportBinding?.titleText?.let {
            ApiUtils.setAssignmentsText(this, R.string.assignmentReport, null, it)
        }
        downloadReportBinding?.classText?.text = classroomDetail?.className ?: getSearchText()
        setHighlighted(true)
        if (context.isNotNull()) {
            val adapterContext = context!!
            val rangeAdapter =
                ArrayAdapter(
                    adapterContext,
                    R.layout.spinner_item,
                    getLocalizedStringArray(R.array.rangeDropdown, context)
                )
            // The dropdown receives its adapter before the first entry is selected, because
            // setTabPosition reads items through it.
            downloadReportBinding?.lastDaysInput?.setAdapter(rangeAdapter)
            downloadReportBinding?.lastDaysInput?.isEnabled = true
            downloadReportBinding?.lastDaysInput?.let {
                it.setText(it.adapter?.getItem(0).toString(), false)
            }
            setTabPosition(0)
        }
        presenter?.loadAssignments()
        // showLoader derives enabled states from the loading overlay's current visibility, so it
        // reflects whatever setLoading last set.
        showLoader()
        downloadReportDialog.show()
    }

    /**
     * Toggles the report sheet's loading overlay, which showLoader then reads to enable or disable
     * the controls.
     */
    override fun setLoading(isLoading: Boolean) {
        ViewUtil.toggleView(downloadReportBinding?.loadingLayout?.root, isLoading, false)
    }

    override fun navigateBack() {
        extendDeadlineDialog.dismiss()
    }

    /**
     * Joins the deadline date and time fields through formatDateTimeString. It then converts the
     * result to a UTC ISO string using the pattern "h:mm aa, d MMM, yyyy", so the joined text must
     * match that pattern.
     */
    override fun getClassId(): String {
        val date = extendDeadlineBinding?.etDeadline?.text.toString()
        val time = extendDeadlineBinding?.etDeadlineTime?.text.toString()
        return InteractionDateTimeUtil.toUtcIsoString(
            InteractionDateTimeUtil.formatDateTimeString(date, time),
            "h:mm aa, d MMM, yyyy"
        )
    }

    /**
     * Stops the swipe spinner and hides the progress bar through resetView, then shows llMain
     * again.
     */
    override fun showRetry() {
        resetView()
        ViewUtil.toggleView(binding?.llMain, true, false)
    }

    /**
     * The network error is anchored to the activity's clMain CoordinatorLayout. If the fragment
     * has no activity, null is passed as the anchor.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Shows a delete confirmation whose message includes the assignment title. Only a true result
     * counts as confirmed when passed to DeleteConfirmListener with the same pojo.
     */
    override fun showDeleteAlertDialog(studentAssignmentsPojo: StudentAssignmentsDataPojo) {
        UserInterfaceUtil.showAlertDialog(
            context,
            getLocalizedString(context, R.string.deleteAssignment, null),
            getLocalizedFormattedString(
                context,
                R.string.deleteAssignmentMessage,
                studentAssignmentsPojo.title
            ),
            getLocalizedString(context, R.string.delete, null),
            ResourceUtil.getDimensionPixels(context, R.color.danger)
        ).connect { DeleteConfirmListener(this, studentAssignmentsPojo)(it == true) }
    }

    /**
     * Builds a new extend-deadline dialog and binding on each call, replacing any earlier ones,
     * and fills its labels and hints. The layout is inflated without a parent because
     * setContentView on the sheet supplies the container. Without a context, nothing is assigned.
     */
    override fun hideKeyboard() {
        if (context.isNotNull()) {
            extendDeadlineDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            extendDeadlineBinding = ExtendDeadlineBottomSheetBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.extend_deadline_bottom_sheet, null, false)
            )
            extendDeadlineBinding?.tvBottomTitle?.let {
                ApiUtils.setAssignmentsText(this, R.string.extendDeadline, null, it)
            }
            extendDeadlineBinding?.tvDeadline?.let {
                ApiUtils.setAssignmentsText(this, R.string.deadlineDate, null, it)
            }
            extendDeadlineBinding?.tvDeadlineTime?.let {
                ApiUtils.setAssignmentsText(this, R.string.deadlineTime, null, it)
            }
            extendDeadlineBinding?.tvTimeZone?.let {
                ApiUtils.setAssignmentsText(this, R.string.timeZone, null, it)
            }
            extendDeadlineBinding?.btnContinue?.text =
                getLocalizedString(context, R.string.continueP, null)
            extendDeadlineBinding?.etDeadline?.hint =
                getLocalizedString(context, R.string.deadlineDate, null)
            extendDeadlineBinding?.etDeadlineTime?.hint =
                getLocalizedString(context, R.string.deadlineTime, null)
            extendDeadlineBinding?.etTimeZone?.hint =
                getLocalizedString(context, R.string.timeZone, null)
            extendDeadlineDialog.setContentView(extendDeadlineBinding!!.root)
        }
    }

    /**
     * Enables or disables pull-to-refresh on swipeRefresh.
     */
    override fun setEnabledState(isActive: Boolean) {
        binding?.swipeRefresh?.isEnabled = isActive
    }

    /**
     * Stores the class name that getSearchText returns and that clearList uses when
     * classroomDetail has no name.
     */
    override fun showWarning(className: String) {
        viewModel.savedStateHandle["KEY_ASSIGNMENT_CLASS_NAME"] = className
    }

    /**
     * Builds a date-range picker from start, end and to, with maxDate set to the current time. It
     * returns a Signal delivering the picked bounds as nullable Longs.
     */
    override fun createRangeSignal(
        start: Long,
        end: Long,
        to: Int
    ): Signal<List<Long?>> {
        return MstDatePicker.buildRangerPicker(
            requireContext(),
            childFragmentManager,
            start,
            end,
            to,
            maxDate = Calendar.getInstance().timeInMillis
        )
    }

    /**
     * Creates a Validator using DeadlineValidations and a FailureSignalListener wrapping a new
     * Signal, and returns that Signal to the caller. It must run before validate.
     */
    override fun setUiValidations(): Signal<Any> {
        val signal = Signal<Any>()
        validator = Validator(
            requireContext(),
            DeadlineValidations(this),
            FailureSignalListener(signal)
        )
        return signal
    }

    /**
     * Smoothly scrolls the main scroll view to y = 1000 pixels.
     */
    override fun dismissDialog() {
        binding?.svMain?.smoothScrollTo(0, 1000)
    }

    /**
     * Hides the eBook option row in the selection sheet.
     */
    override fun showSubmitButton() {
        ViewUtil.toggleView(selectAssignmentBinding?.llEbook, false, false)
    }

    /**
     * Formats the subscriptionPlan string with both arguments. The same text goes into
     * dateRangeInput and is passed to the presenter's onTabSelected.
     */
    override fun showConfirmation(planName: String, planDetail: String) {
        getLocalizedFormattedString(
            context,
            R.string.subscriptionPlan,
            planName,
            planDetail
        ).also {
            downloadReportBinding?.dateRangeInput?.setText(it)
            presenter?.onTabSelected(it)
        }
    }

    /**
     * Reads the closed-list expanded flag written by hideAttachments, defaulting to false when
     * unset.
     */
    override fun isEditable(): Boolean {
        return viewModel.savedStateHandle.get<Boolean>("KEY_CLOSED_VISIBILITY") ?: false
    }

    /**
     * Stores the class id that getDueDate returns.
     */
    override fun showSnackbar(classId: String) {
        viewModel.savedStateHandle["KEY_ASSIGNMENT_CLASS_ID"] = classId
    }

    /**
     * Each element is cast to StudentAssignmentsDataPojo, so any other element type throws
     * ClassCastException. For example, 10 rows shown and a 15-item list give
     * notifyItemRangeInserted(10, 5). With no adapter, nothing happens.
     */
    override fun showAttachments(list: List<Any>) {
        val currentAdapter = adapter
        if (currentAdapter != null) {
            val previousSize = currentAdapter.items.size
            // The adapter's items are replaced by this list, which holds the earlier pages too, so
            // only the rows past the old size are reported as inserted.
            currentAdapter.items = list.map { it as StudentAssignmentsDataPojo }.toMutableList()
            currentAdapter.notifyItemRangeInserted(previousSize, list.size - previousSize)
        }
    }

    /**
     * Toggles the closed list. If visible, it hides the list, shows a down arrow and saves false.
     * Otherwise it shows the list, shows an up arrow and saves true.
     */
    override fun hideAttachments() {
        if (binding?.rvClosedAssignments?.visibility == View.VISIBLE) {
            ViewUtil.toggleView(binding?.rvClosedAssignments, false, false)
            binding?.tvClosedAssignments?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourceUtil.getDrawable(context, R.drawable.ic_arrow_down),
                null
            )
            // The expanded flag is saved only while the fragment is still attached.
            if (!isDetached) {
                viewModel.savedStateHandle["KEY_CLOSED_VISIBILITY"] = false
            }
        } else {
            ViewUtil.toggleView(binding?.rvClosedAssignments, true, false)
            if (!isDetached) {
                viewModel.savedStateHandle["KEY_CLOSED_VISIBILITY"] = true
            }
            binding?.tvClosedAssignments?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourceUtil.getDrawable(context, R.drawable.ic_arrow_up),
                null
            )
        }
    }

    /**
     * Closes the extend sheet, then opens the confirmation screen with EXTEND set to true. It
     * passes the stored studentAssignmentsData, the given deadline, and the time-zone text still
     * held in the extend binding.
     */
    override fun showSubmission(pojo: StudentAssignmentsDataPojo?, deadlineDate: String) {
        navigateBack()
        val bundle = Bundle()
        bundle.putBoolean("EXTEND", true)
        bundle.putSerializable("ASSIGNMENTS", studentAssignmentsData)
        bundle.putString("Deadline Date", deadlineDate)
        // navigateBack only dismisses the dialog and does not clear extendDeadlineBinding, so the
        // time-zone field can still be read here.
        bundle.putString("TIMEZONE", extendDeadlineBinding?.etTimeZone?.text.toString())
        findNavController().navigate(
            R.id.action_classroomFragment_to_confirmAssignmentFragment,
            bundle
        )
    }

    /**
     * Remembers the pojo, fills the date and time fields from its deadline using the "onlyDate"
     * and "onlyTime" styles, sets its time zone, and opens the extend sheet. hideKeyboard must
     * have built the sheet first.
     */
    override fun showDetails(pojo: StudentAssignmentsDataPojo?) {
        studentAssignmentsData = pojo
        extendDeadlineBinding?.etDeadline?.setText(
            InteractionDateTimeUtil.formatDateByStyle(
                pojo?.deadline,
                "onlyDate"
            )
        )
        extendDeadlineBinding?.etDeadlineTime?.setText(
            InteractionDateTimeUtil.formatDateByStyle(
                pojo?.deadline,
                "onlyTime"
            )
        )
        extendDeadlineBinding?.etTimeZone?.setText(
            pojo?.timeZone
        )
        extendDeadlineDialog.show()
    }

    /**
     * Shows the selection sheet built by hideToolbar.
     */
    override fun hideDetails() {
        bottomSheetDialog.show()
    }

    /**
     * Takes no argument: while the loading overlay is visible, format, download, range and date
     * controls are disabled, and otherwise they are enabled.
     */
    override fun showLoader() {
        val isLoading = downloadReportBinding?.loadingLayout?.root?.visibility == View.VISIBLE
        downloadReportBinding?.reportFormatLayout?.isEnabled = !isLoading
        downloadReportBinding?.reportFormatLayout?.isClickable = !isLoading
        downloadReportBinding?.downloadButton?.isEnabled = !isLoading
        downloadReportBinding?.daysDropdownLayout?.isEnabled = !isLoading
        downloadReportBinding?.dateRangeLayout?.isEnabled = !isLoading
    }

    /**
     * Shows the new-assignment button and the report card.
     */
    override fun hideLoader() {
        ViewUtil.toggleView(binding?.btnNewAssignment, true, false)
        ViewUtil.toggleView(binding?.mcReport, true, false)
    }

    /**
     * Runs the validator with the language saved for the app context.
     */
    override fun validate() {
        validator.validate(requireContext().getSavedLanguage())
    }

    /**
     * Returns the ROLE preference, which both list adapters receive as their second argument.
     */
    override fun getTitle(): String {
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * Maps serviceType to a localized type label, and an unrecognized type yields an empty label.
     * It then shows an info dialog saying the feature is available on the web.
     */
    override fun updateAssignment(studentAssignmentsPojo: StudentAssignmentsDataPojo) {
        val assignmentType = when (studentAssignmentsPojo.serviceType) {
            "IVY" -> getLocalizedString(context, R.string.ivy, null)
            "EBOOK" -> getLocalizedString(context, R.string.eBook, null)
            "INTERNAL" -> getLocalizedString(context, R.string.richText, null)
            "TESTPAPER" -> getLocalizedString(context, R.string.selfGradingTestPaper, null)
            "NORMALTESTPAPER" -> getLocalizedString(context, R.string.normalTestpaper, null)
            else -> ""
        }
        UserInterfaceUtil.showInfoDialog(
            context,
            getLocalizedString(context, R.string.featureInWeb, null),
            getLocalizedFormattedString(context, R.string.submitOnWeb, assignmentType),
            true
        )
    }

    override fun showNoResults() {
    }

    /**
     * Replaces the presenter created in onCreateView.
     */
    override fun setPresenter(presenter: AssignmentsContract.Presenter) {
        this.presenter = presenter
    }

    override fun showPendingAssignment(
        studentAssignmentsPojo: StudentAssignmentsDataPojo,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ) {
        val bundle = Bundle()
        bundle.putSerializable("STUDENT_ASSIGNMENT_DATA", studentAssignmentsPojo)
        bundle.putSerializable("SIGNED_COOKIE", signedCookie)
        bundle.putSerializable("SUBMISSION_SIGNED_COOKIE", submissionSignedCookie)
        findNavController().navigate(
            R.id.action_classroomFragment_to_teacherAssignmentReportFragment,
            bundle
        )
    }

    /**
     * Remembers the pojo and opens the give-assignment screen with it and the class id.
     * hideProgress then dismisses the selection sheet, which needs hideToolbar to have run.
     */
    override fun showFeedback(pojo: StudentAssignmentsDataPojo?, classId: String) {
        val bundle = Bundle()
        studentAssignmentsData = pojo
        bundle.putSerializable("TEACHER_ASSIGNMENT_DATA", pojo)
        bundle.putString("CLASS", classId)
        findNavController().navigate(R.id.action_classroomFragment_to_giveAssignmentFragment, bundle)
        hideProgress()
    }

    /**
     * Stores the submission cookie that getCookie returns.
     */
    override fun setCookie(cookie: SignedCookie?) {
        viewModel.savedStateHandle["KEY_SUBMISSION_SIGNED_COOKIE"] = cookie
    }

    /**
     * The list is written only while attached. getAssignments later reads it back with an
     * unchecked cast to StudentAssignmentsDataPojo.
     */
    override fun setItems(assignments: List<Any>) {
        if (!isDetached) {
            viewModel.savedStateHandle["KEY_ASSIGNMENTS"] = assignments
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
    }

    /**
     * Inside apply, this is the new Signal, which RefreshSignalListener feeds on each
     * pull-to-refresh. Each call replaces the previous refresh listener, and a null binding yields
     * a Signal with no source.
     */
    override fun getSignal(): Signal<Any> {
        return Signal<Any>().apply {
            binding?.swipeRefresh?.setOnRefreshListener(RefreshSignalListener(this, 0))
        }
    }

    /**
     * Inflates the layout, then creates a new presenter for this view and calls
     * onVisibilityChanged(false) on it before returning the root. A presenter is therefore created
     * each time the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAssignmentsBinding.bind(
            inflater.inflate(
                R.layout.fragment_assignments,
                container,
                false
            )
        )
        val assignmentsPresenter = AssignmentsPresenter(this)
        presenter = assignmentsPresenter
        assignmentsPresenter.onVisibilityChanged(false)
        return binding?.root!!
    }

    /**
     * Returns the lower-cased label of the chosen format: the CSV label when its box is checked,
     * otherwise the PDF label. The result depends on the localized csv and pdf strings.
     */
    override fun getSubject(): String {
        return if (downloadReportBinding?.csvCheckBox?.isChecked == true) {
            downloadReportBinding?.csvCheckBox?.text.toString().lowercase()
        } else {
            downloadReportBinding?.pdfCheckBox?.text.toString().lowercase()
        }
    }

    /**
     * Enables or disables the download button. When disabled, it also shows the "no reports" text
     * in the danger colour; when enabled, the text is left for openUrl to set.
     */
    override fun showFilter(isVisible: Boolean) {
        downloadReportBinding?.downloadButton?.isEnabled = isVisible
        if (!isVisible) {
            downloadReportBinding?.availableReportsText?.let {
                ApiUtils.setAssignmentsText(this, R.string.noReports, null, it)
            }
            downloadReportBinding?.availableReportsText?.setTextColor(
                ResourceUtil.getDimensionPixels(context, R.color.danger)
            )
        }
    }

    /**
     * Like getRefreshSignal, this requires ClassroomFragment as the parent.
     */
    override fun getCompletionSignal(): Signal<Any> {
        return (parentFragment as ClassroomFragment).assignmentsTabSignal
    }

    /**
     * The presenter is paused first, while the bindings still exist. Only dialogs that were
     * actually created are dismissed, since checking ::x.isInitialized avoids touching unassigned
     * lateinit fields. The bindings are then dropped before super.onDestroyView.
     */
    override fun onDestroyView() {
        presenter?.onPause()
        if (::bottomSheetDialog.isInitialized) bottomSheetDialog.dismiss()
        if (::extendDeadlineDialog.isInitialized) extendDeadlineDialog.dismiss()
        if (::downloadReportDialog.isInitialized) downloadReportDialog.dismiss()
        binding = null
        selectAssignmentBinding = null
        extendDeadlineBinding = null
        downloadReportBinding = null
        super.onDestroyView()
    }

    /**
     * Returns the CHILD preference value.
     */
    override fun getStudentName(): String {
        return PreferenceUtil.getString(context, "CHILD")
    }

    /**
     * Returns the cookie saved by setCookie, or an empty SignedCookie, never null.
     */
    override fun getCookie(): SignedCookie {
        return viewModel.savedStateHandle.get<SignedCookie>("KEY_SUBMISSION_SIGNED_COOKIE")
            ?: SignedCookie()
    }

    /**
     * Logs the handle's hash code, then returns the cached list, or an empty list when none was
     * stored.
     */
    override fun getAssignments(): List<StudentAssignmentsDataPojo> {
        val handle = viewModel.savedStateHandle
        logMessage(handle.hashCode().toString(), "AssignmentViewModel :: getSubjects")
        return handle.get<List<StudentAssignmentsDataPojo>>("KEY_ASSIGNMENTS") ?: emptyList()
    }

    /**
     * Returns a ClickSignalMap built for this fragment, keyed by string.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>?> {
        return ClickSignalMap(this)
    }

    override fun showClassroomDetail(pojo: ClassroomDetailPojo?) {
        classroomDetail = pojo
    }

    /**
     * Builds a new selection sheet and binding on each call. loadInitialString labels this sheet
     * only if it is called afterwards.
     */
    override fun hideToolbar() {
        if (context.isNotNull()) {
            bottomSheetDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            selectAssignmentBinding = SelectAssignmentBottomSheetBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.select_assignment_bottom_sheet, null, false)
            )
            bottomSheetDialog.setContentView(selectAssignmentBinding!!.root)
        }
    }

    /**
     * Dismisses the report sheet, which refreshList must have created.
     */
    override fun showPlaceholder() {
        downloadReportDialog.dismiss()
    }

    override fun showSuccessMessage(title: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(
            context, title,
            message
        )
    }

    /**
     * Stops the swipe-refresh spinner and hides the full-screen progress bar.
     */
    override fun resetView() {
        binding?.swipeRefresh?.isRefreshing = false
        ViewUtil.toggleView(binding?.progressBar, false, false)
    }

    /**
     * true shows the "no open assignments" card and false hides it.
     */
    override fun setEditEnabled(isActive: Boolean) {
        ViewUtil.toggleView(binding?.mcNoOpenAssignments, isActive, false)
    }

    /**
     * Checks exactly one of the CSV and PDF boxes, so getSubject always finds a single choice.
     */
    override fun setHighlighted(isCsv: Boolean) {
        downloadReportBinding?.csvCheckBox?.isChecked = isCsv
        downloadReportBinding?.pdfCheckBox?.isChecked = !isCsv
    }

    /**
     * Hides the Ivy option row in the selection sheet.
     */
    override fun showNextPage() {
        ViewUtil.toggleView(selectAssignmentBinding?.llIvyAssignment, false, false)
    }

    /**
     * Shows a resubmit confirmation. Only a true result counts as confirmed when passed to
     * ResubmitConfirmListener with the pojo and both cookies.
     */
    override fun showResubmitAlertDialog(
        studentAssignmentsPojo: StudentAssignmentsDataPojo,
        signedCookie: SignedCookie,
        submissionSignedCookie: SignedCookie
    ) {
        UserInterfaceUtil.showAlertDialog(
            context,
            getLocalizedString(context, R.string.confirmResubmit, null),
            getLocalizedString(context, R.string.resubmitMessage, null),
            getLocalizedString(context, R.string.okay_, null),
            ResourceUtil.getDimensionPixels(context, R.color.primary)
        )
            .connect {
                ResubmitConfirmListener(
                    this,
                    studentAssignmentsPojo,
                    signedCookie,
                    submissionSignedCookie
                )(it == true)
            }
    }

    /**
     * Observes RELOAD on this destination's back-stack SavedStateHandle, which a screen returning
     * here can set. The observer is bound to viewLifecycleOwner, so it stops with the view, and
     * only the value true counts as true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("RELOAD")
            ?.observe(viewLifecycleOwner, Observer<Any> { OnViewCreatedObserver(this)(it == true) })
    }

    /**
     * Enters the loading state: shows the progress bar, hides the main content, and hides both
     * empty-state cards.
     */
    override fun hideMenu() {
        ViewUtil.toggleView(binding?.progressBar, true, false)
        ViewUtil.toggleView(binding?.llMain, false, false)
        setEditEnabled(false)
        setRefreshing(false)
    }

    /**
     * Returns the class id saved by showSnackbar, or an empty string if none was saved.
     */
    override fun getDueDate(): String {
        return viewModel.savedStateHandle.get<String>("KEY_ASSIGNMENT_CLASS_ID") ?: ""
    }

    /**
     * Builds a new report sheet and binding on each call. Without a context, downloadReportDialog
     * stays unassigned.
     */
    override fun refreshList() {
        if (context.isNotNull()) {
            downloadReportDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            downloadReportBinding =
                DownloadReportBottomsheetBinding.inflate(LayoutInflater.from(context))
            downloadReportDialog.setContentView(downloadReportBinding?.root!!)
        }
    }

    /**
     * Shows the available-report count in the primary colour, replacing the danger-coloured text
     * that showFilter(false) may have set.
     */
    override fun openUrl(count: String) {
        downloadReportBinding?.availableReportsText?.setTextColor(
            ResourceUtil.getDimensionPixels(context, R.color.primary)
        )
        downloadReportBinding?.availableReportsText?.text =
            getLocalizedFormattedString(
                context,
                R.string.reportsAvailable,
                count
            )
    }

    /**
     * Updates the closed header with count; for example, 4 formats closedAssignment with 4.
     */
    override fun showCount(count: Int) {
        binding?.tvClosedAssignments?.text =
            getLocalizedFormattedString(context, R.string.closedAssignment, count)
    }

    /**
     * Sets the closed list's visibility and arrow like hideAttachments, but does not write
     * KEY_CLOSED_VISIBILITY.
     */
    override fun setCheckable(isCheckable: Boolean) {
        ViewUtil.toggleView(binding?.rvClosedAssignments, isCheckable, false)
        binding?.tvClosedAssignments?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ResourceUtil.getDrawable(context, if (isCheckable) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
            null
        )
    }

    /**
     * Returns the time-zone id from InteractionDateTimeUtil.
     */
    override fun getDescription(): String {
        return InteractionDateTimeUtil.getTimeZoneId()
    }

    /**
     * Stores the cookie that getStudentCookie returns.
     */
    override fun setSignedCookie(cookie: SignedCookie?) {
        viewModel.savedStateHandle["KEY_SIGNED_COOKIE"] = cookie
    }
}
