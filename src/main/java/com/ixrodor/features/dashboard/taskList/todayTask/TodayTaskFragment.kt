/*
 * Shows today's tasks, scheduled sessions and assignments, in one RecyclerView under a tab bar, as
 * the view half of a contract whose TodayTaskPresenter is created in onCreateView and released in
 * onDestroyView. The presenter drives the screen through the contract callbacks, and this class
 * hands back Signals (adapter item clicks, tab selection, pull-to-refresh, button clicks) for the
 * presenter to listen to. Role and child values are read from preferences on each access. Order
 * matters: hideProgress builds the session popup before showEmptyState can show it, and onRetry
 * builds the join bottom sheet before dismissDialog and showToast touch it.
 */
package com.ixrodor.features.dashboard.taskList.todayTask

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogJoinClassroomBinding
import com.ixrodor.databinding.FragmentTodayTaskBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.adapters.TaskAssignmentAdapter
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.adapters.TaskScheduledClassAdapter
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import java.util.Locale
import java.util.UUID

class TodayTaskFragment() : Fragment(), TodayTaskContract.View {

    /** The lite flag travels in the arguments, which a fragment made again from its saved state keeps. */
    constructor(isLite: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("LITE", isLite) }
    }

    /**
     * Read from the arguments on every access, so requireArguments throws if the fragment was
     * created without arguments.
     */
    private val isLite: Boolean get() = requireArguments().getBoolean("LITE")
    private var binding: FragmentTodayTaskBinding? = null
    private lateinit var presenter: TodayTaskContract.Presenter
    private lateinit var sessionDialog: BottomSheetDialog
    private var dialogBinding: DialogJoinClassroomBinding? = null
    private lateinit var popup: PopupMenu

    companion object {
        const val INITIAL_TAB = 0
    }

    /**
     * Tab and dialog labels are set only through the null-safe bindings, so views not yet
     * inflated, such as the dialog before onRetry, are skipped.
     */
    override fun loadInitialString() {
        binding?.tabLayout?.getTabAt(0)?.text =
            getLocalizedString(context, R.string.scheduledClass)
        if ((binding?.tabLayout?.tabCount ?: 0) > 0) {
            binding?.tabLayout?.getTabAt(1)?.text =
                getLocalizedString(context, R.string.assignments)
        }
        dialogBinding?.continueText?.text =
            getLocalizedString(context, R.string.continueInWebBrowser)
        dialogBinding?.browserButton?.text =
            getLocalizedString(context, R.string.continueUsingWebBrowser)
        binding?.tvShowOnly?.text = getLocalizedString(context, R.string.showOnly)
    }

    override fun showEmptyState() {
        // popup is lateinit and is first assigned in hideProgress, so that call must come before
        // this one.
        popup.show()
    }

    override fun showAssignmentDetails(taskAssignmentPojo: TaskAssignmentPojo) {
        val data = UserNotificationDetailPojo(
            subjectId = taskAssignmentPojo.subjectId,
            classRoomId = taskAssignmentPojo.classId,
            assignmentName = taskAssignmentPojo.title,
            assignmentId = taskAssignmentPojo.assignmentId,
            submissionId = taskAssignmentPojo.id
        )
        val bundle = Bundle()
        bundle.putBoolean("ASSIGNMENT", true)
        bundle.putSerializable("NOTIFICATION_DATA", data)
        // emptyMessage holds the stored ROLE preference: the exact string "Teacher" opens the
        // assignment report, and any other role, including an empty one, opens the assignment
        // detail screen.
        when (emptyMessage) {
            "Teacher" -> {
                findNavController().navigate(
                    R.id.teacherAssignmentReportFragment,
                    bundle
                )
            }
            else -> {
                findNavController().navigate(
                    R.id.assignmentDetailFragment,
                    bundle
                )
            }
        }
    }

    override fun showErrorMessage(ineffectivePermission: String?, statusMessage: String?) {
        // Shows the error dialog only when no dialog is already showing, so repeated failures do
        // not stack dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(context, statusMessage, ineffectivePermission)
        }
    }

    override fun hideProgress() {
        // Builds a new PopupMenu anchored to tvShowing on each call, replacing any earlier one.
        popup = PopupMenu(context, binding?.tvShowing)
        popup.menuInflater.inflate(R.menu.session_menu, popup.menu)
        popup.menu?.findItem(R.id.optionInclass)?.title =
            getLocalizedString(context, R.string.inclassSession)
        popup.menu?.findItem(R.id.optionOnline)?.title =
            getLocalizedString(context, R.string.onlineSession)
        popup.setOnMenuItemClickListener { menuItem ->
            binding?.tvShowing?.text = menuItem.title
            // The online choice loads the sessions, any other the in-class sessions.
            if (menuItem.title.toString() == getLocalizedString(context, R.string.onlineSession)) presenter.loadSessions(true, isLite)
            else presenter.loadInClassSessions(true, isLite)
            true
        }
    }

    override fun setPresenter(presenter: TodayTaskContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The session dropdown row is visible while isRefreshing is true.
        ViewUtil.toggleView(binding?.llSessionDD, isRefreshing, false)
    }

    override fun showSessionDetails(session: TaskSessionPojo) {
        val data = UserNotificationDetailPojo(
            classRoomId = session.classId,
            subjectId = session.subjectId,
            roomId = UUID.randomUUID().toString(),
            sessionStartDate = session.startTime,
            sessionType = session.sessionType
        )
        val bundle = Bundle()
        bundle.putSerializable("NOTIFICATION_DATA", data)
        bundle.putString("SUBJECT", session.subjectId.toString())
        bundle.putString("CLASS_ID", session.classId.toString())
        bundle.putBoolean("SCHEDULE", true)
        // The session's subject and class ids go both inside the serialized data and as separate
        // string arguments; the SCHEDULE flag is sent as true.
        findNavController().navigate(R.id.classroomFragment, bundle)
    }

    override fun configureForLiteChild() {
        // Tab setup waits until the tab layout is attached to a window, and binding!! then assumes
        // the view has not been destroyed in between.
        binding?.tabLayout?.doOnAttach {
            DashboardFeatureHelper.setupTabs(
                binding!!.contentLayout,
                binding?.tabLayout,
                INITIAL_TAB
            )
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading hides the list container, tabs, no-task text and tab card and shows the progress
        // bar; finishing reverses every one of them.
        if (isLoading) {
            ViewUtil.toggleView(binding?.slTodayTask, false, false)
            ViewUtil.toggleView(binding?.progressBar, true, false)
            ViewUtil.toggleView(binding?.tabLayout, false, false)
            ViewUtil.toggleView(binding?.tvNoTask, false, false)
            ViewUtil.toggleView(binding?.mcTab, false, false)
        } else {
            ViewUtil.toggleView(binding?.slTodayTask, true, false)
            ViewUtil.toggleView(binding?.progressBar, false, false)
            ViewUtil.toggleView(binding?.tabLayout, true, false)
            ViewUtil.toggleView(binding?.tvNoTask, true, false)
            ViewUtil.toggleView(binding?.mcTab, true, false)
        }
    }

    override fun configureForLiteStudent() {
        binding?.tabLayout?.doOnAttach {
            // For lite students the tabs are set up only when the session feature is disabled for
            // this context.
            if (DashboardFeatureHelper.isSessionDisabled(requireContext())) {
                DashboardFeatureHelper.setupTabs(
                    binding!!.contentLayout,
                    binding?.tabLayout,
                    INITIAL_TAB
                )
            }
        }
    }

    override fun setSwipeEnabled(isLoading: Boolean) {
        // Shows the loading indicator in the join dialog and disables its browser button while
        // loading, so the link cannot be opened twice.
        ViewUtil.toggleView(dialogBinding?.loadingLayout?.linearLoadingIndicator, isLoading, false)
        dialogBinding?.browserButton?.isEnabled = !isLoading
    }

    override val pageNumber: Int
        get() = PreferenceUtil.getString(context, "CHILD").toInt()
    override val emptyMessage: String
        get() = PreferenceUtil.getString(context, "ROLE")
    override val titleText: String
        get() = getLocalizedString(
            context,
            R.string.assignments
        ).uppercase(Locale.ROOT)
    override val hasMoreItems: Boolean
        get() = isLite

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // The map keys "openSession" and "openPopup" identify the signals. If the dialog or
        // binding is still null, the signal is made for a null view.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openSession", ViewUtil.createClickSignal(dialogBinding?.browserButton))
                put("openPopup", ViewUtil.createClickSignal(binding?.tvShowing))
            }
        }
    }

    override fun onRetry() {
        if (context.isNotNull()) {
            // context!! is checked by the isNotNull test just above. The sheet and its binding are
            // created again on each call, replacing the previous dialog.
            sessionDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            val joinBinding = DialogJoinClassroomBinding.inflate(LayoutInflater.from(context))
            dialogBinding = joinBinding
            sessionDialog.setContentView(joinBinding.root)
        }
    }

    override fun dismissDialog() {
        // Shows the bottom sheet built by onRetry, which must have run first because sessionDialog
        // is lateinit.
        sessionDialog.show()
    }

    override fun setEmptyVisible(visible: Boolean) {
        // visible true shows the task list and hides the no-task text; false does the opposite.
        ViewUtil.toggleView(binding?.tvNoTask, !visible, false)
        ViewUtil.toggleView(binding?.rvTaskList, visible, false)
    }

    override fun submitSessions(lectureList: List<TaskSessionPojo>, showSubject: Boolean): Signal<Any> {
        binding!!.rvTaskList.apply {
            // Each submit installs a new layout manager and adapter, replacing whatever list was
            // shown before, and returns that adapter's click signal.
            layoutManager = LinearLayoutManager(this@TodayTaskFragment.context)
            val sessionAdapter = TaskScheduledClassAdapter(
                lectureList,
                showSubject,
                isLite
            )
            adapter = sessionAdapter
            return sessionAdapter.signal
        }
    }

    override fun submitAssignments(assignments: List<TaskAssignmentPojo>): Signal<Any> {
        binding!!.rvTaskList.apply {
            layoutManager = LinearLayoutManager(this@TodayTaskFragment.context)
            // Assignments reuse the same RecyclerView as sessions, so the last submit decides what
            // is shown.
            val assignmentAdapter = TaskAssignmentAdapter(assignments)
            adapter = assignmentAdapter
            return assignmentAdapter.signal
        }
    }

    override val sessionsSignal: Signal<String>
        get() {
            (binding!!.tabLayout.getChildAt(0) as? LinearLayout)?.run {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val drawable = GradientDrawable()
                drawable.setColor(
                    getCompatColor(
                        R.color.secondary,
                        context = this@TodayTaskFragment.context
                    ).toInt()
                )
                // The divider drawable is 2 px wide with zero height, so the layout's own height
                // sets how tall it is drawn.
                drawable.setSize(2, 0)
                dividerDrawable = drawable
            }
            // Returns a fresh tab-selection signal from the tab layout on every read of this
            // property.
            return binding!!.tabLayout.setTabLayoutListener()
        }

    override fun refreshList() {
        binding?.slTodayTask?.isRefreshing = false
    }

    /**
     * Opens the link with an ACTION_VIEW intent, then closes the join sheet, which onRetry must
     * already have created.
     */
    override fun showToast(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        sessionDialog.dismiss()
    }

    override val assignmentsSignal: Signal<Boolean>
        get() {
            // Each read makes a new signal and replaces the refresh listener, so only the signal
            // from the latest read receives refresh events.
            val signal = Signal<Boolean>()
            binding?.slTodayTask?.run {
                setOnRefreshListener { signal.emit(true) }
            }
            return signal
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set before the presenter is created, so any view callback made during
        // presenter.onCreate can reach the inflated views.
        binding = FragmentTodayTaskBinding.inflate(inflater, container, false)
        presenter = TodayTaskPresenter(this)
        presenter.onCreate()
        // The selector starts on the online label, matching the online choice in the popup
        // listener.
        binding?.tvShowing?.text = getLocalizedString(context, R.string.onlineSession)
        binding?.tvNoTask?.text = getLocalizedString(context, R.string.nothingInYourList)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is released before the view hierarchy is torn down.
        presenter.onDestroy()
        super.onDestroyView()
    }
}
