/*
 * Shows a teacher's task screen in a tab pager: tabs, a refreshable list of either scheduled
 * sessions or assignments, a popup to pick online or in-class sessions, and a bottom sheet to
 * continue a session in a web browser. onCreateView inflates the view binding and builds a
 * TeacherTaskPresenter, which calls back into this fragment through TeacherTaskContract.View.
 * Several of these callbacks do something other than their names suggest, so go by each body.
 * showLoading and hideError create the popup and the bottom sheet, and these must exist before
 * hideLoading, hideEmptyState, showMessage or setClickListeners use them. Lists, clicks and
 * pull-to-refresh go back to the presenter as Signal objects.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment

import android.annotation.SuppressLint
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
import androidx.core.os.bundleOf
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogJoinClassroomBinding
import com.ixrodor.databinding.FragmentTeacherTaskBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Assignment
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Session
import com.ixrodor.features.teacherDashboard.home.taskList.helper.TeacherTaskAssignmentAdapter
import com.ixrodor.features.teacherDashboard.home.taskList.helper.TeacherTaskSessionAdapter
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

class TeacherTaskFragment() : Fragment(), TeacherTaskContract.View {
    // Kept in the arguments, so a fragment the pager recreates still knows its tab
    constructor(liteTeacher: Boolean) : this() { arguments = bundleOf("LITE_TEACHER" to liteTeacher) }
    /**
     * Read through requireArguments, so it throws if the fragment was built with the no-argument
     * constructor and no arguments were set later.
     */
    private val liteTeacher: Boolean get() = requireArguments().getBoolean("LITE_TEACHER")

    private lateinit var presenter: TeacherTaskContract.Presenter
    /**
     * Null until onCreateView; the !! reads below assume the view has been inflated.
     */
    var binding: FragmentTeacherTaskBinding? = null
    /**
     * lateinit: hideError creates it, hideEmptyState shows it and showMessage dismisses it;
     * calling either of those before hideError throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionDialog: BottomSheetDialog
    /**
     * lateinit: showLoading builds it and hideLoading shows it, so hideLoading throws if
     * showLoading has not run.
     */
    private lateinit var popup: PopupMenu
    /**
     * Content of sessionDialog; it stays null until hideError runs with a context, and until then
     * the safe calls on it do nothing.
     */
    private var joinClassroomBinding: DialogJoinClassroomBinding? = null

    /**
     * Upper-cased with Locale.ROOT, so the result does not depend on the device locale's casing
     * rules.
     */
    override val emptyMessage: String
        get() = getLocalizedString(
            context,
            R.string.assignments
        ).uppercase(Locale.ROOT)

    /**
     * Reports the LITE_TEACHER argument as the active flag.
     */
    override fun isActive(): Boolean = liteTeacher

    /**
     * Despite its name, builds the online/in-class popup anchored to tvShowing and gives both
     * items localized titles; hideLoading is what shows it.
     */
    override fun showLoading() {
        popup = PopupMenu(context, binding?.tvShowing)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.session_menu, popup.menu)
        popup.menu?.findItem(R.id.optionInclass)?.title =
            getLocalizedString(context, R.string.inclassSession)
        popup.menu?.findItem(R.id.optionOnline)?.title =
            getLocalizedString(context, R.string.onlineSession)
        popup.setOnMenuItemClickListener { item ->
            // Online titles load the task list, any other the in-class sessions
            binding?.tvShowing?.text = item.title
            // The tapped title is compared with the localized online string; it matches because
            // the online item was titled from that same string above. For example, tapping that
            // item calls onRefresh(true) and then loadTeacherTaskList.
            val online = item.title.toString() == requireContext().getLocalizedString(R.string.onlineSession)
            presenter.onRefresh(online)
            if (online) presenter.loadTeacherTaskList() else presenter.loadInClassTeacherTaskList()
            true
        }
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the dialog while another is already on screen, so repeated failures do not stack
        // dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                message,
                title
            )
        }
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun lockSwipeAndSelectTab() {
        // Runs once the tab layout is attached to the window
        binding?.tabLayout?.doOnAttach {
            // Only a lite teacher with sessions disabled is moved to tab 0 here; in every other
            // case nothing changes.
            if (DashboardFeatureHelper.isSessionDisabled(requireContext()) && liteTeacher) {
                DashboardFeatureHelper.setupTabs(
                    binding!!.contentLayout,
                    binding?.tabLayout,
                    0
                )
            }
        }
    }

    /**
     * getTabAt returns null for an index that does not exist, and joinClassroomBinding is null
     * before hideError, so the safe calls skip those texts.
     */
    override fun loadInitialString() {
        binding?.tabLayout?.getTabAt(0)?.text =
            getLocalizedString(context, R.string.scheduledClass)
        if ((binding?.tabLayout?.childCount ?: 0) > 0){
            binding?.tabLayout?.getTabAt(1)?.text =
                getLocalizedString(context, R.string.assignments)
        }

        binding?.tvNoTask?.text = getLocalizedString(
            context,
            R.string.nothingInYourList
        )
        joinClassroomBinding?.continueText?.text = getLocalizedString(
            context,
            R.string.continueInWebBrowser
        )
        joinClassroomBinding?.browserButton?.text = getLocalizedString(
            context,
            R.string.continueUsingWebBrowser
        )
        binding?.tvShowOnly?.text = getLocalizedString(context, R.string.showOnly)
        // The selector starts on the online label, which matches the popup's online branch.
        binding?.tvShowing?.text = getLocalizedString(context, R.string.onlineSession)
    }

    /**
     * This getter has side effects. Each read styles the tab strip, may select tab 1, queues
     * loadInitialString for attach and returns the signal from setTabLayoutListener, and every
     * read repeats all of this.
     */
    override val assignmentSignal: Signal<String>
        get() = binding!!.run {
            val root = tabLayout.getChildAt(0)
            // The tab layout's first child is its tab strip; when that is a LinearLayout, a
            // divider 2 pixels wide and 0 tall, in the secondary color, is drawn between the tabs.
            if (root is LinearLayout) {
                root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val drawable = GradientDrawable()
                drawable.setColor(getCompatColor(R.color.secondary, context))
                drawable.setSize(2, 0)
                root.dividerDrawable = drawable
            }
            // When LITE_TEACHER is false, tab 1 is set up once the layout is attached;
            // lockSwipeAndSelectTab picks tab 0 in the lite case.
            if (!liteTeacher) {
                binding?.tabLayout?.doOnAttach {
                    DashboardFeatureHelper.setupTabs(
                        binding!!.contentLayout,
                        binding?.tabLayout,
                        1
                    )
                }
            }

            binding?.tabLayout?.doOnAttach {
                loadInitialString()
            }
            tabLayout.setTabLayoutListener()
        }

    /**
     * Despite the name, fills rvTaskList with Session rows and returns that adapter's click
     * signal; createSessionSignal does the same for Assignment rows. Each call replaces the layout
     * manager and the adapter.
     */
    override fun createAssignmentSignal(list: List<Session>): Signal<Any> =
        binding!!.run {
            rvTaskList.run {
                layoutManager = LinearLayoutManager(this@TeacherTaskFragment.context)
                val adapter = TeacherTaskSessionAdapter(list, liteTeacher)
                this.adapter = adapter
                return@run adapter.clickSignal
            }
        }

    override fun createSessionSignal(list: List<Assignment>): Signal<Any> =
        binding!!.run {
            rvTaskList.run {
                layoutManager = LinearLayoutManager(this@TeacherTaskFragment.context)
                val adapter = TeacherTaskAssignmentAdapter(list)
                this.adapter = adapter
                return@run adapter.clickSignal
            }
        }

    /**
     * Opens the link with an ACTION_VIEW intent and then closes the bottom sheet, which must
     * already exist.
     */
    override fun showMessage(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        sessionDialog.dismiss()
    }

    /**
     * Shows either the empty text or the list, never both: true shows rvTaskList and hides
     * tvNoTask, and false does the opposite.
     */
    override fun setSwipeEnabled(value: Boolean) {
        ViewUtil.toggleView(binding?.tvNoTask, !value, false)
        ViewUtil.toggleView(binding?.rvTaskList, value, false)
    }

    /**
     * Whatever value is passed, this shows the refresh layout, the tab layout and mcTab, and hides
     * the progress bar.
     */
    override fun setEmptyState(value: Boolean) {
        ViewUtil.toggleView(binding?.slTodayTask, true, false)
        ViewUtil.toggleView(binding?.progressBar, false, false)
        ViewUtil.toggleView(binding?.tabLayout, true, false)
        ViewUtil.toggleView(binding?.mcTab, true, false)
    }

    /**
     * Shows the continue-in-browser bottom sheet that hideError created.
     */
    override fun hideEmptyState() {
        sessionDialog.show()
    }

    override fun hideRefresh() {
        binding?.slTodayTask?.isRefreshing = false
    }

    /**
     * Shows or hides the session-type selector row.
     */
    override fun setRefreshing(value: Boolean) {
        ViewUtil.toggleView(binding?.llSessionDD, value, false)
    }

    override fun getRefreshSignal(): Signal<Any> {
        val signal = Signal<Any>()
        // Pull-to-refresh on slTodayTask feeds the new signal. Each call replaces the previous
        // listener, so only the most recently returned signal receives refreshes.
        binding?.slTodayTask?.setOnRefreshListener(RefreshSignalListener(signal, 18))
        return signal
    }

    /**
     * true means busy: it shows the loading indicator and disables the browser button; false
     * reverses both.
     */
    override fun setButtonEnabled(value: Boolean) {
        ViewUtil.toggleView(joinClassroomBinding?.loadingLayout?.linearLoadingIndicator, value, false)
        joinClassroomBinding?.browserButton?.isEnabled = !value
    }

    override fun hideLoading() {
        popup.show()
    }

    override fun openSession(session: Session) {
        // The third argument is a fresh random UUID string, so each call builds different
        // notification data.
        val notificationData = UserNotificationDetailPojo(
            session.classId, session.subjectId, UUID.randomUUID().toString(), session.startTime,
            session.sessionType
        )
        val bundle = Bundle().apply {
            putSerializable("NOTIFICATION_DATA", notificationData)
            putString("SUBJECT", session.subjectId.toString())
            putString("CLASS_ID", session.classId.toString())
            putBoolean("SCHEDULE", true)

        }
        findNavController().navigate(R.id.classroomFragment, bundle)
    }

    /**
     * Routing follows the stored ROLE preference: exactly "Teacher" opens
     * teacherAssignmentReportFragment, and any other value, or null, opens
     * assignmentDetailFragment.
     */
    override fun openAssignment(assignment: Assignment) {
        val notificationData = UserNotificationDetailPojo(
            assignmentId = assignment.id,
            assignmentName = assignment.title
        )
        val b = Bundle().apply {
            putBoolean("ASSIGNMENT", true)
            putSerializable("NOTIFICATION_DATA", notificationData)
        }
        findNavController().navigate(
            if (getTitleText() == "Teacher") R.id.teacherAssignmentReportFragment
            else R.id.assignmentDetailFragment,b
        )
    }

    override fun getTitleText(): String? = PreferenceUtil.getString(context, "ROLE")

    /**
     * Despite the name, creates the bottom sheet and inflates its content; with no context
     * attached nothing is created, and the lateinit sessionDialog stays unset.
     */
    @SuppressLint("InflateParams")
    override fun hideError() {
        if (context.isNotNull()) {
            sessionDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            joinClassroomBinding =
                DialogJoinClassroomBinding.inflate(LayoutInflater.from(context))
            sessionDialog.setContentView(joinClassroomBinding!!.root)
        }
    }

    /**
     * Both click signals are built from the views that exist at call time, so onCreateView and
     * hideError must have run first.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = object : HashMap<String, Signal<Any>>() {
        init {
            put("openSession", ViewUtil.createClickSignal(joinClassroomBinding?.browserButton))
            put("openPopup", ViewUtil.createClickSignal(binding?.tvShowing))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentTeacherTaskBinding.inflate(inflater, container, false)
        // A recreated view gets a new presenter, and the previous one is destroyed first so that
        // two presenters never run at once.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = TeacherTaskPresenter(this).apply {
            onCreate()
        }
        return binding?.root
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Whatever is set here is still destroyed and replaced on the next onCreateView.
     */
    override fun setPresenter(presenter: TeacherTaskContract.Presenter) {
        this.presenter = presenter
    }
}
