/*
 * Runs the dashboard home screen as the view half of a HomeContract presenter. It fills text,
 * toggles sections, opens deep links and hands back Signal objects for the presenter to subscribe
 * to, and its own state is limited to the view binding, dialog handles, a progress dialog and the
 * toolbar badge. onCreateView inflates the binding, creates a HomePresenter and starts it,
 * onViewCreated installs the toolbar, and onResume chooses between a full reload and a menu load.
 * The dialog fragments are created by the methods that return their signals, and later dismiss or
 * listener methods reuse those lateinit fields, so the matching show call must come first. Losing
 * the view nulls the binding, which turns later binding?. calls into no-ops, and onDestroy cancels
 * the coroutine scope.
 */
package com.ixrodor.features.dashboard.home

import android.content.Context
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.databinding.FragmentHomeBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.home.getAnswers.GetAnswerFragment
import com.ixrodor.features.dashboard.home.getAnswers.GetAnswerFragmentOnClickListeners
import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.features.dashboard.home.helper.HomeCardAdapter
import com.ixrodor.features.dashboard.home.socialise.SocialiseFragment
import com.ixrodor.features.dashboard.home.socialise.SocialiseOnClickListeners
import com.ixrodor.features.dashboard.home.testYourself.TestYourselfClickListeners
import com.ixrodor.features.dashboard.home.testYourself.TestYourselfFragment
import com.ixrodor.features.dashboard.home.testYourself.subjects.ClickListenerMap
import com.ixrodor.features.dashboard.home.testYourself.subjects.TestYourselfSubjectFragment
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getDeviceName
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class HomeFragment : BaseFragment(), HomeContract.View {

    /**
     * Main-thread scope owned by the fragment rather than by its view. Only showErrorDialog
     * launches in it, and onDestroy cancels it, after which new launches do not run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy. Every use goes through ?.,
     * except the !! in onCreateView right after inflation, so calls that arrive without a view do
     * nothing.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Assigned only by getAnswerVisibilitySignal. getAnswerClickListener and showEmptyState read
     * it, so calling either of them first throws UninitializedPropertyAccessException.
     */
    private lateinit var getAnswerDialog: GetAnswerFragment
    /**
     * A fresh Signal is made for each view and disabled in onDestroyView.
     */
    private var viewSignal: Signal<Any>? = null
    /** The toolbar's unread badge, so that the next count replaces it. */
    private var badge: BadgeDrawable? = null
    /**
     * Assigned only by getSocialiseSignal. getSocialiseClickListener and dismissSocialiseDialog
     * need that call to have run first.
     */
    private lateinit var socialiseDialog: SocialiseFragment
    /**
     * Holds the dialog from the last setChecked(true), so that setChecked(false) can dismiss it.
     */
    private var resendDialog: AppCompatDialog? = null
    /**
     * Assigned by getLoadingSignal. getCounts and dismissTestYourselfDialog need it.
     */
    private lateinit var testYourselfDialog: TestYourselfFragment
    /**
     * Assigned by getNetworkSignal. getTestYourselfClickListener, stopRefreshing and
     * dismissFullScreen need it.
     */
    private lateinit var testYourselfSubjectDialog: TestYourselfSubjectFragment

    /**
     * onCreateView replaces this with a new HomePresenter each time a view is created, so a
     * presenter passed to setPresenter before that point is overwritten.
     */
    private var presenter: HomeContract.Presenter? = null

    /**
     * Returns the ebooks-hidden feature flag. requireContext throws if the fragment is detached.
     */
    override fun isMenuOpen(): Boolean {
        return DashboardFeatureHelper.isEbooksHidden(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is set before the presenter is created and started, so any view method
        // reached from presenter.onCreate finds the views instead of hitting no-op ?. calls.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        presenter = HomePresenter(this)
        viewSignal = Signal()
        presenter?.onCreate()
        return binding!!.root
    }


    override  fun onRetry() {
        val bundle = null
        // Opens studentTaskList with no bundle. Of the deep links in this class, this is the only
        // one that passes true as the last argument.
        val uri = NavigationUtil.buildDeepLinkUri(bundle, "studentTaskList")
        NavigationUtil.navigateToDeepLink(this, uri, true)
    }

    /**
     * Builds five parallel lists keyed by attribute, where index i describes home card i: learn
     * and revise, get answers, assignments, socialise, test yourself. isLite swaps the title and
     * description strings of some cards, but the icon choices read UserUtil.isLiteUser and the
     * build type instead. Colours are stored as the decimal string of the colour int. With no
     * context the map is empty, so a caller cannot assume any key is present.
     */
    override fun getHomeMap(isLite: Boolean): Map<String, List<String?>> {
        if (isNull(context))
            return mapOf()
        // Local copy of the context, already checked non-null above, that most of the lookups
        // below reuse.
        val context = context
        return mapOf(
            "title" to listOf(
                getLocalizedString(
                    context,
                    if (isLite) R.string.learnReviseLite else R.string.learnRevise
                ),
                getLocalizedString(
                    context,
                    R.string.getAnswers
                ),
                getLocalizedString(
                    context,
                    R.string.getAndSubmitAssignments
                ),
                getLocalizedString(
                    context,
                    R.string.socialise
                ),
                getLocalizedString(
                    context,
                    R.string.testYourself
                )
            ),
            "description" to listOf(
                getLocalizedString(
                    context,
                    if (isLite) R.string.learnReviseDescriptionLite else R.string.learnReviseDescription
                ),
                getLocalizedString(
                    context,
                    R.string.getAnswersDescription
                ),
                getLocalizedString(
                    context,
                    R.string.getAndSubmitAssignmentsDescription
                ),
                getLocalizedString(
                    context,
                    if (isLite) R.string.socialiseIndoLiteDescription else R.string.socialiseDescription
                ),
                getLocalizedString(
                    context,
                    if (isLite) R.string.testYourselfDescriptionLite else R.string.testYourselfDescription
                )
            ),
            "textColor" to listOf(
                getCompatColor(R.color.secondary, context!!).toString(),
                getCompatColor(R.color.accent, context).toString(),
                getCompatColor(
                    R.color.yellow,
                    context
                ).toString(),
                getCompatColor(
                    R.color.socialiseOrange,
                    context
                ).toString(),

                getCompatColor(R.color.green, context).toString()
            ),
            // Drawable resource ids, kept as strings
            "icon" to listOf(
                if (UserUtil.isLiteUser == true) "2131231257" else "2131231174",
                "2131231258",
                if (isGlobalBuild()) "2131231053" else "2131231090",
                "2131231250",
                if (UserUtil.isLiteUser == true) "2131231053" else "2131231158"
            ),
            "containerColor" to listOf(
                getCompatColor(
                    R.color.containerBlue, context
                ).toString(),
                getCompatColor(
                    R.color.containerPurple, context
                ).toString(),
                getCompatColor(
                    R.color.containerYellow, context
                ).toString(),
                getCompatColor(
                    R.color.containerOrange, context
                ).toString(),
                getCompatColor(
                    if (isIndoBuild()) R.color.purpleContainer else R.color.containerGreen,
                    this.context
                ).toString()
            ),
            "containerBorder" to listOf(
                getCompatColor(
                    R.color.containerBorderBlue, context
                ).toString(),
                getCompatColor(
                    R.color.containerBorderPurple, context
                ).toString(),
                getCompatColor(
                    R.color.containerBorderYellow, context
                ).toString(),
                getCompatColor(
                    R.color.containerBorderOrange, context
                ).toString(),
                getCompatColor(
                    if (isIndoBuild()) R.color.purpleContainerBorder else R.color.containerBorderGreen,
                    this.context
                ).toString()
            )
        )
    }

    /**
     * Serializes the card to JSON under the IVY key and opens the studentSubject deep link with
     * it.
     */
    override fun openSubject(pojo: SubjectCardPojo) {
        val bundle = Bundle()
        bundle.putString("IVY", NavigationUtil.toJsonString(SubjectCardPojo::class.java, pojo))
        val uri = NavigationUtil.buildDeepLinkUri(bundle, "studentSubject")
        NavigationUtil.navigateToDeepLink(this, uri, false)
    }

    override fun openStore() {
        val bundle = Bundle()
        // openStore and openSubjectPage open the same studentSubject deep link and differ only in
        // which key, STORE or SUBJECT, carries the string true.
        bundle.putString("STORE", "true")
        val uri = NavigationUtil.buildDeepLinkUri(bundle, "studentSubject")
        NavigationUtil.navigateToDeepLink(this, uri, false)
    }

    override fun openSubjectPage() {
        val bundle = Bundle()
        bundle.putString("SUBJECT", "true")
        val uri = NavigationUtil.buildDeepLinkUri(bundle, "studentSubject")
        NavigationUtil.navigateToDeepLink(this, uri, false)
    }

    override fun openChat() {
        NavigationUtil.navigateToDeepLink(
            this,
            NavigationUtil.buildDeepLinkUri(null, "studentChat"),
            false
        )
    }

    /**
     * Each call installs a new layout manager and a new HomeCardAdapter over data, so only the
     * signal from the latest call belongs to the list on screen. Without a binding, the adapter is
     * still created and its signal returned, but it is never attached to a list.
     */
    override fun getSubjectSignal(data: ArrayList<HomeCardPojo>): Signal<Any> {
        binding?.rvHomeCards?.run {
            layoutManager = LinearLayoutManager(this@HomeFragment.context)
        }
        val adapter = HomeCardAdapter(data, false)
        binding?.rvHomeCards?.adapter = adapter
        return adapter.itemClickSignal
    }

    override fun setupMenu(): HashMap<String, Signal<Any>> {
        val notificationSignal = Signal<Any>()
        val searchSignal = Signal<Any>()
        // The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a new view registers its own. Each call returns two fresh signals.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops any items already in the menu, so home_menu is not inflated
                // on top of them. The presenter is notified after inflation, when the home_menu
                // items exist.
                menu.clear()
                menuInflater.inflate(R.menu.home_menu, menu)
                presenter?.onMenuSelect()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the notifications and search items are consumed. Any other id returns false
                // and is left for other handlers.
                when (menuItem.itemId) {
                    R.id.notifications -> {
                        notificationSignal.emit(true)
                    }
                    R.id.search -> {
                        searchSignal.emit(true)
                    }
                    else -> return false
                }
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onMenuClosed(menu: Menu) {
            }
        }, viewLifecycleOwner)
        return hashMapOf("notification" to notificationSignal, "search" to searchSignal)
    }

    /**
     * Each call replaces the swipe layout's refresh listener, so only the newest returned signal
     * receives pulls. showDialog ends the spinner.
     */
    override fun getRefreshSignal(): Signal<Any> {
        val signal = Signal<Any>()
        binding?.swipeLayoutHome?.setOnRefreshListener {
            signal.emit(true)
        }
        return signal
    }

    override fun getTestYourselfClickListener(): HashMap<String, Signal<Any>> {
        // Builds a ClickListenerMap from the subject dialog and casts it to the map type.
        // getNetworkSignal must have run first.
        return ClickListenerMap(testYourselfSubjectDialog) as HashMap<String, Signal<Any>>
    }

    override fun getAnswerClickListener(): HashMap<String, Signal<Any>> {
        // Built from the get-answers dialog, so getAnswerVisibilitySignal must have run first.
        return GetAnswerFragmentOnClickListeners(getAnswerDialog) as HashMap<String, Signal<Any>>
    }

    override fun getSocialiseClickListener(): HashMap<String, Signal<Any>> {
        // Built from the socialise dialog, so getSocialiseSignal must have run first.
        return SocialiseOnClickListeners(socialiseDialog) as HashMap<String, Signal<Any>>
    }

    /**
     * Persists the flag map through HomepagePopupUtil.
     */
    override fun updateCounts(map: Map<String, Boolean>) {
        HomepagePopupUtil.savePopupPreferences(requireContext(), map)
    }

    /**
     * position is used as the unread count. For 3, llNotice slides in from the top over 200 ms and
     * shows the unreadNotice text formatted with 3. For 0 or less, the flag passed to toggleView
     * is false.
     */
    override fun selectTab(position: Int) {
        val chgHandBounds = Slide(Gravity.TOP)
        chgHandBounds.duration = 200
        chgHandBounds.addTarget(R.id.llNotice)
        // The delayed transition is started before the toggle, so TransitionManager captures the
        // change and animates it. Only llNotice is targeted.
        TransitionManager.beginDelayedTransition(binding?.root, chgHandBounds)
        ViewUtil.toggleView(binding?.llNotice, position > 0, false)
        binding?.tvUnreadNotice?.text =
            fromHtml(
                getLocalizedFormattedString(
                    context,
                    R.string.unreadNotice,
                    position
                )
            )
    }

    override fun showContent() {
        NavigationUtil.navigateToUserNotification(this)
    }

    /**
     * Fully qualified because another NetworkUtil is imported. The callback is relaunched on the
     * view's lifecycle scope, so action runs on the UI thread and stops once the view is destroyed.
     */
    override fun subscribeToNetworkChange(action: (Boolean) -> Unit) {
        // viewLifecycleOwner is read at subscription time, so this must be called while the view
        // exists or it throws IllegalStateException.
        val viewScope = viewLifecycleOwner.lifecycleScope
        com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(activity) {
            viewScope.launch {
                action(it)
            }
        }
    }

    override fun hasPermission(): Boolean {
        // True only when the feature pojo and its chatroom are both present and enableChatroom is
        // false. A null anywhere in the chain is unequal to false and gives false.
        return DashboardFeatureHelper.getFeaturePojo(requireContext())?.chatroom?.enableChatroom == false
    }

    /**
     * Casts the host to DashboardActivity, so this throws under any other activity. It also sets
     * UserUtil.isEmailConfirmed to true.
     */
    override fun openSubjects() {
        (activity as DashboardActivity).toggleClassroomInBottomNav()
        UserUtil.isEmailConfirmed = true
    }

    override fun getCounts(): HashMap<String, Signal<Any>> {
        // Built from the test-yourself dialog, so getLoadingSignal must have assigned it first.
        return TestYourselfClickListeners(testYourselfDialog) as HashMap<String, Signal<Any>>
    }

    /**
     * The welcome line goes through fromHtml, so markup in its template is rendered. The email
     * line is set as plain formatted text, using the Lite template when isLite is true.
     */
    override fun showMessage(fullName: String, email: String, isLite: Boolean) {
        binding?.tvWelcomeMessage?.text =
            fromHtml(
                getLocalizedFormattedString(
                    context, R.string.welcomeMessageTemplate, fullName
                )
            )
        binding?.tvEmailVerificationNotice?.text =
            getLocalizedFormattedString(
                context,
                if (isLite) R.string.emailVerificationNoticeTemplateLite else R.string.emailVerificationNoticeTemplate,
                email
            )
    }

    override fun getAvatarUrl(): String {
        return getLocalizedString(context, R.string.emailSentSuccessfully)
    }

    /**
     * true shows a progress dialog that first dismisses older ones, and keeps that dialog, or null
     * if none was returned. false dismisses the kept dialog, which does nothing when it is null.
     */
    override fun setChecked(isResend: Boolean) {
        if (isResend) {
            val pair = UserInterfaceUtil.showProgressDialog(
                context,
                getLocalizedString(
                    context,
                    R.string.resendingEmail
                ),
                getLocalizedString(
                    context,
                    R.string.pleaseWaitWithDot
                ),
                isDismissOldDialogs = true
            )
            resendDialog = pair?.first
        } else
            resendDialog?.dismiss()
    }

    override fun reloadPage() {
        binding?.llNotice?.setBackgroundColor(
            getCompatColor(R.color.blueChip, context)
        )
    }

    override fun isEmailVerified(): Boolean {
        return DashboardFeatureHelper.isSessionDisabled(requireContext())
    }

    /**
     * clearCache and hideMenu2 toggle the same task card, passing true and false respectively.
     */
    override fun clearCache() {
        ViewUtil.toggleView(binding?.cvHomeTask, true, false)
    }

    /**
     * Same studentClassroom destination as showTutorial, but without the DIALOG flag.
     */
    override fun showNetworkError2() {
        val bundle = null
        val uri = NavigationUtil.buildDeepLinkUri(bundle, "studentClassroom")
        NavigationUtil.navigateToDeepLink(this, uri, false)
    }

    /**
     * Dismisses the subject dialog, which getNetworkSignal must have assigned.
     */
    override fun stopRefreshing() {
        testYourselfSubjectDialog.dismiss()
    }

    /**
     * Dismisses the dialog that getLoadingSignal assigned.
     */
    override fun dismissTestYourselfDialog() {
        testYourselfDialog.dismiss()
    }

    /**
     * Dismisses the dialog that getSocialiseSignal assigned.
     */
    override fun dismissSocialiseDialog() {
        socialiseDialog.dismiss()
    }

    /**
     * Passes isRefresh as the flag for vVerifyEmail.
     */
    override fun setRefreshing(isRefresh: Boolean) {
        ViewUtil.toggleView(binding?.vVerifyEmail, isRefresh, false)
    }

    override fun showEmptyState() {
        // Dismisses the dialog that getAnswerVisibilitySignal assigned.
        getAnswerDialog.dismiss()
    }

    /**
     * The host must be a DashboardActivity. The toolbar becomes its action bar before
     * onMenuRefresh is called, so it is in place by the time the presenter runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DashboardActivity).setSupportActionBar(binding?.toolbar)
        presenter?.onMenuRefresh()
    }

    /**
     * Loads url, with null treated as empty, through toAssetUrl into the school logo view, using
     * ic_default_school as the default drawable.
     */
    override fun showToast(url: String?) {
        context.loadImage(
            url.orEmpty().toAssetUrl(),
            binding?.ivSchoolLogo,
            false,
            R.drawable.ic_default_school
        )
    }

    /**
     * Each call creates a new GetAnswerFragment, shows it under tag DIALOG in the child manager
     * and replaces getAnswerDialog. The returned signal belongs to that instance.
     */
    override fun getAnswerVisibilitySignal(visible: Boolean): Signal<Boolean> {
        getAnswerDialog = GetAnswerFragment(visible)
        getAnswerDialog.show(childFragmentManager, "DIALOG")
        return getAnswerDialog.dataReadySignal
    }

    override fun getUserName(): String {
        return getDeviceName(context)
    }

    /**
     * Sets the static labels. tvUnreadNotice gets the raw unreadNotice template here, and
     * selectTab later replaces it with the text formatted for a count.
     */
    override fun loadInitialString() {
        binding?.chipOffline?.text = getLocalizedString(context, R.string.offline)
        binding?.tvUnreadNotice?.text =
            getLocalizedString(context, R.string.unreadNotice)
        binding?.tvViewNotice?.text =
            getLocalizedString(context, R.string.view)
        binding?.btnResendEmail?.text =
            getLocalizedString(context, R.string.resendVerification)
        binding?.ivHomeTaskTitle?.text =
            getLocalizedString(context, R.string.taskList)
        binding?.componentNoInternet?.noInternetText?.text =
            getLocalizedString(context, R.string.noInternetConnection)
        binding?.componentNoInternet?.seemsNoInternetText?.text =
            getLocalizedString(context, R.string.itSeemsNoInternet)
        binding?.componentNoInternet?.viewDownloadsButton?.text =
            getLocalizedString(context, R.string.viewDownloads)
    }

    /**
     * Relabels the subject dialog's first button. If that dialog has no binding, the assignment is
     * skipped.
     */
    override fun dismissFullScreen() {
        testYourselfSubjectDialog.binding?.firstButton?.text =
            getLocalizedString(testYourselfSubjectDialog.context, R.string.continueP)
    }

    override fun getLoadingSignal(): Signal<Boolean> {
        // Shown under the same DIALOG tag as the other dialogs. The stored instance is the one
        // later dismiss and listener calls use.
        testYourselfDialog = TestYourselfFragment()
        testYourselfDialog.show(childFragmentManager, "DIALOG")
        return testYourselfDialog.signal
    }

    override fun getNetworkSignal(): Signal<Boolean> {
        // Replaces testYourselfSubjectDialog, so stopRefreshing and dismissFullScreen act on the
        // newest instance.
        testYourselfSubjectDialog = TestYourselfSubjectFragment()
        testYourselfSubjectDialog.show(childFragmentManager, "DIALOG")
        return testYourselfSubjectDialog.readySignal
    }

    /**
     * Returns an anonymous HashMap subclass filled in its init block, with one click signal per
     * view under the keys openDownloads, resendClose, resendEmail, openTaskList and viewNotices.
     * Views are read from binding at call time, so before onCreateView null views reach
     * createClickSignal.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openDownloads", ViewUtil.createClickSignal(binding?.componentNoInternet?.viewDownloadsButton))
                put("resendClose", ViewUtil.createClickSignal(binding?.ivCloseVerifyEmail))
                put("resendEmail", ViewUtil.createClickSignal(binding?.btnResendEmail))
                put("openTaskList", ViewUtil.createClickSignal(binding?.cvHomeTask))
                put("viewNotices", ViewUtil.createClickSignal(binding?.tvViewNotice))
            }
        }
    }

    override fun getSocialiseSignal(): Signal<Boolean> {
        // Replaces socialiseDialog, so dismissSocialiseDialog and getSocialiseClickListener act on
        // the newest instance.
        socialiseDialog = SocialiseFragment()
        socialiseDialog.show(childFragmentManager, "DIALOG")
        return socialiseDialog.closeSignal
    }

    override fun hideContent() {
        NavigationUtil.navigateToDownloads(this)
    }

    override fun hideMenu2() {
        ViewUtil.toggleView(binding?.cvHomeTask, false, false)
    }


    /**
     * Returns the assignment-disabled flag. requireContext throws when the fragment is detached.
     */
    override fun isSubscribed(): Boolean {
        return DashboardFeatureHelper.isAssignmentDisabled(requireContext())
    }



    override fun dismissDialog() {
        NavigationUtil.navigateToDeepLink(
            this,
            NavigationUtil.buildDeepLinkUri(null, "studentNotices"),
            false
        )
    }

    /**
     * A full load through presenter.onCreate happens only when BaseActivity.isActive is true and
     * homeFragment's id is not yet in the host's pendingList. The id is then added, so later
     * resumes take onMenuLoad. Example: the first resume while active, with an empty list, adds
     * the id and reloads, and the second resume only loads the menu. The cast and the !! make a
     * missing or non-BaseActivity host throw.
     */
    override fun onResume() {
        super.onResume()
        var isLoad = false
        if (activity?.let {
                val baseActivity = it as BaseActivity
                baseActivity.run {
                    if (BaseActivity.isActive) {
                        val viewId = R.id.homeFragment
                        if (!pendingList.contains(viewId)) {
                            pendingList.add(viewId)
                            true
                        } else false
                    } else false
                }
            }!!) {
            isLoad = true
        }
        if (isLoad) presenter?.onCreate() else presenter?.onMenuLoad()
    }

    override fun clearToolbarMenu() {
        binding?.toolbar?.menu?.clear()
    }

    /**
     * text is the badge count. Any previous badge is detached first, so a new one never sits on
     * top of it. A new badge is made only for a nonzero count when a context exists, and
     * maxCharacterCount 2 caps the display, so 12 shows as 9+ while 7 shows as 7. A count of 0
     * leaves the toolbar without a badge.
     */
    override fun showMenuItem(text: Int) {
        val context = context
        binding?.toolbar?.let { toolbar -> badge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) } }
        if (context.isNotNull() && text != 0) {
            val badgeDrawable = BadgeDrawable.create(context!!)
            badge = badgeDrawable
            badgeDrawable.isVisible = true
            badgeDrawable.number = text
            badgeDrawable.maxCharacterCount = 2
            badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
            badgeDrawable.backgroundColor = getCompatColor(R.color.primary, this.context)
            binding?.toolbar?.let {
                BadgeUtils.attachBadgeDrawable(badgeDrawable, it)
            }
        }
    }

    override fun showErrorDialog(title: String, message: String) {
        // Launched on the Main scope, so the dialog is shown on the UI thread whichever thread
        // calls this. Once onDestroy has cancelled the scope, the launch does not run.
        scope.launch {
            UserInterfaceUtil.showErrorDialog(
                context, title, message
            )
        }
    }

    /**
     * A null title or description becomes an empty string before delegating to showErrorDialog.
     */
    override fun showErrorMessage(title: String?, description: String?) = showErrorDialog(title.orEmpty(), description.orEmpty())

    override fun setPresenter(presenter: HomeContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Uses the imported com.ixrodor.utils NetworkUtil, not the one that subscribeToNetworkChange
     * names in full.
     */
    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * The binding is nulled before super, so any later binding?. call does nothing.
     * presenter.onDestroy runs here and again in onDestroy, so the presenter's teardown is reached
     * from both paths.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        viewSignal?.enabled = false
        presenter?.onDestroy()
    }

    override fun onDestroy() {
        binding = null
        // Cancelling here drops any error dialog launches still pending in the scope.
        scope.cancel()
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * true passes true for the offline chip and the no-internet layout and false for the swipe
     * layout. false swaps every one of these flags.
     */
    override fun setMenuVisible(isVisibile: Boolean) {
        ViewUtil.toggleView(binding?.llOfflineChip, isVisibile, false)
        ViewUtil.toggleView(binding?.swipeLayoutHome, !isVisibile, false)
        ViewUtil.toggleView(binding?.rlNoInternet, isVisibile, false)
    }

    /**
     * The CoordinatorLayout passed is the activity's clMain, which is null when the activity or
     * that view is absent.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showSuccessMessage(title: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(
            context, title, message
        )
    }

    /**
     * Stops the pull-to-refresh spinner that the listener from getRefreshSignal started.
     */
    override fun showDialog() {
        binding?.swipeLayoutHome?.isRefreshing = false
    }

    /**
     * Opens studentClassroom with the DIALOG key set to the string true.
     */
    override fun showTutorial() {
        val data = Bundle()
        data.putString("DIALOG", "true")
        val uri = NavigationUtil.buildDeepLinkUri(data, "studentClassroom")
        NavigationUtil.navigateToDeepLink(this, uri, false)
    }

    override fun showLoader() {
        NavigationUtil.navigateToStudentSearch(this)
    }

}
