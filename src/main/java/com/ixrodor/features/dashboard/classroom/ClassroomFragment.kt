/*
 * Serves as the classroom screen, acting as a passive view for ClassroomPresenter: the presenter
 * is created in onCreateView and drives the screen through the ClassroomContract.View methods
 * here, which toggle views, build spinners and pagers, show dialogs and read or write state.
 * Positions, ids and loaded lists are kept in the ClassroomViewModel's savedStateHandle under
 * string keys so they survive recreation, while role and permission flags come from
 * PreferenceUtil. Input returns to the presenter as Signal objects. Getters such as searchSignal,
 * createSignal, backSignal and showSignal also create and show a dialog, which a matching method
 * later closes.
 */
package com.ixrodor.features.dashboard.classroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.components.ClassJoinedDialog
import com.ixrodor.components.JoinClassDialog
import com.ixrodor.components.SignalTouchListener
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.databinding.FragmentClassroomBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.helper.ClassroomPagerAdapter
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.dashboard.classroom.teacherContent.TeacherContentFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.dashboard.home.assignments.AssignmentsClickMap
import com.ixrodor.features.dashboard.home.assignments.AssignmentsFragment
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.parentDashboard.home.activityPlatfrom.ActivityClassroomFragment
import com.ixrodor.features.teacherDashboard.classroom.helper.TeacherClassroomPagerAdapter
import com.ixrodor.features.teacherDashboard.home.assignment.TeacherAssignmentFragment
import com.ixrodor.features.teacherDashboard.home.studentPerformance.tutorial.ClickListenerMap
import com.ixrodor.features.teacherDashboard.home.studentPerformance.tutorial.TeacherStudentPerformanceTutorialFragment
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ClassroomHelper
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.adjustPagerTouchSlop
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment as ClassroomAssignmentsFragment
import com.ixrodor.ivy.utils.NetworkUtil as IvyNetworkUtil

/**
 * binding is non-null only between onCreateView and onDestroyView, so methods using safe calls do
 * nothing outside that window, while those using binding!! throw there.
 */
class ClassroomFragment : Fragment(), ClassroomContract.View {
    private var binding: FragmentClassroomBinding? = null
    private var presenter: ClassroomContract.Presenter? = null
    /**
     * These four are assigned only when searchSignal, createSignal, backSignal and showSignal are
     * read; any method that touches one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var assignmentDialog: AssignmentsFragment
    private lateinit var classroomDialog: ActivityClassroomFragment
    private lateinit var teacherAssignmentDialog: TeacherAssignmentFragment
    private lateinit var studentPerformanceDialog: TeacherStudentPerformanceTutorialFragment
    /**
     * Filled from the arguments in onCreate; its child id is copied to the CHILD preference in
     * onCreateView, which classId later parses.
     */
    var notificationData: UserNotificationDetailPojo? = null
    private var joinClassDialog: JoinClassDialog? = null
    /**
     * Kept so showMenuItem can detach the previous badge before attaching a new one; it stays null
     * after a zero count.
     */
    private var unreadBadge: BadgeDrawable? = null
    var classroomSetting: ClassroomSettingPojo? = null
    /**
     * Exposed through the getSignal property, while subjectSignal is returned by deleteSignal()
     * and joinSignal by getSignal().
     */
    val classSignal = Signal<ClassroomDetailPojo?>()
    val subjectSignal = Signal<ClassroomDetailPojo?>()
    val joinSignal = Signal<ClassroomDetailPojo?>()
    /**
     * These three are emitted by the tab listeners set up in setStudentPagerAdapter and
     * setTeacherPagerAdapter.
     */
    val teacherSessionTabSignal = Signal<Any>()
    val assignmentsTabSignal = Signal<Any>()
    val teacherContentTabSignal = Signal<Any>()
    private val viewModel: ClassroomViewModel by viewModels()
    /**
     * Main-dispatcher scope, so the callbacks launched from setOnMenuClick run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Dismisses the dialog that the most recent read of backSignal created.
     */
    override fun openSettings() {
        teacherAssignmentDialog.closeGracefully()
    }

    override val isEditMode: Boolean
        get() = DashboardFeatureHelper.isSessionDisabled(requireContext())

