/*
 * Renders the parent's home screen as the passive view half of a presenter contract. It inflates
 * the layout binding, builds a ParentHomePresenter around itself and forwards lifecycle events to
 * it: onCreate, onMenuRefresh, onMenuLoad and onDestroy. The presenter then drives the screen by
 * calling the view methods, which set texts, badges and visibility, open dialogs or navigate with
 * the NavController. User input returns as Signal objects handed out by methods such as
 * setClickListeners, setupMenu, getStatusSignal and the dialog openers, which the presenter
 * subscribes to. Shared state sits in the nullable binding and the lateinit dialog fields, so
 * dialog accessors depend on the opener having run first.
 */
package com.ixrodor.features.parentDashboard.home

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
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentParentHomeBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.home.helper.HomeCardAdapter
import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildClickListeners
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.parentDashboard.activity.ParentActivityViewModel
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildDialog
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildFragment
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.LinkChildSuccessDialog
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.ivy.utils.NetworkUtil as IvyNetworkUtil
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ParentHomeFragment : Fragment(), ParentHomeContract.View {

    /**
     * Non-null only from onCreateView until onDestroyView. Safe calls become no-ops outside that
     * window, but the methods that use `!!` throw instead.
     */
    var binding: FragmentParentHomeBinding? = null
    private var presenter: ParentHomeContract.Presenter? = null
    /**
     * Assigned only in showChildrenList. dismissSelectAddChildFragment, getActionSignal and
     * getClickListeners read it and throw UninitializedPropertyAccessException if they run before
     * it is set.
     */
    lateinit var selectAddChildFragment: SelectAddChildFragment
    /**
     * Assigned only in getChildSignal, which must run before dismissSelectAddChildDialog.
     */
    lateinit var selectAddChildDialog: SelectAddChildDialog
    /**
     * Assigned only in onChildLinkedSignal, where each call replaces the previous dialog instance.
     */
    lateinit var linkChildSuccessDialog: LinkChildSuccessDialog
    /**
     * Holds the dialog opened by setVisibility(true) so that a later setVisibility(false) can
     * dismiss it.
     */
    var progressDialog: AppCompatDialog? = null
    /**
     * Remembers the badge now attached to the toolbar, so showMenuItem can detach it before
     * attaching a new one instead of stacking badges.
     */
    private var unreadBadge: BadgeDrawable? = null
    /**
     * Runs on the main dispatcher with its own Job. subscribeToNetworkChange uses it to move
     * network callbacks onto the main thread before they touch views.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the presenter exists, so any view calls the presenter
        // makes during onCreate already find it.
        binding = FragmentParentHomeBinding.inflate(inflater, container, false)
        presenter = ParentHomePresenter(this@ParentHomeFragment)
        presenter?.onCreate()

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as ParentDashboardActivity).setSupportActionBar(binding?.mstToolbar?.toolbar)
        presenter?.onMenuRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter reloads its menu data each time the screen
        // returns to the foreground.
        presenter?.onMenuLoad()
    }

    override fun onDestroyView() {
        // The presenter is notified before the binding is cleared, so its cleanup can still reach
        // the views.
        presenter?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified again at fragment teardown, so after view teardown its
        // onDestroy runs a second time.
        presenter?.onDestroy()
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), description, title)
    }

    override fun showMessage(childName: String?, verificationMessage: String?) {
        // childName and verificationMessage fill the template's placeholders in that order. The
        // result is parsed as HTML, so markup in the resource is shown as styling.
        binding?.tvWelcomeMessage?.text =
            fromHtml(getLocalizedFormattedString(
                requireContext(),
                R.string.parentDashboardTitle,
                *arrayOf(childName, verificationMessage)
            ))
        binding?.tvEmailVerificationNotice?.text =
            getLocalizedFormattedString(
                requireContext(),
                R.string.emailVerificationNoticeTemplate,
                *arrayOf(childName)
            )
    }

    override fun showNetworkError() {
        // The error is anchored to the activity's clMain coordinator layout. If the activity is
        // gone or has no such view, null is passed.
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showRetry() {
        // Only stops the pull-to-refresh spinner. Nothing happens once the view is destroyed.
        binding?.let {
            it.secondSwipeRefresh.isRefreshing = false
        }
    }

    override fun hideRetry() {
        findNavController().navigate(R.id.action_homeFragment_to_notificationsFragment, null, null)
    }

    override fun hideEmptyState() {
        ParentActivityViewModel.clearSavedState()
    }

    override fun showEmptyState() {
        findNavController().navigate(R.id.action_homeFragment_to_noticesFragment, null, null)
    }

    override fun openClassroomDialog() {
        val bundle = Bundle()
        // The destination fragment receives true under the key CLASSROOM_DIALOG in its arguments.
        bundle.putBoolean("CLASSROOM_DIALOG", true)
        findNavController().navigate(R.id.classroomFragment, bundle, null)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun getChildId(): String {
        return getLocalizedString(requireContext(), R.string.emailSentSuccessfully)
    }

    override fun showData(map: Map<String, Boolean>) {
        // The presenter's flag map is stored as given through HomepagePopupUtil.
        HomepagePopupUtil.savePopupPreferences(
            requireContext(),
            map
        )
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Shows vVerifyEmail when the flag is true and hides it when false.
        ViewUtil.toggleView(binding?.vVerifyEmail, refreshing, false)
    }

    override fun hideMenu() {
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }

    /**
     * Each call first detaches any earlier badge. For example, size 3 attaches a new badge reading
     * 3 in the primary colour, while size 0 removes the old badge and leaves unreadBadge null.
     */
    override fun showMenuItem(size: Int) {
        val context = requireContext()
        binding?.mstToolbar?.toolbar?.let { toolbar ->
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) }
        }
        unreadBadge = null
        // requireContext would already have thrown without a context, so in practice only the size
        // check decides here.
        if (context.isNotNull() && size != 0) {
            val badgeDrawable: BadgeDrawable = BadgeDrawable.create(context!!)
            badgeDrawable.apply {
                clearNumber()
                number = size
                isVisible = true
                backgroundColor = getCompatColor(R.color.primary, requireContext())
            }
            BadgeUtils.attachBadgeDrawable(badgeDrawable, binding!!.mstToolbar.toolbar)
            unreadBadge = badgeDrawable
        }
    }

    /**
     * true means offline. The offline chip and no-internet panel appear and clMain hides; false
     * reverses all three.
     */
    override fun setMenuVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, visible, false)
        ViewUtil.toggleView(binding?.clMain, !visible, false)
        ViewUtil.toggleView(binding?.rlNoInternet, visible, false)
    }

    /**
     * A fresh sheet is created on each call. The returned signal belongs to that instance only.
     */
    override fun showChildrenList(index: Int, children: List<ChildDetailPojo>): Signal<Boolean> {
        selectAddChildFragment = SelectAddChildFragment(index, children)
        selectAddChildFragment.show(parentFragmentManager, "DIALOG")
        return selectAddChildFragment.signal
    }

    override fun dismissSelectAddChildFragment() {
        selectAddChildFragment.dismiss()
    }

    override fun dismissSelectAddChildDialog() {
        selectAddChildDialog.dismiss()
    }

    override fun showChildAt(index: Int) {
        // The 200 ms top slide targets only llNotice. beginDelayedTransition must run before the
        // visibility change below, or the change is not animated.
        val transition = Slide(Gravity.TOP).apply {
            duration = 200
            addTarget(R.id.llNotice)
        }
        TransitionManager.beginDelayedTransition(binding?.root, transition)
        ViewUtil.toggleView(binding!!.llNotice, true, false)
        // The index fills the unreadNotice template. For example, 4 puts 4 in its placeholder
        // before HTML parsing.
        binding!!.tvUnreadNotice.text =
            fromHtml(getLocalizedFormattedString(
                requireContext(),
                R.string.unreadNotice,
                *arrayOf(index)
            ))
    }

    /**
     * Describes three cards as parallel lists: position i in every list belongs to card i.
     * LinkedHashMap keeps the keys in insertion order, and colours are stored as the decimal
     * string of their colour int.
     */
    override fun getFilterMap(): LinkedHashMap<String, List<String>> {
        val filter = LinkedHashMap<String, List<String>>().apply {
            put(
                "title",
                listOf(
                    getLocalizedString(requireContext(), R.string.selectAddChild),
                    getLocalizedString(requireContext(), R.string.activityOnPlatform),
                    getLocalizedString(requireContext(), R.string.activityInClassroom)
                )
            )
            put(
                "description",
                listOf(
                    getLocalizedString(requireContext(), R.string.selectAddChildInfo),
                    getLocalizedString(requireContext(), R.string.activityOnPlatformInfo),
                    getLocalizedString(requireContext(), R.string.activityInClassroomInfo)
                )
            )
            // On Indo builds the second card's text colour becomes primary instead of accent.
            put(
                "textColor",
                listOf(
                    getCompatColor(R.color.secondary, requireContext()).toString(),
                    getCompatColor(
                        if (isIndoBuild()) R.color.primary else R.color.accent,
                        requireContext()
                    ).toString(),
                    getCompatColor(R.color.green, requireContext()).toString()
                )
            )
            // Fixed numeric strings are passed through as given, one per card.
            put(
                "icon",
                listOf("2131231254", "2131231157", "2131231055")
            )
            put(
                "containerColor",
                listOf(
                    getCompatColor(R.color.containerBlue, requireContext()).toString(),
                    getCompatColor(R.color.containerPurple, requireContext()).toString(),
                    getCompatColor(if (isIndoBuild()) R.color.purpleContainer else R.color.containerGreen, requireContext()).toString()
                )
            )
            put(
                "containerBorder",
                listOf(
                    getCompatColor(R.color.containerBorderBlue, requireContext()).toString(),
                    getCompatColor(R.color.containerBorderPurple, requireContext()).toString(),
                    getCompatColor(
                        if (isIndoBuild()) R.color.purpleContainerBorder else R.color.containerBorderGreen,
                        requireContext()
                    ).toString()
                )
            )
        }
        return filter
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // An anonymous HashMap subclass fills itself in its init block. The presenter looks up the
        // three click signals by these keys.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openTaskList", ViewUtil.createClickSignal(binding?.cvHomeTask))
                put("viewNotices", ViewUtil.createClickSignal(binding?.tvViewNotice))
                put("resendEmail", ViewUtil.createClickSignal(binding?.btnResendEmail))
            }
        }
    }

    override fun getChildName(): String {
        // Reads the value that showTitle writes under the same CHILD key.
        return PreferenceUtil.getString(requireContext(), "CHILD")
    }

    override fun getChildSignal(): Signal<Any?> {
        selectAddChildDialog = SelectAddChildDialog()
        selectAddChildDialog.show(parentFragmentManager, "DIALOG")
        return selectAddChildDialog.getSignal()
    }

    override fun showTitle(childName: String?) {
        PreferenceUtil.putString2(requireContext(), "CHILD", childName)
    }

    override fun showSuccessMessage(successTitle: String?, successMessage: String?) {
        UserInterfaceUtil.showSuccessDialog(requireContext(), successTitle, successMessage)
    }

    override fun setSchoolLogo(logoUrl: String?) {
        val context = requireContext()
        val url = toAssetUrl(logoUrl.toString())
        // The default school drawable is passed as the fallback image. `!!` throws if the view has
        // already been destroyed.
        context.loadImage(url, binding?.mstToolbar?.schoolLogo!!, false, R.drawable.ic_default_school)
    }

    override fun showAnnouncements(announcements: ArrayList<HomeCardPojo>): Signal<Any> {
        // Each call installs a new layout manager and a new adapter, so subscribers must use the
        // signal returned by the latest call.
        return binding!!.rvHomeCards.run {
            layoutManager = LinearLayoutManager(requireContext())
            val homeCardAdapter = HomeCardAdapter(announcements, true)
            adapter = homeCardAdapter
            homeCardAdapter.itemClickSignal
        }
    }

    override fun setupMenu(): HashMap<String, Signal<Any>> {
        val notificationIconSignal = Signal<Any>()
        val searchSignal = Signal<Any>()
        // The provider is registered only while a view exists, yet both signals are returned
        // either way. Tying it to viewLifecycleOwner removes the provider when the view is
        // destroyed.
        view?.run {
            activity?.addMenuProvider(object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only the notifications item is consumed and emits. Every other item returns
                    // false so other handlers can take it.
                    if (menuItem.itemId == R.id.notifications) {
                        notificationIconSignal.emit(true)
                        return true
                    }
                    return false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // The menu is cleared before inflating, so repeated menu creation does not
                    // duplicate items. The presenter is told after the items exist.
                    menu.clear()
                    menuInflater.inflate(R.menu.parent_home_menu, menu)
                    presenter?.onMenuSelect()
                }

            }, viewLifecycleOwner)
        }
        return hashMapOf(
            "notification" to notificationIconSignal,
            "search" to searchSignal
        )
    }

    override fun getActionSignal(): Signal<Any> {
        // When the sheet has no adapter, a new Signal is returned that nothing else holds. The
        // lateinit field itself still must be set.
        return selectAddChildFragment.adapter?.selectionSignal ?: Signal()
    }

    override fun subscribeToNetworkChange(menuClickSignal: (Boolean) -> Unit) {
        IvyNetworkUtil.subscribeToNetworkChange(activity) {
            // Posting through mainScope runs the presenter's callback on the main thread, whatever
            // thread reported the network change.
            mainScope.launch {
                menuClickSignal(it)
            }
        }
    }

    override fun hideDialog() {
        findNavController().navigate(R.id.action_homeFragment_to_taskListFragment, null, null)
    }

    override fun isChildSelected(): Boolean {
        return DashboardFeatureHelper.isClassroomHidden(requireContext())
    }

    /**
     * Wraps whichever sheet showChildrenList opened most recently.
     */
    override fun getClickListeners() = SelectAddChildClickListeners(selectAddChildFragment)

    override fun onChildLinkedSignal(linkChildSuccessPojo: LinkChildSuccessPojo): Signal<Boolean> {
        linkChildSuccessDialog = LinkChildSuccessDialog(linkChildSuccessPojo)
        linkChildSuccessDialog.show(parentFragmentManager, "DIALOG")
        // The presenter learns when the success dialog closes through this signal.
        return linkChildSuccessDialog.dismissSignal
    }

    override fun loadInitialString() {
        // Resets the labels to their raw localized texts and hides the downloads button in the
        // no-internet panel.
        binding?.tvUnreadNotice?.text = getLocalizedString(requireContext(), R.string.unreadNotice)
        binding?.tvViewNotice?.text = getLocalizedString(requireContext(), R.string.view)
        binding?.btnResendEmail?.text = getLocalizedString(requireContext(), R.string.resendVerification)
        binding?.ivHomeTaskTitle?.text = getLocalizedString(requireContext(), R.string.taskList)
        binding?.componentNoInternet?.noInternetText?.text =
            getLocalizedString(requireContext(), R.string.noInternetConnection)
        binding?.componentNoInternet?.seemsNoInternetText?.text =
            getLocalizedString(requireContext(), R.string.itSeemsNoInternetShort)
        ViewUtil.toggleView(binding?.componentNoInternet?.viewDownloadsButton, false, false)
    }

    override fun refreshScreen() {
        val bundle = Bundle()
        bundle.putBoolean("ACTIVITY", true)
        findNavController().navigate(R.id.activityFragment, bundle, null)
    }

    override fun getStatusSignal(): Signal<Any?> {
        val signal = Signal<Any?>()
        // SwipeRefreshLayout keeps a single listener, so each call replaces the previous one. Only
        // the newest signal emits true on each pull.
        binding?.secondSwipeRefresh?.setOnRefreshListener {
            signal.emit(true)
        }
        return signal
    }

    override fun setVisibility(boolean: Boolean) {
        if (boolean) {
            // Only the first element of the returned pair is kept, and a null result leaves the
            // field null. A second true call overwrites the reference, so a later false dismisses
            // only the newest dialog.
            progressDialog = UserInterfaceUtil.showProgressDialog(
                requireContext(),
                getLocalizedString(requireContext(), R.string.resendingEmail),
                getLocalizedString(requireContext(), R.string.pleaseWaitWithDot),
                true
            )?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun setPresenter(presenter: ParentHomeContract.Presenter) {
        // Replaces the presenter built in onCreateView. Later lifecycle callbacks reach this one
        // instead.
        this.presenter = presenter
    }
}
