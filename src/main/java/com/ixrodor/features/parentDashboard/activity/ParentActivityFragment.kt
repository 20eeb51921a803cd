/*
 * Fragment that serves as the view side of a presenter-view contract for an activity dashboard.
 * onCreateView builds a ParentActivityPresenter around this fragment, and the lifecycle callbacks
 * forward start and destroy events to it. The presenter then calls the overridden methods to fill
 * the toolbar, the about card, the stats tiles and the recent-activity list held in
 * FragmentParentActivityBinding. Choices made in dialogs, bottom sheets and date pickers go back
 * to the presenter through the Signal objects those methods return. childClass, childDetail and
 * childClassList are filled by presenter callbacks and copied into several navigation bundles, so
 * those callbacks must run before navigation or the destination receives nulls.
 */
package com.ixrodor.features.parentDashboard.activity

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.components.MstDatePicker
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentParentActivityBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityRecentAdapter
import com.ixrodor.features.parentDashboard.activity.helper.dialogs.BottomRangeDialog
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.expanded
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.ParentDetailPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.parentDashboard.home.activityPlatfrom.ActivityPlatformClickListeners
import com.ixrodor.features.parentDashboard.home.activityPlatfrom.ActivityPlatformFragment
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Implements ParentActivityContract.View. binding is assigned in onCreateView, and several methods
 * dereference its views with !!, so they throw if the presenter calls them before the view is
 * inflated.
 */
class ParentActivityFragment : Fragment(), ParentActivityContract.View {
    /**
     * Holds the cached recent activities, the class list and the selected class id. The
     * viewModels() delegate scopes it to this fragment, so the cache outlives view recreation and
     * configuration changes.
     */
    val viewModel: ParentActivityViewModel by viewModels()
    /**
     * Nullable view binding that onCreateView assigns. Most methods reach views through ?. so they
     * do nothing while it is null.
     */
    var binding: FragmentParentActivityBinding? = null
    /**
     * Assigned on each getPageSignal call; its signal is what that method hands back to the
     * presenter.
     */
    lateinit var bottomSubjectAdapter: ParentActivityClassAdapter
    var presenter: ParentActivityContract.Presenter? = null
    /**
     * Holds the latest dialog opened by getTabSignal. showEmptyRecent dismisses it, so
     * getTabSignal must have run first; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomRangeDialog: BottomRangeDialog
    /**
     * Built in getPageSignal only when a context exists. showDatePicker dismisses this sheet and
     * hideContent shows it, so both need getPageSignal to have created it first.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Binding for the subject bottom sheet, replaced each time getPageSignal builds a new sheet.
     */
    var subjectsBinding: DialogBottomsheetSubjectsBinding? = null
    /**
     * Scope that runs its coroutines on the main dispatcher under a Job created with the fragment.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Set by getReportSignal. getClickListeners and hideBottomDialog read it, so they require that
     * method to have been called first.
     */
    private lateinit var activityDialog: ActivityPlatformFragment
    /**
     * Set by showChildDetails and put into bundles under "CHILD_DETAIL".
     */
    private var childDetail: ChildDetailPojo? = null
    /**
     * Set by showClass and put into bundles under "CHILD_CLASS".
     */
    private var childClass: ChildClassPojo? = null
    /**
     * Set by showClassList and holds only the ChildClassPojo entries of the list the presenter
     * passed.
     */
    private var childClassList: ChildClassList? = null
    /**
     * Badge currently attached to the toolbar, or null when none is attached. showMenuItem keeps
     * it here so it can detach the old badge before attaching a new one.
     */
    private var unreadBadge: BadgeDrawable? = null
    /**
     * Inflates the layout, creates the presenter and reports the cached state before returning the
     * root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParentActivityBinding.inflate(inflater, container, false)
        // The presenter receives this fragment so it can call back through the contract. A local
        // non-null reference is used for the call below instead of the nullable field.
        val presenter = ParentActivityPresenter(this)
        this.presenter = presenter
        // Tells the presenter whether cached recent activities or classes are available
        presenter.onVisibilityChanged(
            viewModel.getRecentActivities().isNotNullAndNotEmpty()
                    ||
                    viewModel.getClassesList().isNotNullAndNotEmpty()
        )
        // binding was assigned a few lines above, so the !! cannot fail here.
        return binding!!.root
    }

    /**
     * Runs each time the fragment becomes visible, so the presenter reloads the menu on every
     * return to this screen.
     */
    override fun onStart() {
        super.onStart()
        presenter?.onMenuLoad()
    }