    override fun setPresenter(presenter: ClassroomContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Written under KEY_CLASS_POSITION and read back by the RELOAD observer in onViewCreated.
     */
    override fun setPageIndex(position: Int) {
        viewModel.savedStateHandle["KEY_CLASS_POSITION"] = position
    }

    /**
     * This class compares the result with "Teacher", "Parent" and "Student".
     */
    override fun getRoleState(): String = PreferenceUtil.getString(context, "ROLE")

    override fun onDestroy() {
        // onDestroyView also calls onPause, so a full teardown reaches the presenter twice.
        presenter?.onPause()
        super.onDestroy()
    }

    /**
     * A Teacher reads the TEACHER_ASSIGNMENT flag and every other role reads ASSIGNMENTS; an
     * absent flag counts as false.
     */
    override fun hasPermission(): Boolean {
        return PreferenceUtil.getPreferences(context)
            .getBoolean(if (getRoleState() == "Teacher") "TEACHER_ASSIGNMENT" else "ASSIGNMENTS", false)
    }

    override fun onResume() {
        super.onResume()
        // The unchecked cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException.
        val baseActivity = activity as BaseActivity
        // The first visit while the activity is active registers this destination and reloads through the presenter
        if (BaseActivity.isActive && !baseActivity.pendingList.contains(R.id.classroomFragment)) {
            baseActivity.pendingList.add(R.id.classroomFragment)
            // false is the value onCreateView passes when nothing is cached, so this first visit
            // loads as if fresh; every later resume calls onMenuLoad instead.
            presenter?.onVisibilityChanged(false)
        } else presenter?.onMenuLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the serialized notification payload is kept on the fragment; onCreateView and
        // notificationDetail read it from there.
        arguments?.let {
            val notificationTitle = it.getString("NOTIFICATION_TITLE")
            notificationData =
                it.getSerializableCompat("NOTIFICATION_DATA", UserNotificationDetailPojo::class.java)
            val notificationId = it.getInt("NOTIFICATION")
            //notificationData is used in classroom screen
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClassroomBinding.inflate(inflater, container, false)
        // A new presenter is built each time the view is inflated, replacing one passed in through
        // setPresenter.
        presenter = ClassroomPresenter(this)
        // When the notification carries a child id, it is stored as CHILD so that classId returns
        // that child.
        if (notificationData?.getChildId().isNotNullValue())
            PreferenceUtil.putString2(context, "CHILD", notificationData!!.getChildId())
        // ClassroomHelper.enabled is a one-shot flag: when set, it forces the no-cache path and is
        // then cleared. Otherwise the presenter learns whether the view model already holds
        // subjects or classroom details; for example, after recreation with saved subjects it
        // receives true.
        if (ClassroomHelper.enabled) {
            presenter?.onVisibilityChanged(false)
            ClassroomHelper.enabled = false
        } else presenter?.onVisibilityChanged(viewModel.getClassroomSubjects().isNotNullAndNotEmpty() || viewModel.getClassroomDetails().isNotNullAndNotEmpty())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.onMenuRefresh()
        val toolbar = binding?.mstToolbar?.toolbar
        (activity as AppCompatActivity).setSupportActionBar(
            toolbar
        )
        // Another destination can set RELOAD on this back-stack entry; on true, the presenter
        // reselects the class tab saved under KEY_CLASS_POSITION, or -1 if none was saved.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "RELOAD"
        )?.observe(viewLifecycleOwner) {
            if (it)
                presenter?.setClassroomTab(viewModel.savedStateHandle.get<Int>("KEY_CLASS_POSITION") ?: -1)
        }
        binding?.vpClassroom?.adjustPagerTouchSlop()
    }

    /**
     * Fills the static labels in the current locale; the Parent role gets the shorter no-internet
     * sentence.
     */
    override fun loadInitialString() {
        binding?.tvClassSpinner?.text =
            getLocalizedString(context, R.string.spinnerClass)
        binding?.tvSubjectSpinner?.text = getLocalizedString(context, R.string.subject)
        binding?.btnJoinClass?.text = getLocalizedString(context, R.string.joinClass)
        binding?.tvErrorMessageLibrary?.text = getLocalizedString(context, R.string.classExpired)
        binding?.componentNoInternet?.noInternetText?.text = getLocalizedString(context, R.string.noInternetConnection)
        binding?.componentNoInternet?.seemsNoInternetText?.text = getLocalizedString(context, if (getRoleState() == "Parent") R.string.itSeemsNoInternetShort else R.string.itSeemsNoInternet)
        binding?.componentNoInternet?.viewDownloadsButton?.text = getLocalizedString(context, R.string.viewDownloads)
    }

    /**
     * Written by setTabCount; 0 when never set.
     */
    override val subjectId: Int
        get() = viewModel.savedStateHandle.get<Int>("KEY_SUBJECT_ID") ?: 0

    /**
     * Written by setScrollPosition; -1 when never set.
     */
    override val subjectPosition: Int
        get() = viewModel.savedStateHandle.get<Int>("KEY_SUBJECT_POSITION") ?: -1

    override fun selectItem(position: Int) {
        binding?.spinnerSubject?.setSelection(position)
    }

    /**
     * The function getSignal() returns joinSignal while the property getSignal returns
     * classSignal, so call syntax decides which one a caller gets.
     */
    override fun getSignal(): Signal<ClassroomDetailPojo?> {
        return joinSignal
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun deleteSignal(): Signal<ClassroomDetailPojo?> {
        return subjectSignal
    }

    /**
     * Switches to the expired-class state: the tabs, pager, subject image and both progress bars
     * are hidden, and the expired block is shown. Both spinners stay visible but disabled, so
     * their current text shows but cannot be changed.
     */
    override fun scrollToTop() {
        ViewUtil.toggleView(binding?.tlClassroom, false)
        ViewUtil.toggleView(binding?.vpClassroom, false)
        ViewUtil.toggleView(binding?.ivSubjectSpinner, false)
        ViewUtil.toggleView(binding?.pbClass, false)
        ViewUtil.toggleView(binding?.pbSubject, false)
        ViewUtil.toggleView(binding?.llClassExpired, true)
        ViewUtil.toggleView(binding?.spinnerSubject, true)
        ViewUtil.toggleView(binding?.spinnerClass, true)
        binding?.spinnerSubject?.isEnabled = false
        binding?.spinnerClass?.isEnabled = false
    }

    /**
     * Stored under KEY_CLASS_ID, which currentPage reads back with 0 as the default.
     */
    override fun removeItem(position: Int) {
        viewModel.savedStateHandle["KEY_CLASS_ID"] = position
    }

    /**
     * Every read runs setupMenu again, creating new signals and, when a view exists, another
     * MenuProvider.
     */
    override val menuItems: HashMap<String, Signal<Boolean>> get() = setupMenu()

    private fun setupMenu(): HashMap<String, Signal<Boolean>> {
        val notification = Signal<Boolean>()
        val search = Signal<Boolean>()
        // The provider is tied to viewLifecycleOwner, which throws without a view, so it is only
        // added when a view exists.
        if (view.isNotNullAndNotEmpty()) {
            val activity = activity
            if (view != null && activity != null) {
                activity.addMenuProvider(object : MenuProvider {
                    override fun onCreateMenu(
                        menu: Menu,
                        menuInflater: MenuInflater
                    ) {
                        // Clearing first means a repeated inflation does not duplicate items;
                        // parents get parent_home_menu and every other role gets home_menu.
                        menu.clear()
                        menuInflater.inflate(
                            when (getRoleState()) {
                                "Parent" -> R.menu.parent_home_menu
                                else -> R.menu.home_menu
                            }, menu
                        )
                        // Called after inflation so the presenter acts on the freshly inflated
                        // items.
                        presenter?.onMenuSelect()
                    }

                    override fun onPrepareMenu(menu: Menu) {}
                    // Only notifications and search are consumed, each emitting true on its
                    // signal; returning false lets other handlers process the rest.
                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                        R.id.notifications -> {
                            notification.emit(true)
                            true
                        }

                        R.id.search -> {
                            search.emit(true)
                            true
                        }

                        else -> false
                    }

                    override fun onMenuClosed(menu: Menu) {}

                }, viewLifecycleOwner)
            }
        }
        // Without a view no provider is added, and the returned signals never emit.
        return hashMapOf("notification" to notification, "search" to search)
    }

    override fun setGridColumns(position: Int) {
        binding?.spinnerClass?.setSelection(position)
    }

    /**
     * Shown on the child fragment manager, so it is tied to this fragment.
     */
    override fun showError(url: String) {
        FullScreenDialog(url).show(childFragmentManager, "DIALOG")
    }

    /**
     * true hides the join dialog's join and close buttons, and false shows them; nothing happens
     * before setOnItemSelected has created the dialog.
     */
    override fun setSwipeEnabled(swipeEnabled: Boolean) {
        joinClassDialog?.let {
            ViewUtil.toggleView(it.binding?.btnJoinClass, !swipeEnabled)
            ViewUtil.toggleView(it.binding?.ivClose, !swipeEnabled)
        }
    }

    override fun finishScreen() {
        NavigationUtil.navigateToUserNotification(this)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        // Prevents stacking a second error dialog over one already on screen.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(context, description, title)
    }

    /**
     * Parses the CHILD preference; toInt throws NumberFormatException when the stored text is
     * empty or not numeric.
     */
    override val classId: Int
        get() = PreferenceUtil.getString(context, "CHILD").toInt()

    /**
     * Stored under KEY_CURRENT_CHILD, which getSortOrder reads back with -1 as the default.
     */
    override fun setTabPosition(position: Int) {
        viewModel.savedStateHandle["KEY_CURRENT_CHILD"] = position
    }

    /**
     * The title is turned into an asset URL and loaded as the school logo; the !! throws if the
     * view is gone.
     */
    override fun setTitle(title: String) {
        context.loadImage(
            title.toAssetUrl(),
            binding?.mstToolbar?.schoolLogo!!,
            false,
            R.drawable.ic_default_school
        )
    }

    override fun showClassDetail(classDetailPojo: ClassDetailPojo, function: () -> Unit) {
        ClassJoinedDialog(
            classDetailPojo, function
        ).show(parentFragmentManager, "DIALOG")
    }

    /**
     * doOnAttach runs immediately if the pager is already attached and otherwise waits, so the
     * page change is not applied before the pager is on screen.
     */
    override fun setViewPagerItem(position: Int) {
        binding?.vpClassroom?.doOnAttach {
            binding?.vpClassroom?.currentItem = position
        }
    }

    override fun openDownloadView() {
        NavigationUtil.navigateToDownloads(this)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override val currentPage: Int
        get() = viewModel.savedStateHandle.get<Int>("KEY_CLASS_ID") ?: 0

    /**
     * Each read creates and shows a new assignments dialog; hideKeyboard and
     * assignmentClickListener use whichever one was created last.
     */
    override val searchSignal: Signal<Boolean>
        get() {
            assignmentDialog = AssignmentsFragment()
            assignmentDialog.show(childFragmentManager, "DIALOG")
            return assignmentDialog.visibilitySignal
        }

    override fun setScrollPosition(position: Int) {
        viewModel.savedStateHandle["KEY_SUBJECT_POSITION"] = position
    }

    override fun reloadClassroom() {
        // The join button is shown only for the Student role.
        ViewUtil.toggleView(binding?.btnJoinClass, getRoleState() == "Student")
    }

    /**
     * Both spinner factories go through bindSpinner, which removes the touch listener installed by
     * clickSignal.
     */
    override fun createSortSignal(gridList: ArrayList<String>): Signal<Int> {
        return binding?.spinnerClass.bindSpinner(gridList)
    }

    override fun createSubjectSignal(gridList: ArrayList<String>): Signal<Int> {
        return binding?.spinnerSubject.bindSpinner(gridList)
    }

    override fun showEmptyState() {
        // Opens the subject spinner programmatically; the !! throws without a view.
        binding!!.spinnerSubject.performClick()
    }

    override fun showMessage(url: String) {
        context.loadImage(url, binding?.ivSubjectSpinner, true, R.drawable.ic_default_class)
    }

    /**
     * true shows the subject progress bar and hides the spinner and its image; false reverses
     * this.
     */
    override fun setFabVisible(fabVisible: Boolean) {
        ViewUtil.toggleView(binding?.spinnerSubject, !fabVisible)
        ViewUtil.toggleView(binding?.ivSubjectSpinner, !fabVisible)
        ViewUtil.toggleView(binding?.pbSubject, fabVisible)
    }

    override fun setTabCount(count: Int) {
        viewModel.savedStateHandle["KEY_SUBJECT_ID"] = count
    }

    override val notificationDetail: UserNotificationDetailPojo?
        get() = notificationData

    override fun getSortOrder(): Int {
        return viewModel.savedStateHandle.get<Int>("KEY_CURRENT_CHILD") ?: -1
    }

    override fun setSettings(classroomSettingPojo: ClassroomSettingPojo) {
        classroomSetting = classroomSettingPojo
    }

    override fun setSubjects(classroomSubjects: List<ClassroomSubjectPojo>) {
        // Both lists are kept in savedStateHandle so they survive process recreation along with
        // the other keys.
        viewModel.savedStateHandle["KEY_CLASSROOM_SUBJECTS"] = classroomSubjects
    }

    override fun showClassrooms(classroomDetails: List<ClassroomDetailPojo>) {
        viewModel.savedStateHandle["KEY_CLASSROOM_DETAIL"] = classroomDetails
    }

    /**
     * Reads the same TEACHER_ASSIGNMENT flag that hasPermission uses for teachers.
     */
    override val isConnected: Boolean
        get() = PreferenceUtil.getPreferences(context)
            .getBoolean("TEACHER_ASSIGNMENT", false)

    override val getSignal: Signal<ClassroomDetailPojo?>
        get() = classSignal

    /**
     * Starts from three titles. The session title is dropped when sessions are disabled or
     * isLoadMore is true, and the teacher-content title is dropped when that feature is explicitly
     * false. Adapter ids depend only on isLoadMore. For example, isLoadMore=true with content
     * enabled gives the titles [assignments, teachersContent] and ids 1 and 2.
     */
    override fun setStudentPagerAdapter(isLoadMore: Boolean) {
        val roleList =
            arrayListOf(
                getLocalizedString(context, R.string.teacherSession),
                getLocalizedString(context, R.string.assignments),
                getLocalizedString(context, R.string.teachersContent)
            )
        if (DashboardFeatureHelper.isSessionDisabled(requireContext()) || isLoadMore) roleList.remove(
            getLocalizedString(context, R.string.teacherSession)
        )
        // Only an explicit false removes the tab; a missing feature object or null flag keeps it.
        when (DashboardFeatureHelper.getFeaturePojo(requireContext())?.classroom?.enableTeacherContent) {
            false -> roleList.remove(getLocalizedString(context, R.string.teachersContent))
            else -> {}
        }
        // Forwards the notification payload from this fragment's arguments to the pages; the value
        // is null when the argument is absent.
        val bundle = Bundle()
        arguments?.let {
            bundle.putSerializable(
                "NOTIFICATION_DATA",
                it.getSerializableCompat("NOTIFICATION_DATA", UserNotificationDetailPojo::class.java)
            )
        }
        // Without a context the adapter is null, and the pager is left with no adapter.
        val adapter = context?.let {
            ClassroomPagerAdapter(
                childFragmentManager,
                lifecycle,
                roleList,
                it,
                bundle
            )
        }
        when {
            isLoadMore -> {
                adapter?.addItemId(1)
                adapter?.addItemId(2)
            }

            else -> {
                adapter?.addItemId(0)
                adapter?.addItemId(1)
                adapter?.addItemId(2)
            }
        }
        binding?.vpClassroom?.adapter =
            adapter
        // A limit of 3 keeps every page of these pagers alive while off screen.
        binding?.vpClassroom?.offscreenPageLimit = 3
        // Tab text is taken by position from roleList, so its order has to match the adapter's
        // page order.
        TabLayoutMediator(
            binding!!.tlClassroom,
            binding!!.vpClassroom
        ) { tab, position ->
            tab.text = roleList[position]
        }.attach()
        binding?.tlClassroom?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // createFragment is called again only to test which page type sits at the selected
                // position, and the matching tab signal emits true.
                when (adapter?.createFragment(tab.position)) {
                    is ClassroomAssignmentsFragment -> assignmentsTabSignal.emit(true)
                    is TeacherContentFragment -> teacherContentTabSignal.emit(true)
                    is TeacherSessionFragment -> teacherSessionTabSignal.emit(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Teacher tabs: allStudents, schedule and assignments, trimmed by feature flags.
     */
    override fun setTeacherPagerAdapter() {
        val s = arrayListOf(
            getLocalizedString(context, R.string.allStudents),
            getLocalizedString(context, R.string.schedule),
            getLocalizedString(context, R.string.assignments)
        )
        // Index 2 is removed before index 1 so both indices stay valid; in reverse order,
        // removeAt(1) would shrink the list to two and removeAt(2) would throw. With both features
        // disabled, only allStudents remains.
        if (DashboardFeatureHelper.isAssignmentDisabled(requireContext())) s.removeAt(2)
        if (DashboardFeatureHelper.isSessionDisabled(requireContext())) s.removeAt(1)
        val adapter = TeacherClassroomPagerAdapter(
            childFragmentManager,
            lifecycle,
            s,
            requireContext()
        )
        binding?.vpClassroom?.adapter = adapter
        binding?.vpClassroom?.offscreenPageLimit = 3
        TabLayoutMediator(
            binding!!.tlClassroom,
            binding!!.vpClassroom
        ) { tab, position ->
            tab.text = s[position]
        }.attach()
        binding?.tlClassroom?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only assignment and session pages emit here; other page types are ignored.
                when (adapter.createFragment(tab.position)) {
                    is ClassroomAssignmentsFragment -> assignmentsTabSignal.emit(true)
                    is TeacherSessionFragment -> teacherSessionTabSignal.emit(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun clearList() {
        // Closes the dialog created by the last read of createSignal.
        classroomDialog.closeGracefully()
    }

    /**
     * Each read creates and shows a new activity dialog, which clearList and activityClickListener
     * then use.
     */
    override val createSignal: Signal<Boolean>
        get() {
            classroomDialog = ActivityClassroomFragment()
            classroomDialog.show(childFragmentManager, "DIALOG")
            return classroomDialog.shownSignal
        }

    override fun hideKeyboard() {
        // Closes the dialog created by the last read of searchSignal.
        assignmentDialog.closeGracefully()
    }

    override val saveState: Bundle?
        get() = arguments

    /**
     * A missing tab position is reported as -1.
     */
    override fun getSavedData(): HashMap<String, Any> = hashMapOf(
        "subjects" to viewModel.getClassroomSubjects(),
        "classrooms" to viewModel.getClassroomDetails(),
        "tabPosition" to (viewModel.savedStateHandle.get<Int>("KEY_TAB_POSITION") ?: -1)
    )

    override val getIsRefreshing: Boolean
        get() = PreferenceUtil.getPreferences(context)
            .getBoolean("CLASSROOM", false)

    override val isRefreshing: Boolean
        get() = PreferenceUtil.getPreferences(context)
            .getBoolean("TEACHER_RESOURCES", false)

    override fun hideProgress() {
        // Despite the name, this opens the student search screen.
        NavigationUtil.navigateToStudentSearch(this)
    }

    override fun navigateBack() {
        // Closes the dialog created by the last read of showSignal.
        studentPerformanceDialog.closeGracefully()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Swaps the class spinner with its progress bar while loading.
        ViewUtil.toggleView(binding?.spinnerClass, !isRefreshing)
        ViewUtil.toggleView(binding?.pbClass, isRefreshing)
    }

    override fun showToast() {
        Toast.makeText(context, getLocalizedString(context, R.string.noClassesForSubject), Toast.LENGTH_SHORT).show()
    }

    override fun hideMenu() {
        // The MenuProvider from setupMenu inflates the items again on the next menu rebuild.
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }

    /**
     * true is the offline layout: the offline chip and no-internet block are shown, the main
     * content is hidden, and the downloads button appears for every role except Parent.
     */
    override fun setMenuVisible(isRefreshing: Boolean) {
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, isRefreshing)
        ViewUtil.toggleView(binding?.llMain, !isRefreshing)
        ViewUtil.toggleView(binding?.rlNoInternet, isRefreshing)
        ViewUtil.toggleView(
            binding?.componentNoInternet?.viewDownloadsButton,
            isRefreshing && getRoleState() != "Parent"
        )
    }

    override fun showSnackbar() {
        // Opens the class spinner programmatically; the !! throws without a view.
        binding!!.spinnerClass.performClick()
    }

    override fun showProgressDialog() {
        // Dismisses the join dialog shown by setOnItemSelected, if there is one.
        joinClassDialog?.dismiss()
    }

    override fun cancelById(id: Int) {
        PushNotificationService.cancelNotification(id, context)
    }

    override fun showMenuItem(count: Int) {
        val context = context
        // The old badge is always detached first so badges never stack. For example, a count of 5
        // attaches a new primary-coloured badge showing 5, while a count of 0 only removes the old
        // one.
        binding?.mstToolbar?.toolbar?.let { toolbar ->
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) }
        }
        unreadBadge = null
        if (context.isNotNullValue() && count != 0) {
            val drawable = BadgeDrawable.create(context!!)
            drawable.clearNumber()
            drawable.number = count
            // Clearing the text leaves the number as the badge's content.
            drawable.clearText()
            drawable.isVisible = true
            drawable.backgroundColor = getCompatColor(R.color.primary, context)
            BadgeUtils.attachBadgeDrawable(drawable, binding!!.mstToolbar.toolbar)
            unreadBadge = drawable
        }
    }

    /**
     * Puts a single selectClass placeholder in the class spinner and turns touches into emissions
     * on a new local signal, which shadows the classSignal field.
     */
    override val clickSignal: Signal<Boolean>
        get() {
            val spinner = binding!!.spinnerClass
            spinner.bindSpinner(arrayListOf(getLocalizedString(context, R.string.selectClass)))
            val classSignal = Signal<Boolean>()
            // This has to come after bindSpinner, which clears the touch listener; a later
            // createSortSignal call removes it again.
            spinner.setOnTouchListener(SignalTouchListener(classSignal))
            return classSignal
        }
    /**
     * These four maps are built on the dialog created by the last read of its matching Signal
     * getter, so that getter must run first.
     */
    override val assignmentClickListener: HashMap<String, Signal<*>>
        get() = AssignmentsClickMap(assignmentDialog)
    override val activityClickListener
        get() = classroomDialog.onClickListeners()
    override val teacherAssignmentListener: HashMap<String, Signal<Any>>
        get() = TeacherAssignmentFragment.OnClickListeners(teacherAssignmentDialog)
    override val performanceClickListener: HashMap<String, Signal<*>?>
        get() = ClickListenerMap(studentPerformanceDialog)
    override val savedState: Bundle?
        get() = arguments
    /**
     * Each read creates and shows a new teacher-assignment dialog, used afterwards by openSettings
     * and teacherAssignmentListener.
     */
    override val backSignal: Signal<Any>
        get() {
            teacherAssignmentDialog = TeacherAssignmentFragment()
            teacherAssignmentDialog.show(childFragmentManager, "DIALOG")
            return teacherAssignmentDialog.signal
        }
    /**
     * Each read creates and shows a new tutorial dialog, used afterwards by navigateBack and
     * performanceClickListener.
     */
    override val showSignal: Signal<Boolean>
        get() {
            studentPerformanceDialog = TeacherStudentPerformanceTutorialFragment()
            studentPerformanceDialog.show(childFragmentManager, "DIALOG")
            return studentPerformanceDialog.showSignal
        }

    /**
     * The click signals wrap the views of the current binding, so this must be called while the
     * view exists.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = hashMapOf(
        "openSubjectSpinner" to ViewUtil.createClickSignal(binding?.cvSubject),
        "openJoinClass" to ViewUtil.createClickSignal(binding?.btnJoinClass),
        "openClassSpinner" to ViewUtil.createClickSignal(binding?.cvClass),
        "openDownloads" to ViewUtil.createClickSignal(binding?.componentNoInternet?.viewDownloadsButton)
    )

    /**
     * Removes any touch listener before binding, so the spinner opens normally again, then returns
     * the selection signal from createMstSpinnerAdapter; the receiver may be null.
     */
    fun AppCompatSpinner?.bindSpinner(gridList: ArrayList<String>): Signal<Int> {
        this?.setOnTouchListener(null)
        return createMstSpinnerAdapter(this, this@ClassroomFragment.context, gridList, true)
    }

    override fun onDestroyView() {
        // Clearing the binding here turns later safe-call view updates into no-ops after the view
        // is destroyed.
        binding = null
        presenter?.onPause()
        super.onDestroyView()
    }

    override fun setOnMenuClick(callback: (Boolean) -> Unit) {
        // The subscription is made only while a view exists, and each network change is delivered
        // through the Main scope.
        if (view.isNotNullAndNotEmpty())
            IvyNetworkUtil.subscribeToNetworkChange(activity) {
                scope.launch { callback(it) }
            }
    }

    override fun setOnItemSelected(function: (String) -> Unit) {
        // The dialog is kept so that setSwipeEnabled and showProgressDialog can reach it later.
        joinClassDialog = JoinClassDialog(
            function
        ).apply {
            show(this@ClassroomFragment.parentFragmentManager, "DIALOG")
        }
    }
}
