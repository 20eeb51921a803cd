/*
 * Shows the teacher home screen and serves as the passive view for TeacherHomePresenter.
 * onCreateView inflates the binding, creates the presenter and calls onCreate. onViewCreated
 * installs the toolbar and calls onMenuRefresh, and onResume calls onMenuLoad. The presenter then
 * calls back into the view methods: these fill in text, navigate through the NavController, show
 * dialog fragments and hand back Signal objects that carry user input. The binding, the two sheet
 * fields and the badge are shared state across calls. getAssignmentSignal must run before
 * getResourceClickListeners, and getStudentPerformanceSignal must run before
 * getStudentPerformanceClickListeners.
 */
package com.ixrodor.features.teacherDashboard.home

import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherHomeBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.teacherDashboard.home.helper.adapter.TeacherHomeCardAdapter
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardItemPojo
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardPojo
import com.ixrodor.features.teacherDashboard.home.reviewResources.OnClickListenersMap
import com.ixrodor.features.teacherDashboard.home.reviewResources.TeacherReviewResourcesFragment
import com.ixrodor.features.teacherDashboard.home.studentPerformance.ClickSignalMap
import com.ixrodor.features.teacherDashboard.home.studentPerformance.TeacherStudentPerformanceFragment
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.getDeviceName
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TeacherHomeFragment : Fragment(),TeacherHomeContract.View{
    /**
     * Non-null only between onCreateView and onDestroyView. showMessage, buildResourceSignal,
     * showMenuItem and onCreateView dereference it with !!, so they throw outside that window.
     */
    private var binding: FragmentTeacherHomeBinding?=null
    /**
     * Assigned in onCreateView and replaceable through setPresenter. onDestroyView calls onDestroy
     * on it but keeps the reference.
     */
    private var presenter: TeacherHomeContract.Presenter?=null
    /**
     * Holds only the sheet shown most recently by getAssignmentSignal; getResourceClickListeners
     * and openNotifications act on it.
     */
    var reviewResourcesFragment: TeacherReviewResourcesFragment?=null
    var studentPerformanceFragment: TeacherStudentPerformanceFragment?=null
    /**
     * Remembered so the next showMenuItem call can detach it from the toolbar before attaching a
     * new one.
     */
    private var unreadBadge: BadgeDrawable? = null
    /**
     * Uses the Main dispatcher, so blocks launched from subscribeToNetworkChange run on the UI
     * thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    companion object{
        // A count equal to this makes showMenuItem remove the badge without creating a new one.
        const val NONE=0
    }
    override fun setPresenter(presenter: TeacherHomeContract.Presenter) {
        this.presenter=presenter
    }

    /**
     * Does nothing when the binding is gone, because every label is reached through
     * binding?.apply.
     */
    override fun loadInitialString() {
        binding?.apply {
            ivHomeTaskTitle.text = context.getLocalizedString(R.string.taskList)
            tvViewNotice.text = context.getLocalizedString(R.string.view)
            componentNoInternet.noInternetText.text = context.getLocalizedString(R.string.noInternetConnection)
            componentNoInternet.seemsNoInternetText.text = context.getLocalizedString(R.string.itSeemsNoInternet)
            componentNoInternet.viewDownloadsButton.text = context.getLocalizedString(R.string.viewDownloads)
        }
    }

    override fun showToast(str: String) {
        // Puts str into the teacherDashboardTitle format, parses the result as HTML and shows it
        // in the welcome text view; no toast is raised.
        binding?.tvWelcomeMessage?.text = fromHtml(getLocalizedFormattedString(context, R.string.teacherDashboardTitle, str))
    }

    override fun showMessage(url: String?) {
        // Loads the asset URL into the toolbar's school logo and shows ic_default_school until the
        // image arrives.
        context.loadImage(url.toString().toAssetUrl(), binding?.mstToolbar?.schoolLogo!!, false, placeholder = R.drawable.ic_default_school)
    }

    override fun selectTab(count: Int) {
        // The transition must begin before llNotice is toggled, so that the visibility change
        // animates as a 200 ms slide from the top; addTarget keeps other views from animating.
        TransitionManager.beginDelayedTransition(binding?.root, Slide(Gravity.TOP).apply {
            duration = 200L
            addTarget(R.id.llNotice)
        })
        ViewUtil.toggleView(binding?.llNotice, true, false)
        // For example, a count of 3 is formatted into unreadNotice and rendered as HTML.
        binding?.tvUnreadNotice?.text = fromHtml(getLocalizedFormattedString(context, R.string.unreadNotice, count))
    }

    override fun showEmptyState() {
        // Navigates to classroomFragment with the boolean flag ASSIGNMENT set; the destination
        // reads that key.
        findNavController().navigate(R.id.classroomFragment, Bundle().apply { putBoolean("ASSIGNMENT", true) }, null)
    }


    override fun refresh() {
        findNavController().navigate(R.id.action_homeFragment_to_noticesFragment, null, null)
    }

    override fun updateCounts(map: Map<String, Boolean>) {
        // Hands the map to HomepagePopupUtil together with a non-null context, so it throws if the
        // fragment is detached.
        HomepagePopupUtil.savePopupPreferences(requireContext(), map)
    }

    override fun clearSelection() {
        findNavController().navigate(R.id.moreFragment, Bundle().apply { putBoolean("ANNOUNCEMENT", true) }, null)
    }

    override fun reloadHome() {
        findNavController().navigate(R.id.action_homeFragment_to_teacherTaskListFragment, null, null)
    }

    override fun dismissPopup(subjectId: String) {
        findNavController().navigate(R.id.classroomFragment, Bundle().apply { putString("TEACHER_RESOURCES", subjectId) }, null)
    }

    /**
     * Like getAssignmentSignal: each call shows a new sheet and replaces the field.
     */
    override fun getStudentPerformanceSignal(): Signal<Boolean> {
        val sheet = TeacherStudentPerformanceFragment()
        // The field has to be set before getStudentPerformanceClickListeners is called, because
        // that method dereferences it with !!.
        studentPerformanceFragment = sheet
        sheet.show(childFragmentManager, "DIALOG")
        return sheet.createdSignal
    }

    override fun getStudentPerformanceClickListeners(): Map<String, Signal<*>> {
        // Throws if getStudentPerformanceSignal has not yet stored a sheet. Otherwise it wraps the
        // current sheet in a ClickSignalMap.
        return ClickSignalMap(studentPerformanceFragment!!)
    }

    override fun dismissStudentPerformance() {
        // Dismisses only the latest sheet and does nothing when none has been shown.
        studentPerformanceFragment?.dismiss()
    }

    override fun showErrorMessage(message: String?, lottieUrl: String?) {
        UserInterfaceUtil.showErrorDialog(
            context,
            message,
            lottieUrl
        )
    }

    override fun hideDialog() {
        findNavController().navigate(R.id.classroomFragment, Bundle().apply { putBoolean("SCHEDULE", true) }, null)
    }

    override fun showNetworkError() {
        // Anchors the error to the activity's clMain coordinator; the lookup yields null when the
        // fragment has no activity.
        UserInterfaceUtil.showNetworkError(context,this.activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun openCalendar() {
        // Sets both ASSIGNMENT and DIALOG, unlike showEmptyState, which sets only ASSIGNMENT.
        findNavController().navigate(R.id.classroomFragment, Bundle().apply {
            putBoolean("ASSIGNMENT", true)
            putBoolean("DIALOG", true)
        }, null)
    }

    override fun hasPendingAssignments(): Boolean {
        // The result is DashboardFeatureHelper.isSessionDisabled for the current context.
        return DashboardFeatureHelper.isSessionDisabled(requireContext())
    }

    override fun getClassroomMap(): LinkedHashMap<String, MutableList<Any>> {
        // Returns three parallel lists of eight entries each, and index i across all three lists
        // describes one card. For a lite user, index 5 is createTestPaper with
        // generateQuestionPaperPractice and disabled; for anyone else it is createSession with
        // scheduleLiveVideoSession and enabled. A null isLiteUser counts as non-lite. Entries 1
        // and 7 are disabled for everyone.
        return linkedMapOf(
            "title" to mutableListOf(
                context.getLocalizedString(if(UserUtil.isLiteUser == true) R.string.reviewEbooks else R.string.reviewLearningResources),
                context.getLocalizedString(if(UserUtil.isLiteUser == true) R.string.reviewAdditionalResources else R.string.createTestPaper),
                context.getLocalizedString(R.string.giveAssignments),
                context.getLocalizedString(R.string.gradeAssignments),
                context.getLocalizedString(R.string.studentPerformance),
                context.getLocalizedString(if (UserUtil.isLiteUser!=true) R.string.createSession else R.string.createTestPaper),
                context.getLocalizedString(R.string.announcementsToStudents),
                context.getLocalizedString(R.string.engageInTextChat)
            ),
            "description" to mutableListOf(
                context.getLocalizedString(if(UserUtil.isLiteUser==true) R.string.reviewEbooksInfo else R.string.reviewTeachingManuals),
                context.getLocalizedString(if(UserUtil.isLiteUser==true) R.string.reviewAdditionalResourcesInfo else R.string.generateQuestionPaperPractice),
                context.getLocalizedString(if(UserUtil.isLiteUser==true) R.string.createAndHandoutAssignmentsLite else R.string.createAndHandoutAssignments),
                context.getLocalizedString(R.string.checkSubmissionsAndGrade),
                context.getLocalizedString(if(UserUtil.isLiteUser==true) R.string.reviewStudentReportsLite else R.string.reviewStudentReports),
                context.getLocalizedString(if(UserUtil.isLiteUser!=true) R.string.scheduleLiveVideoSession else R.string.generateQuestionPaperPractice),
                context.getLocalizedString(R.string.sendAnnouncements),
                context.getLocalizedString(R.string.chatWithEntireClass)
            ),
            "enabled" to mutableListOf(
                true,
                false,
                true,
                true,
                true,
                UserUtil.isLiteUser != true,
                true,
                false
            )

        )
    }

    override fun onNetworkRetry() {
        findNavController().navigate(R.id.action_homeFragment_to_notificationsFragment, null, null)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun buildResourceSignal(list: ArrayList<TeacherHomeCardPojo>): Signal<TeacherHomeCardItemPojo> {
        // Each call installs a fresh layout manager and adapter, which replaces the previous list.
        // The returned signal belongs to the new adapter only.
        val rvHomeCards = binding!!.rvHomeCards
        rvHomeCards.layoutManager = LinearLayoutManager(context)
        val adapter = TeacherHomeCardAdapter(list)
        rvHomeCards.adapter = adapter
        return adapter.clickSignal
    }

    override fun getHomeItems(): LinkedHashMap<String, MutableList<String>> {
        // Every key maps to four index-aligned entries, one for each home section: teaching
        // resources, assignments, test paper or teacher review, and chat. Colour values are turned
        // into strings because the map holds only strings.
        return LinkedHashMap<String,MutableList<String>>().apply {
            put("title", mutableListOf(
                    context.getLocalizedString(R.string.teachingResources),
                    context.getLocalizedString(R.string.assignments),
                    context.getLocalizedString(if(UserUtil.isLiteUser==true) R.string.testpaperAndReviewPerformance else R.string.teacherAndReviewPerformance),
                    context.getLocalizedString(R.string.chatAndAnnouncements)
                )
            )
            put("textColor", mutableListOf(
                getCompatColor(R.color.secondary, context).toString(),
                getCompatColor(if(isIndoBuild()) R.color.primary else R.color.accent, context).toString(),
                getCompatColor(R.color.green, context).toString(),
                getCompatColor(R.color.socialiseOrange, context).toString()
            ))
            // Drawable resource ids kept as strings
            put("icon", mutableListOf(
                "2131231257",
                "2131231090",
                if(UserUtil.isLiteUser==true) "2131231053" else "2131231254",
                "2131231085"
            ))
            put("containerColor", mutableListOf(
                getCompatColor(R.color.containerBlue, context).toString(),
                getCompatColor(R.color.containerPurple, context).toString(),
                getCompatColor(if(isIndoBuild()) R.color.purpleContainer else R.color.containerGreen, context).toString(),
                getCompatColor(R.color.containerOrange, context).toString()
            ))
            put("containerBorder", mutableListOf(
                getCompatColor(R.color.containerBorderBlue, context).toString(),
                getCompatColor(R.color.containerBorderPurple, context).toString(),
                getCompatColor(if(isIndoBuild()) R.color.purpleContainerBorder else R.color.containerBorderGreen, context).toString(),
                getCompatColor(R.color.containerBorderOrange, context).toString()
            ))
        }
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // The anonymous HashMap subclass fills its three entries in init, so the map is complete
        // as soon as it is returned.
        return object:HashMap<String,Signal<Any>>(){
            init {
                put("openTaskList",ViewUtil.createClickSignal(binding?.cvHomeTask))
                put("viewNotices",ViewUtil.createClickSignal(binding?.tvViewNotice))
                put("openDownloads", ViewUtil.createClickSignal(binding?.componentNoInternet?.viewDownloadsButton))
            }
        }
    }

    override fun getAssignmentSignal(): Signal<Boolean>? {
        // Each call shows a new dialog and overwrites the field. The returned loadSignal comes
        // from the new instance.
        reviewResourcesFragment= TeacherReviewResourcesFragment()
        reviewResourcesFragment?.show(childFragmentManager, "DIALOG")
        return reviewResourcesFragment?.loadSignal
    }

    override fun setupMenu(): HashMap<String, Signal<Any>> {
        // Both signals are returned even when the view or activity is missing; in that case no
        // provider is added and they never emit.
        val notificationsClickSignal = Signal<Any>()
        val searchClickSignal = Signal<Any>()
        if(view!=null && activity!=null){
            // The provider is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menu.clear()
                    // Clearing first keeps repeated onCreateMenu calls from stacking duplicate
                    // items. The presenter is notified only after inflation.
                    menuInflater.inflate(R.menu.home_menu, menu)
                    presenter?.onMenuSelect()
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    // Validate and handle the selected menu item
                    return when(item.itemId) {
                        R.id.notifications -> {
                            notificationsClickSignal.emit(true)
                            true
                        }
                        R.id.search -> {
                            searchClickSignal.emit(true)
                            true
                        }
                        else -> false
                    }
                }

                override fun onPrepareMenu(menu: Menu) {

                }

                override fun onMenuClosed(menu: Menu) {

                }

            }, viewLifecycleOwner)
        }

        return hashMapOf("notification" to notificationsClickSignal, "search" to searchClickSignal)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        presenter?.onMenuLoad()
    }

    override fun getSubjectName(): String {
        // Returns the value of getDeviceName for the current context.
        return getDeviceName(context)
    }

    override fun hideMenu() {
        // Removes every item from the toolbar menu.
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }

    override fun onDestroyView() {
        // The presenter is shut down with the view; a paused home keeps its signals and scope.
        presenter?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        // Navigates to resourcesFragment with TEACHERSRESOURCES set to true.
        findNavController().navigate(R.id.resourcesFragment, Bundle().apply { putBoolean("TEACHERSRESOURCES", true) }, null)
    }

    override fun showMenuItem(count: Int) {
        // Detaching first leaves at most one badge on the toolbar. The field is cleared even when
        // no new badge follows, so a count of 0 only removes the old badge.
        binding?.mstToolbar?.toolbar?.let { toolbar ->
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) }
        }
        unreadBadge = null
        context.let {
            // The context is null once the fragment is detached, which the check guards before the
            // !! below. For example, a count of 5 attaches a badge that shows 5.
            if(it.isNotNull() && count!=NONE){
                val badgeDrawable = BadgeDrawable.create(it!!)
                // An icon only badge will be displayed unless a number is set:
                badgeDrawable.apply {
                    isVisible=true
                    number=count
                    // Limits the count text to two characters.
                    maxCharacterCount=2
                    badgeGravity=BadgeDrawable.TOP_END
                    backgroundColor=getCompatColor(R.color.primary, context)
                }
                // Each call replaces the previous badge drawable with a new one; the binding must
                // exist here.
                BadgeUtils.attachBadgeDrawable(badgeDrawable, binding!!.mstToolbar.toolbar)
                unreadBadge = badgeDrawable
            }
        }
    }

    override fun getUpdateSignal(): Signal<Any> {
        val refreshSignal=Signal<Any>()
        // Each call sets a new refresh listener, so only the signal from the latest call emits,
        // sending true on each swipe. hideProgress stops the spinner.
        binding?.refreshLayout?.setOnRefreshListener { refreshSignal.emit(true) }
        return refreshSignal
    }

    override fun setMenuVisible(isVisible: Boolean) {
        // With true, the offline chip and the no-internet panel appear and clMain hides; false
        // reverses all three.
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, isVisible, false)
        ViewUtil.toggleView(binding?.clMain, !isVisible, false)
        ViewUtil.toggleView(binding?.rlNoInternet, isVisible, false)
    }

    override fun openNotifications() {
        // Dismisses the review resources dialog if one is showing.
        reviewResourcesFragment?.dismiss()
    }

    override fun isTeacherVerified(): Boolean {
        // The result is DashboardFeatureHelper.isAssignmentDisabled for the current context.
        return DashboardFeatureHelper.isAssignmentDisabled(requireContext())
    }

    override fun getResourceClickListeners(): Map<String, Signal<*>>? {
        // Returns null until getAssignmentSignal has stored a dialog.
        return reviewResourcesFragment?.let { OnClickListenersMap(it) }
    }

    override fun showLoading() {
        // Navigation to search is left to NavigationUtil, with this fragment as the source.
        NavigationUtil.navigateToSearch(this)
    }

    override fun hideProgress() {
        binding?.refreshLayout?.isRefreshing=false
    }

    override fun subscribeToNetworkChange(body: (Boolean) -> Unit) {
        // Each connectivity change is relaunched on the Main scope, so body can touch views.
        com.ixrodor.ivy.utils.NetworkUtil.observeNetworkChange(activity){ isConnected: Boolean ->
            scope.launch {
                body.invoke(isConnected)
            }
        }
    }

    override fun showSnackbar() {
        NavigationUtil.navigateToDownloads(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container here; the fragment attaches the returned root
        // itself.
        binding = FragmentTeacherHomeBinding.inflate(inflater, container, false)
        // A new presenter is built on every view creation. Its onCreate runs after the binding
        // exists but before the view is returned.
        val presenter = TeacherHomePresenter(this)
        this.presenter = presenter
        presenter.onCreate()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as TeacherDashboardActivity).setSupportActionBar(binding?.mstToolbar?.toolbar)
        // Runs after the toolbar is installed as the support action bar, so menu work triggered by
        // the presenter targets it. The cast above throws if the host activity is not a
        // TeacherDashboardActivity.
        presenter?.onMenuRefresh()
    }

}
