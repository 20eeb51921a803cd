/*
 * Hosts a two-page pager, library then store, under a toolbar, and serves as the view half of a
 * presenter contract. onCreateView inflates the binding, builds a SubjectPresenter and calls its
 * onCreate, wires tab titles, asks for a store redirect check, and drops the store tab when the
 * saved feature JSON disables it. The presenter then drives the screen through contract calls, and
 * it receives user actions as Signals taken from the click, menu and dialog maps built here.
 * Because the binding is cleared when the view goes, most view work uses safe calls and does
 * nothing once the view is gone.
 */
package com.ixrodor.features.dashboard.subject

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentSubjectBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.dashboard.home.learnRevise.LearnReviseFragment
import com.ixrodor.features.dashboard.home.learnRevise.LearnReviseFragmentClickListeners
import com.ixrodor.features.dashboard.subject.helper.SubjectPagerAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubjectFragment : Fragment(), SubjectContract.View {
    /**
     * Set in onCreateView and set back to null in both destroy callbacks, so any access after
     * teardown yields null instead of a stale view.
     */
    var binding: FragmentSubjectBinding? = null
    private var presenter: SubjectContract.Presenter? = null
    /**
     * Assigned only when dialogSignal is read, so that getter must run before
     * closeLearnReviseDialog or learnReviseListeners, or the lateinit access throws.
     */
    private lateinit var learnReviseDialog: LearnReviseFragment
    var subjectPojo: SubjectPojo? = null
    private var unreadBadge: BadgeDrawable? = null
    companion object {
        /**
         * An unread count equal to this value means no badge is drawn.
         */
        const val NO_FLAGS = 0
    }
    /**
     * Used to hand network-change callbacks to the main dispatcher so UI work in the callback runs
     * on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun setPresenter(presenter: SubjectContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Fills the map in an anonymous subclass's init block, and reads the binding at call time, so
     * it must be called after onCreateView.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openDownloads", ViewUtil.createClickSignal(binding?.componentNoInternet?.viewDownloadsButton))
            }
        }
    }

    override fun openDownloads() {
        NavigationUtil.navigateToDownloads(this)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.apply {
            // The check stops a second error dialog from stacking on one already shown.
            if (
                !isDialogShowing()
            ) {
                showErrorDialog(
                    context,
                    message,
                    title
                )
            }
        }
    }

    override fun isNetworkAvailable(): Boolean =
        NetworkUtil.isNetworkAvailable(context)

    /**
     * Despite the name, a true flag shows the offline chip and the no-internet layout and hides
     * the tabs and pager; false does the reverse.
     */
    override fun setMenuVisible(isOnline: Boolean) {
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, isOnline)
        ViewUtil.toggleView(binding?.tlFragmentSubject, !isOnline)
        ViewUtil.toggleView(binding?.vpFragmentSubject, !isOnline)
        ViewUtil.toggleView(binding?.rlNoInternet, isOnline)
    }

    override fun setSchoolPhoto(schoolID: String) {
        context.loadImage(
            toAssetUrl(schoolID),
            binding?.mstToolbar?.schoolLogo,
            placeholder = R.drawable.ic_default_school
        )
    }

    override fun openStore() {
        binding?.vpFragmentSubject?.apply {
            // Setting currentItem before the pager is attached is deferred to the attach callback,
            // and the listener removes itself so it fires only once.
            if (ViewCompat.isAttachedToWindow(this)) {
                // Any tab present selects page 1 (store); with no tabs it falls back to page 0.
                binding?.vpFragmentSubject?.currentItem = if ((binding?.tlFragmentSubject?.tabCount ?: 0) > 0) 1 else 0
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        this@apply.removeOnAttachStateChangeListener(this)
                        binding?.vpFragmentSubject?.currentItem = if ((binding?.tlFragmentSubject?.tabCount ?: 0) > 0) 1 else 0
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }

                })
            }
        }
    }

    override fun loadInitialString() {
        binding?.componentNoInternet?.noInternetText?.text = context.getLocalizedString(R.string.noInternetConnection)
        binding?.componentNoInternet?.seemsNoInternetText?.text = context.getLocalizedString(R.string.itSeemsNoInternet)
        binding?.componentNoInternet?.viewDownloadsButton?.text = context.getLocalizedString(R.string.viewDownloads)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun showMenuItem(unreadCount: Int) {
        // The previous badge is detached first, so repeated calls replace the badge instead of
        // stacking them; for example, 3 then 0 leaves no badge.
        val badgeContext = context
        binding?.mstToolbar?.toolbar?.let { toolbar ->
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, toolbar) }
        }
        unreadBadge = null
        if (badgeContext.isNotNull() && unreadCount != NO_FLAGS) {
            BadgeDrawable.create(badgeContext!!).apply {
                // Clears any prior number before the new count is set on the fresh badge.
                clearNumber()
                number = unreadCount
                isVisible = true
                setAutoAdjustToWithinGrandparentBounds(true)
                backgroundColor = context.getCompatColor(R.color.primary)
            }.also { badge ->
                if (binding?.mstToolbar?.toolbar.isNotNull()) {
                    BadgeUtils.attachBadgeDrawable(badge, binding?.mstToolbar?.toolbar!!)
                    unreadBadge = badge
                }
            }
        }
    }

    /**
     * Hides the tabs and blocks swiping, leaving the pager on whatever page is current.
     */
    override fun showTeacherOptions() {
        ViewUtil.toggleView(binding?.tlFragmentSubject, show = false)
        binding?.vpFragmentSubject?.isUserInputEnabled = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Removes the posted notification for this id through the push service.
     */
    override fun cancelById(channelId: Int) {
        PushNotificationService.cancelNotification(channelId, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSubjectBinding.inflate(inflater, container, false)
        this.binding = binding

        // A new presenter is created on every view creation, replacing any set earlier through
        // setPresenter.
        presenter = SubjectPresenter(this)
        presenter?.onCreate()

        val titles = arrayOf(
            context.getLocalizedString(R.string.myLibrary), context.getLocalizedString(R.string.mstStore)
        )
        val adapter = SubjectPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.vpFragmentSubject.adapter = adapter
        // titles has two entries, so tab positions 0 and 1 map to library and store.
        TabLayoutMediator(binding.tlFragmentSubject, binding.vpFragmentSubject) { tab, position ->
            tab.text = titles[position]
        }.attach()
        presenter?.checkStoreRedirect()

        // Gson returns null for a null string, which the safe call below tolerates.
        val featurePref = PreferenceUtil.getString(context, "FEATURES")
        val featurePojo = Gson().fromJson(featurePref, FeaturePojo::class.java)
        // Store disabled: lock swiping and drop the store tab
        if (featurePojo?.subject?.enableStore == false) {
            binding.vpFragmentSubject.isUserInputEnabled = false
            binding.tlFragmentSubject.removeTabAt(1)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding before super means view callbacks during teardown find no view.
        binding = null
        super.onDestroyView()
        presenter?.onDestroy()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun showSubjectCard(subjectPojo: SubjectPojo?) {
        this.subjectPojo = subjectPojo
    }

    override fun openNotifications() {
        NavigationUtil.navigateToUserNotification(this)
    }

    override fun openSearch() {
        NavigationUtil.navigateToStudentSearch(this)
    }

    /**
     * Each read creates and shows a new dialog, so it should be read once per showing; the
     * returned signal reports when that dialog is ready.
     */
    override val dialogSignal: Signal<Boolean> get() {
        learnReviseDialog = LearnReviseFragment()
        learnReviseDialog.show(getChildFragmentManager(), "DIALOG")
        return learnReviseDialog.readySignal
    }

    override fun closeLearnReviseDialog() {
        learnReviseDialog.closeGracefully()
    }

    override fun isDialogShown(): Boolean {
        // Reads the LEARN flag, which is false when it was never saved.
        return PreferenceUtil.getPreferences(context).getBoolean("LEARN", false)
    }

    override val role: String? get() {
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * Wraps whichever dialog the last dialogSignal read created.
     */
    override val learnReviseListeners: HashMap<String, Signal<*>> get() = LearnReviseFragmentClickListeners(learnReviseDialog)

    override fun hideMenu() {
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }

    /**
     * Each read registers another menu provider and returns new signals, so it should be read once
     * per view.
     */
    override val menuItems: HashMap<String, Signal<Boolean>> get() = setupMenu()

    fun setupMenu(): HashMap<String, Signal<Boolean>> {
        val notificationSignal: Signal<Boolean> = Signal()
        val searchSignal: Signal<Boolean> = Signal()
        // When this check fails nothing is registered, yet the map is still returned, and its
        // signals then never emit.
        if (view.isNotNullAndNotEmpty()) {
            // Tied to viewLifecycleOwner, so the provider is removed when the fragment view is
            // destroyed.
            activity?.addMenuProvider(
                object : MenuProvider {
                    override fun onPrepareMenu(menu: Menu) {

                    }

                    override fun onMenuClosed(menu: Menu) {

                    }

                    // Returning true consumes the notification and search items; other items fall
                    // through with false.
                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            R.id.notifications -> {
                                notificationSignal.emit(true)
                                return true
                            }
                            R.id.search -> {
                                searchSignal.emit(true)
                                return true
                            }
                        }
                        return false
                    }

                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        // Clearing before inflating keeps items from doubling when the menu is
                        // rebuilt, then the presenter is told the menu exists.
                        menu.clear()
                        menuInflater.inflate(R.menu.home_menu, menu)
                        presenter?.onMenuSelect()
                    }
                },
                viewLifecycleOwner
            )
        }
        return hashMapOf(
            "notification" to notificationSignal,
            "search" to searchSignal
        )
    }

    /**
     * The cast requires a DashboardActivity host; the toolbar is installed as the action bar
     * before the presenter refreshes the menu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DashboardActivity).setSupportActionBar(
            binding?.mstToolbar?.toolbar
        )
        presenter?.onMenuRefresh()

    }

    override fun setOnMenuClick(onNetworkChange: (Boolean) -> Unit) {
        // Subscribes only while the view check passes; each connectivity change is forwarded to
        // the callback on the main dispatcher.
        if (view.isNotNullAndNotEmpty()) {
            com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(activity) { isConnected ->
                scope.launch {
                    onNetworkChange(isConnected)
                }
            }
        }
    }

    override fun playVideo(videoUrl: String) {
        // Shows the video in a full-screen dialog owned by the child fragment manager.
        FullScreenDialog(videoUrl).show(childFragmentManager, "DIALOG")
    }

}