    /**
     * Notifies the presenter before the fragment's own teardown runs.
     */
    override fun onDestroy() {
        presenter?.onPause()
        super.onDestroy()
    }

    /**
     * Only when the stored "ROLE" preference equals "Parent" is the toolbar installed as the
     * action bar, toggled on, and the menu refreshed. The cast throws ClassCastException if the
     * host activity is not a ParentDashboardActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (getSelectedClassName() == "Parent") {
            (activity as ParentDashboardActivity).setSupportActionBar(
                binding?.mstToolbar?.toolbar
            )
            ViewUtil.toggleView(binding?.mstToolbar?.root, true, false)
            presenter?.onMenuRefresh()
        }
    }

    /**
     * Replaces the presenter that onCreateView stored, so later lifecycle calls reach the new one.
     */
    override fun attachPresenter(presenter: ParentActivityContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Returns the fragment arguments as they are, which may be null.
     */
    override fun getSavedArguments(): Bundle? {
        return arguments
    }

    /**
     * Fills the header texts, toggles chipLite with isTeacher, and loads the image with the
     * student drawable as fallback. classImage.toString() turns a null into the text "null" before
     * toAssetUrl sees it. The `as ImageView` cast throws if binding is null.
     */
    override fun showConfirmDialog(
        parentName: String?,
        classTeacher: String?,
        classImage: String?,
        isTeacher: Boolean
    ) {
        binding?.tvStudentName?.text = parentName
        binding?.tvStudentNickName?.text = classTeacher
        ViewUtil.toggleView(binding?.chipLite, isTeacher, false)
        context.loadImage(
            classImage.toString().toAssetUrl(),
            binding?.ifvStudent as ImageView,
            true,
            R.drawable.student
        )
    }

    /**
     * Toggles the title bar on.
     */
    override fun showEmptyState() {
        ViewUtil.toggleView(binding?.clTitleBar, true, false)
    }

    /**
     * Each call builds and shows a new BottomRangeDialog of the given type under the tag "DIALOG".
     * The field keeps the newest one so showEmptyRecent can dismiss it. The presenter receives the
     * chosen range through onRangeSelected.
     */
    override fun getTabSignal(type: Int): Signal<Int> {
        bottomRangeDialog = BottomRangeDialog(type)
        bottomRangeDialog.show(childFragmentManager, "DIALOG")
        return bottomRangeDialog.onRangeSelected
    }

    /**
     * Every read creates two fresh signals and registers another ParentActivityMenuProvider, so
     * reading this twice adds two providers. Binding them to viewLifecycleOwner removes each one
     * when the view is destroyed, and reading this before onCreateView throws. Only onNotification
     * is handed to the provider. The presenter looks the signals up by the keys "notification" and
     * "search".
     */
    override val menuItems: HashMap<String, Signal<*>> get() {
        val onNotification = Signal<Unit>()
        val onMenu = Signal<Unit>()
        activity?.addMenuProvider(ParentActivityMenuProvider(this, onNotification), viewLifecycleOwner)
        return hashMapOf<String, Signal<*>>(
            "notification" to onNotification,
            "search" to onMenu
        )
    }

    /**
     * Swaps the toolbar badge for one showing the given count. Calling it with 3 and then 5
     * detaches the first badge and leaves a single badge reading 5.
     */
    override fun showMenuItem(notifications: Int) {
        binding?.mstToolbar?.toolbar?.let { toolbar ->
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) }
        }
        unreadBadge = null
        // A count of zero, or a missing context, only removes the previous badge. Each non-zero call
        // attaches a new badge drawable in its place.
        if (context.isNotNullValue() && notifications != 0) {
            val badge = BadgeDrawable.create(requireContext())
            badge.clearNumber()
            badge.number = notifications
            badge.isVisible = true
            badge.backgroundColor = getCompatColor(
                R.color.primary,
                context
            )
            BadgeUtils.attachBadgeDrawable(
                badge,
                binding!!.mstToolbar.toolbar
            )
            unreadBadge = badge
        }
    }

    /**
     * Resets the four component tiles to their default localized titles.
     */
    override fun clearSelection() {
        binding?.componentIvy?.tvTitle?.text = getLocalizedString(context, R.string.interactiveVideos, null)
        binding?.componentLiveSession?.tvTitle?.text = getLocalizedString(context, R.string.liveSessions, null)
        binding?.componentAssignment?.tvTitle?.text = getLocalizedString(context, R.string.assignments, null)
        binding?.componentEbook?.tvTitle?.text = getLocalizedString(context, R.string.eBooks, null)
    }

    /**
     * Packs the stored child class, child detail, class list and the given student, then follows
     * the live-session action. Any child field that no callback has set yet is stored as null.
     */
    override fun showStudentHeader(value: StudentDetailPojo?) {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
            putParcelable("STUDENT", value)
        }
        findNavController().navigate(R.id.action_teacher_activity_to_live_session, bundle, null)
    }

    /**
     * Dismisses the subject bottom sheet; getPageSignal must have created it first.
     */
    override fun showDatePicker() {
        bottomSheetDialog.dismiss()
    }

    /**
     * The HashMap return type means ParentActivitySavedData is a map; it is built around this
     * fragment.
     */
    override fun getFilterMap(): HashMap<*, *> {
        return ParentActivitySavedData(this)
    }

    override fun setFilterActive(shouldFilter: Boolean) {
        ViewUtil.toggleView(binding?.layoutStats?.tvOnlyShowing, shouldFilter, false)
    }

    /**
     * Pops this destination off the navigation back stack.
     */
    override fun showProgress() {
        findNavController().navigateUp()
    }

    /**
     * Parses the "CHILD" preference as an integer, so a stored "2" gives 2. Integer.parseInt
     * throws NumberFormatException when the value is absent or not a decimal integer.
     */
    override fun getSelectedTab(): Int {
        return Integer.parseInt(PreferenceUtil.getString(context, "CHILD"))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Builds a fresh listener map around this fragment on every call.
     */
    override fun getClickParams(): HashMap<*, *> {
        return ParentActivityClickListeners(this)
    }

    /**
     * true toggles the offline chip and the no-internet layout on and the main content off; false
     * does the reverse.
     */
    override fun setMenuVisible(isVisible: Boolean) {
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, isVisible, false)
        ViewUtil.toggleView(binding?.clMain, !isVisible, false)
        ViewUtil.toggleView(binding?.rlNoInternet, isVisible, false)
    }

    /**
     * Six of the seven views are always toggled on, and only the live-session tile follows
     * isVisible.
     */
    override fun setSubjectsVisible(isVisible: Boolean) {
        ViewUtil.toggleView(binding?.tvActivityReport, true, false)
        ViewUtil.toggleView(binding?.tvActivitySubjectName, true, false)
        ViewUtil.toggleView(binding?.ivDropdownSubject, true, false)
        ViewUtil.toggleView(binding?.tvActivitySubjectInfo, true, false)
        ViewUtil.toggleView(binding?.dividerActivityBottom, true, false)
        ViewUtil.toggleView(binding?.componentLiveSession?.root, isVisible, false)
        ViewUtil.toggleView(binding?.componentAssignment?.root, true, false)
    }

    /**
     * Looks up clMain on the host activity rather than in binding, and passes null when the
     * fragment has no activity.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    /**
     * Wraps activityDialog, which exists only after getReportSignal has run.
     */
    override fun getClickListeners(): HashMap<*, *> {
        return ActivityPlatformClickListeners(activityDialog)
    }

    override fun showError() {
        ViewUtil.toggleView(binding?.layoutAbout?.llCredit, true, false)
        ViewUtil.toggleView(binding?.layoutAbout?.dividerAboutCardBottom, true, false)
    }

    /**
     * Loads the logo with the default school drawable as fallback. A null URL becomes the text
     * "null", and the !! throws if binding is null.
     */
    override fun showSubjectTitle(imageUrl: String?) {
        context.loadImage(
            imageUrl.toString().toAssetUrl(),
            binding?.mstToolbar?.schoolLogo!!,
            false,
            R.drawable.ic_default_school
        )
    }

    /**
     * Toggles the activity progress bar off and fills the subject name and info texts.
     */
    override fun showStatus(dueDate: String?, status: String?) {
        ViewUtil.toggleView(binding?.progressBarActivity, false, false)
        binding?.tvActivitySubjectName?.text = dueDate
        binding?.tvActivitySubjectInfo?.text = status
    }

    /**
     * Fills the about-card texts and formats summary into the credit-received string.
     */
    override fun showReportDetails(
        reportName: String?,
        date: String?,
        status: String?,
        summary: String?
    ) {
        binding?.layoutAbout?.tvStudentEmail?.text = reportName
        binding?.layoutAbout?.tvStudentSchool?.text = date
        binding?.layoutAbout?.tvSchoolLocation?.text = status
        binding?.layoutAbout?.tvStudentCredit?.text = getLocalizedFormattedString(
            context,
            R.string.creditTopUpReceived,
            summary
        )
    }

    /**
     * Sets the about, stats and recent cards to the system display width minus twice the
     * padding205 dimension. The padding is truncated before doubling, so a 1080 px width and a
     * 40.5 px padding give 1080 - 40*2 = 1000. Without a context the padding counts as 0.
     */
    override fun showLoading() {
        val width: Int =
            Resources.getSystem().displayMetrics.widthPixels - (context?.resources?.getDimension(
                R.dimen.padding205
            ) ?: 0).toInt() * 2
        binding?.layoutAbout?.root?.layoutParams?.width = width
        binding?.layoutStats?.root?.layoutParams?.width = width
        binding?.layoutRecentActivity?.root?.layoutParams?.width = width
    }

    /**
     * Formats the plan and expiry values into a single label on the calendar button.
     */
    override fun showMessage(subscriptionPlan: String?, expiryDate: String?) {
        binding?.layoutStats?.btnStatsCalendar?.text = getLocalizedFormattedString(
            context,
            R.string.subscriptionPlan,
            subscriptionPlan, expiryDate
        )
    }

    /**
     * Stored only for the navigation bundles built later.
     */
    override fun showChildDetails(childDetailPojo: ChildDetailPojo?) {
        this.childDetail = childDetailPojo
    }

    /**
     * Passes the class id to the view model (null when value is null) and keeps the whole object
     * for the bundles.
     */
    override fun showClass(value: ChildClassPojo?) {
        viewModel.setSelectedClass(value?.classId)
        this.childClass = value
    }

    /**
     * Each item is cast to ParentDetailPojo, so any other element throws ClassCastException. The
     * names are joined with newlines, so ["A", "B"] gives "A\nB" and a null list gives empty text.
     * showAboutSection toggles the names view off, and the next lines toggle it back on.
     * mapIndexed serves only to iterate with an index.
     */
    override fun showRecentActivities(value: ArrayList<*>?) {
        showAboutSection()
        val guardianNames = binding?.layoutAbout?.tvGuardianNames!!
        ViewUtil.toggleView(guardianNames, true, false)
        var parents = ""
        value?.mapIndexed { i, item ->
            val primaryParent = if (i != 0) {
                "\n"
            } else {
                ""
            }
            parents += primaryParent + (item as ParentDetailPojo).parentName
        }
        binding?.layoutAbout?.tvGuardianNames?.text = parents
    }

    /**
     * Dismisses the range dialog; getTabSignal must have created it first.
     */
    override fun showEmptyRecent() {
        bottomRangeDialog.dismiss()
    }

    /**
     * Subscribes through the ivy NetworkUtil, not the imported one, with a listener that wraps
     * onMenuClick, so the presenter's callback runs on network changes.
     */
    override fun setOnMenuClick(onMenuClick: (Boolean) -> Unit) {
        com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(
            activity,
            ParentActivityNetworkListener(
                this,
                onMenuClick
            )
        )
    }

    /**
     * The upper limit is the current time from InteractionDateTimeUtil. The lower limit is a fixed
     * calendar day built on a Calendar that still carries the present time of day, because
     * set(year, month, day) leaves the hour fields as they are.
     */
    override fun getDateRangeSignal(
        startDate: Long,
        endDate: Long,
        dateSelected: Int
    ): Signal<List<Long?>> {
        // The picker opens on [endDate, startDate]: endDate is the earlier bound.
        return MstDatePicker.buildRangerPicker(
            requireContext(),
            childFragmentManager,
            currentDate = startDate,
            selectedStart = endDate,
            titleLangRef = dateSelected,
            maxDate = InteractionDateTimeUtil.currentTimeMillis(),
            minDate = Calendar.getInstance().apply {
                set(2020, 0, 1)
            }.timeInMillis
        )
    }

    /**
     * The view model keeps the whole list (empty on null), while childClassList keeps only
     * ChildClassPojo items. A list of two ChildClassPojo and one other element stores 3 and 2
     * entries.
     */
    override fun showClassList(value: List<*>?) {
        viewModel.setClassesList(value.orEmpty())
        childClassList = ChildClassList(value?.filterIsInstance<ChildClassPojo>())
    }

    /**
     * Toggles the recent-activity spinner off and the list, title, divider and detail button on.
     */
    override fun refreshUi() {
        ViewUtil.toggleView(binding?.layoutRecentActivity?.progressBarRecent, false, false)
        ViewUtil.toggleView(binding?.layoutRecentActivity?.rvRecentActivity, true, false)
        ViewUtil.toggleView(binding?.layoutRecentActivity?.tvRecentActivity, true, false)
        ViewUtil.toggleView(binding?.layoutRecentActivity?.dividerRecentActivity, true, false)
        ViewUtil.toggleView(binding?.layoutRecentActivity?.btnViewDetailedActivity, true, false)
    }

    /**
     * Caches the list, which may be null, in the view model. Each call installs a new layout
     * manager and adapter, and the adapter gets an empty list on null.
     */
    override fun showActivities(value: List<*>?) {
        viewModel.setRecentActivities(value)
        val recyclerView = binding?.layoutRecentActivity?.rvRecentActivity!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ParentActivityRecentAdapter(value.orEmpty())
    }

    /**
     * A new sheet and binding are made only when a context exists; otherwise the previous
     * subjectsBinding, possibly null, is reused and the ?. calls skip. The adapter is rebuilt
     * every time, and the sheet is shown later by hideContent. The unchecked cast hands the
     * presenter whatever the adapter's signal emits, typed as ChildClassPojo?.
     */
    override fun getPageSignal(type: Int, list: List<*>?): Signal<ChildClassPojo?> {
        if (context.isNotNullValue()) {
            bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            subjectsBinding =
                DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            bottomSheetDialog.setContentView(subjectsBinding!!.root)
        }
        subjectsBinding?.continueButton?.text = getLocalizedString(context, R.string.continueP, null)
        subjectsBinding?.titleText?.text = getLocalizedString(context, R.string.selectSubject, null)
        subjectsBinding?.subjectsList?.layoutManager = LinearLayoutManager(context)
        bottomSubjectAdapter = ParentActivityClassAdapter(type, list.orEmpty())
        subjectsBinding?.subjectsList?.adapter = bottomSubjectAdapter
        @Suppress("UNCHECKED_CAST")
        return bottomSubjectAdapter.signal as Signal<ChildClassPojo?>
    }

    /**
     * Removes every item from the toolbar menu.
     */
    override fun hideMenu() {
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }

    /**
     * Returns DashboardFeatureHelper.isSessionDisabled, and throws if the fragment is detached.
     */
    override fun isRangeSelected(): Boolean {
        return DashboardFeatureHelper.isSessionDisabled(requireContext())
    }

    /**
     * true toggles the stats progress bar on and the four stats views off; false does the reverse.
     */
    override fun setDownloadEnabled(isEnabled: Boolean) {
        ViewUtil.toggleView(binding?.layoutStats?.llStatsCard, !isEnabled, false)
        ViewUtil.toggleView(binding?.layoutStats?.tvStatsLastUpdated, !isEnabled, false)
        ViewUtil.toggleView(binding?.layoutStats?.btnStatsCalendar, !isEnabled, false)
        ViewUtil.toggleView(binding?.layoutStats?.btnStatsDropdown, !isEnabled, false)
        ViewUtil.toggleView(binding?.layoutStats?.progressBarStats, isEnabled, false)
    }

    /**
     * Same bundle as showStudentHeader, sent through the ebook action.
     */
    override fun showStudentDetails(value: StudentDetailPojo?) {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
            putParcelable("STUDENT", value)
        }
        findNavController().navigate(R.id.action_teacher_activity_to_ebook, bundle, null)
    }

    /**
     * Sends the child fields without a student entry.
     */
    override fun showDetailedView() {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
        }
        findNavController().navigate(R.id.action_activityFragment_to_liveSessionsFragment, bundle, null)
    }

    /**
     * list!! throws NullPointerException on a null list. Copying it into an ArrayList makes it
     * storable with putSerializable.
     */
    override fun showClassDetails(
        value: ChildClassPojo?,
        list: List<*>?,
        value1: StudentDetailPojo?
    ) {
        val bundle = Bundle().apply {
            putSerializable("CLASS_ID", value)
            putSerializable("CLASSES", ArrayList(list!!))
            putParcelable("STUDENT", value1)
        }
        findNavController().navigate(R.id.action_teacher_activity_to_ivy, bundle, null)
    }

    /**
     * tabPosition is used as a string resource id, not as an index.
     */
    override fun showTabPosition(tabPosition: Int) {
        binding?.layoutStats?.btnStatsDropdown?.text = getLocalizedString(context, tabPosition, null)
    }

    /**
     * expanded is a top-level flag from the recent-activities adapter package. Resetting it before
     * navigation means the destination reads false.
     */
    override fun showDetailResult(results: DetailActivityResultPojo?) {
        expanded = false
        val bundle = Bundle().apply {
            putSerializable("DETAILED_ACTIVITIES", results)
        }
        findNavController().navigate(R.id.action_activityFragment_to_recentActivitiesFragment, bundle, null)
    }

    /**
     * Like showDetailResult, but also passes the student and uses the teacher action.
     */
    override fun showTeacherDetailResult(results: DetailActivityResultPojo?, student: StudentDetailPojo?) {
        expanded = false
        val bundle = Bundle().apply {
            putSerializable("DETAILED_ACTIVITIES", results)
            putParcelable("STUDENT", student)
        }
        findNavController().navigate(R.id.action_teacherActivity_to_recentActivitiesFragment, bundle, null)
    }

    /**
     * Fills the test-paper and credits tiles and toggles their unit labels off.
     */
    override fun showTitle(title: String?, subtitle: String?) {
        binding?.layoutStats?.componentTestPapers?.textViewMedium2?.text =
            getLocalizedString(context, R.string.testPapersGenerated, null)
        binding?.layoutStats?.componentTestPapers?.textViewMedium3?.text = title
        ViewUtil.toggleView(binding?.layoutStats?.componentTestPapers?.interFont1, false, false)
        binding?.layoutStats?.componentCreditsUsed?.textViewMedium2?.text =
            getLocalizedString(context, R.string.creditsUsed, null)
        binding?.layoutStats?.componentCreditsUsed?.textViewMedium3?.text = subtitle
        ViewUtil.toggleView(binding?.layoutStats?.componentCreditsUsed?.interFont1, false, false)
    }

    /**
     * Fills the time-spent tiles, with both unit labels set to the localized hours text.
     */
    override fun showDateRange(range: String?, sRange: String?) {
        binding?.layoutStats?.componentTimeSpent?.textViewMedium2?.text =
            getLocalizedString(context, R.string.timeSpentOnPlatform, null)
        binding?.layoutStats?.componentTimeSpent?.textViewMedium3?.text = range
        binding?.layoutStats?.componentTimeSpent?.interFont1?.text =
            getLocalizedString(context, R.string.hours, null)
        binding?.layoutStats?.componentAverageTimeSpent?.textViewMedium2?.text =
            getLocalizedString(context, R.string.avgSessionTime, null)
        binding?.layoutStats?.componentAverageTimeSpent?.textViewMedium3?.text = sRange
        binding?.layoutStats?.componentAverageTimeSpent?.interFont1?.text =
            getLocalizedString(context, R.string.hours, null)
    }

    /**
     * Reads the "ACTIVITY" preference and defaults to false when it is unset.
     */
    override fun isDetailOpen(): Boolean {
        return PreferenceUtil.getPreferences(context).getBoolean("ACTIVITY", false)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    override fun getActivityContext(): Context = requireContext()

    /**
     * onViewCreated compares this stored role with "Parent" to decide whether to set up the
     * toolbar.
     */
    override fun getSelectedClassName(): String? {
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * Toggles the ebook tile.
     */
    override fun setEmptyVisible(isEmptyShown: Boolean) {
        ViewUtil.toggleView(binding?.componentEbook?.root, isEmptyShown, false)
    }

    /**
     * Fills the login tiles and toggles their unit labels off.
     */
    override fun showRange(range: String?, sRange: String?) {
        binding?.layoutStats?.componentLogins?.textViewMedium2?.text =
            getLocalizedString(context, R.string.logins, null)
        binding?.layoutStats?.componentLogins?.textViewMedium3?.text = range
        ViewUtil.toggleView(binding?.layoutStats?.componentLogins?.interFont1, false, false)
        binding?.layoutStats?.componentAverageLogin?.textViewMedium2?.text =
            getLocalizedString(context, R.string.avgLogins, null)
        binding?.layoutStats?.componentAverageLogin?.textViewMedium3?.text = sRange
        ViewUtil.toggleView(binding?.layoutStats?.componentAverageLogin?.interFont1, false, false)
    }

    /**
     * Formats the date into the last-updated label.
     */
    override fun showSubject(lastUpdated: String) {
        binding?.layoutStats?.tvStatsLastUpdated?.text = getLocalizedFormattedString(
            context,
            R.string.lastUpdatedOn,
            lastUpdated
        )
    }

    /**
     * Same bundle as showStudentHeader, sent through the teacher child-assignment action.
     */
    override fun showStudent(value: StudentDetailPojo?) {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
            putParcelable("STUDENT", value)
        }
        findNavController().navigate(R.id.action_teacher_to_childAssignmentFragment, bundle, null)
    }

    /**
     * Closes the platform dialog; getReportSignal must have created it first.
     */
    override fun hideBottomDialog() {
        activityDialog.closeGracefully()
    }

    /**
     * Fills the static labels with localized strings and toggles the downloads button off.
     */
    override fun loadInitialString() {
        binding?.layoutAbout?.tvNoGuardian?.text = getLocalizedString(context, R.string.studentHasNoGuardians, null)
        binding?.layoutStats?.btnStatsDropdown?.text = getLocalizedString(context, R.string.lastSevenDays, null)
        binding?.layoutAbout?.tvGuardians?.text = getLocalizedString(context, R.string.guardians, null)
        binding?.layoutRecentActivity?.btnViewDetailedActivity?.text =
            getLocalizedString(context, R.string.viewDetailedActivity, null)
        binding?.tvStudentProfile?.text = getLocalizedString(context, R.string.studentProfile, null)
        binding?.chipLite?.text = getLocalizedString(context, R.string.lite, null)
        binding?.tvActivityAbout?.text = getLocalizedString(context, R.string.about, null)
        binding?.tvActivityReport?.text = getLocalizedString(context, R.string.reports, null)
        binding?.chipSubjectSummary?.text = getLocalizedString(
            context,
            R.string.summary,
            null
        )
        binding?.layoutRecentActivity?.tvRecentActivity?.text =
            getLocalizedString(context, R.string.recentActivity, null)
        binding?.componentNoInternet?.noInternetText?.text =
            getLocalizedString(context, R.string.noInternetConnection, null)
        binding?.componentNoInternet?.seemsNoInternetText?.text =
            getLocalizedString(context, R.string.itSeemsNoInternetShort, null)
        ViewUtil.toggleView(binding?.componentNoInternet?.viewDownloadsButton, false, false)
    }

    /**
     * Shows the bottom sheet that getPageSignal built.
     */
    override fun hideContent() {
        bottomSheetDialog.show()
    }

    /**
     * Navigates to notifications without arguments.
     */
    override fun hideDetailedView() {
        findNavController().navigate(R.id.action_activityFragment_to_notificationsFragment, null, null)
    }

    /**
     * Puts the given text into the guardian names view after showAboutSection has reset the about
     * card.
     */
    override fun showClassName(pojo: String?) {
        showAboutSection()
        val guardianNames = binding?.layoutAbout?.tvGuardianNames
        ViewUtil.toggleView(guardianNames, true, false)
        guardianNames?.text = pojo
    }

    /**
     * Toggles the no-guardian message on after the about card is reset.
     */
    override fun showNoGuardian() {
        showAboutSection()
        ViewUtil.toggleView(binding?.layoutAbout?.tvNoGuardian, true, false)
    }

    /**
     * childClassList is stored under both "CHILD_CLASSES" and "CLASSES" before following the
     * parent ebook action.
     */
    override fun showNoActivities() {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
            putSerializable("CLASSES", childClassList)
        }
        findNavController().navigate(R.id.action_parent_activity_to_ebook, bundle, null)
    }

    /**
     * Sends the child fields through the child-assignment action.
     */
    override fun showNoInternet() {
        val bundle = Bundle().apply {
            putSerializable("CHILD_CLASS", childClass)
            putSerializable("CHILD_DETAIL", childDetail)
            putSerializable("CHILD_CLASSES", childClassList)
        }
        findNavController().navigate(R.id.action_activityFragment_to_childAssignmentFragment, bundle, null)
    }

    /**
     * Skips the dialog while another one is showing, so repeated errors do not stack. The message
     * is passed before the status.
     */
    override fun showErrorMessage(status: String?, message: String?) {
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                message,
                status,
            )
        }
    }

    /**
     * Shows the full-screen dialog under the same "DIALOG" tag the other dialogs use.
     */
    override fun showToast(url: String) {
        val dialog = FullScreenDialog(url)
        dialog.show(childFragmentManager, "DIALOG")
    }

    /**
     * Toggles the live-session tile with isLoading.
     */
    override fun setLoadingState(isLoading: Boolean) {
        ViewUtil.toggleView(
            binding?.componentLiveSession?.root,
            isLoading,
            false
        )
    }

    /**
     * Toggles the no-resource layout with isEnabled, keeps its secondary message and store button
     * off, and sets the class-expired text.
     */
    override fun setRangeEnabled(isEnabled: Boolean) {
        ViewUtil.toggleView(binding?.noResourceLayout?.root, isEnabled, false)
        ViewUtil.toggleView(binding?.noResourceLayout?.secondaryErrorMessage, false, false)
        ViewUtil.toggleView(binding?.noResourceLayout?.openStoreButton, false, false)
        binding?.noResourceLayout?.errorMessage?.text =
            getLocalizedString(context, R.string.classExpired, null)
    }

    /**
     * Formats the two parts with the activity type/subtype string.
     */
    override fun getFormattedRange(r1: String?, r2: String?): String {
        return getLocalizedFormattedString(context, R.string.activityTypeSubType, r1, r2)
    }

    /**
     * pojo!! throws on a null list. Unlike showClassDetails, no student entry is added.
     */
    override fun showClassSubjects(childClassPojo: ChildClassPojo?, pojo: List<*>?) {
        val bundle = Bundle().apply {
            putSerializable("CLASS_ID", childClassPojo)
            putSerializable("CLASSES", ArrayList(pojo!!))
        }
        findNavController().navigate(R.id.action_parent_activity_to_ivy, bundle, null)
    }

    /**
     * Toggles the ivy tile with isRefreshing.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        ViewUtil.toggleView(binding?.componentIvy?.root, isRefreshing, false)
    }

    override fun hideProgress() {
        ViewUtil.toggleView(binding?.progressBarActivity, false, false)
    }

    /**
     * Each call creates and shows a new platform dialog and replaces activityDialog, so
     * getClickListeners and hideBottomDialog act on the newest one.
     */
    override fun getReportSignal(): Signal<Boolean?> {
        activityDialog = ActivityPlatformFragment()
        activityDialog.show(childFragmentManager, "DIALOG")
        return activityDialog.visibleSignal
    }

    /**
     * Resets the about card: the top divider and guardians label are toggled on and the names view
     * off. Each caller then toggles on the part it needs.
     */
    fun showAboutSection() {
        ViewUtil.toggleView(binding?.layoutAbout?.dividerAboutCardTop, true, false)
        ViewUtil.toggleView(binding?.layoutAbout?.tvGuardianNames, false, false)
        ViewUtil.toggleView(binding?.layoutAbout?.tvGuardians, true, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
