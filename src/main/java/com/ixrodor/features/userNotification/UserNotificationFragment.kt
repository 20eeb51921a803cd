/*
 * Shows the user's notifications in a list and carries out the view side of
 * UserNotificationContract. onCreateView inflates the binding and creates a
 * UserNotificationPresenter, replacing any earlier one. onViewCreated then starts the presenter,
 * which drives the list, loading state, navigation and error dialogs through this class. Opening a
 * notification resolves a navigation destination and an argument bundle through
 * PushNotificationService. The presenter is torn down in onDestroy, and also whenever a new view
 * is created.
 */
package com.ixrodor.features.userNotification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentUserNotificationsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.userNotification.helper.UserNotificationAdapter
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.AppPermissionUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.isNotNull
import kotlin.random.Random

class UserNotificationFragment : Fragment(), UserNotificationContract.View {

    /**
     * Set in onCreateView. setupAdapter and showNetworkError use !! on it, so they must only run
     * once the view exists.
     */
    private var binding: FragmentUserNotificationsBinding? = null
    private var presenter: UserNotificationContract.Presenter? = null
    /**
     * Assigned only in setupAdapter, so calling refreshItem before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UserNotificationAdapter

    override fun loadInitialString() {
        binding?.tvNotificationTitle?.text = context.getLocalizedString(R.string.notifications)
        binding?.tvYouHaveNoNotifications?.text = context.getLocalizedString(R.string.youHaveNoNotifications)
    }

    override fun getReportLabel(): String {
        return context.getLocalizedString(R.string.reportSmall)
    }

    override fun showDeleteError(type: String?) {
        // Does nothing while another dialog is up. A null type becomes the string "null" before
        // the channel id is resolved and lowercased into the message.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                context.getLocalizedString(R.string.deleteNotification)
                    .fillPlaceholders(listOf(PushNotificationService.resolveChannelId(type.toString()).lowercase())),
                context.getLocalizedString(R.string.expired)
            )
        }
    }

    override fun refreshItem(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        if (!UserInterfaceUtil.isDialogShowing()) UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, binding?.root!!.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }

    override fun setupAdapter(notifications: MutableList<UserNotificationPojo>): Signal<Any> {
        binding!!.rvNotifications.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter means the RecyclerView's property, so the fragment
            // field has to be qualified with this@UserNotificationFragment.
            adapter = UserNotificationAdapter(this@UserNotificationFragment.context, notifications).also {
                this@UserNotificationFragment.adapter = it
            }
        }
        // Returns the signal of the adapter that was just created. A second call replaces both the
        // adapter and the field.
        return adapter.signal
    }

    override fun setLoading(isLoading: Boolean) {
        // The progress bar and the swipe layout are toggled opposite to each other, so only one of
        // them is affected in the visible direction.
        ViewUtil.toggleView(binding?.progressBar, isLoading, false)
        ViewUtil.toggleView(binding?.slNotifications, !isLoading, false)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun getRefreshSignal(): Signal<Any> {
        // Makes a new Signal on each call and ties it to the layout's refresh listener, so
        // refreshes go to the signal from the latest call.
        val refreshSignal = Signal<Any>()
        binding?.slNotifications?.setOnRefreshListener(RefreshSignalListener(refreshSignal, 20))
        return refreshSignal
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserNotificationsBinding.inflate(inflater, container, false)
        // Ends the old presenter before the new one is made, so a recreated view never leaves two
        // presenters alive.
        presenter?.onDestroy()
        presenter = UserNotificationPresenter(this)
        return binding!!.root
    }

    override fun onRefresh() {
        // Only stops the refresh indicator and does not reload anything itself.
        binding?.slNotifications?.isRefreshing = false
    }

    override fun openNotification(userNotificationPojo: UserNotificationPojo) {
        // The context is copied once so that the null check and the later !! refer to the same
        // value.
        val context = context
        if (context.isNotNull()) {
            // A null type becomes "null" for the destination lookup but an empty string for the
            // bundle. The title is passed in several argument slots, and a random integer goes to
            // the bundle builder.
            findNavController().navigate(
                PushNotificationService.resolveDestinationId(
                    this.context,
                    userNotificationPojo.type.toString(),
                    userNotificationPojo.title ?: "", userNotificationPojo.title, true
                ),
                PushNotificationService.buildNotificationBundle(
                    context!!, userNotificationPojo.type ?: "", userNotificationPojo.payload ?: "",
                    userNotificationPojo.title, userNotificationPojo.title ?: "",
                    Random.nextInt(), true
                ),
                null
            )
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onDestroy() {
        // Tears down the presenter before the fragment itself is destroyed.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // An anonymous HashMap subclass fills itself in its init block. Callers find the back
        // icon's click signal under the key "back".
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivNotificationBack))
            }
        }
    }

    override fun saveChildId(childId: String?) {
        // Writes "CHILD" only when the stored role is "Parent"; for every other role the id is
        // dropped.
        if (PreferenceUtil.getString(context, "ROLE") == "Parent") {
            PreferenceUtil.putString2(context, "CHILD", childId)
        }
    }

    override fun setNoNotificationsVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.llNoNotifications, visible, false)
    }

    override fun showPageUnavailable() {
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                context.getLocalizedString(R.string.pageUnavailableMessage),
                context.getLocalizedString(R.string.pageUnavailable)
            )
        }
    }

    override fun showParentRemoved(type: String?) {
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                context.getLocalizedString(R.string.parentRemoved)
                    .fillPlaceholders(listOf(PushNotificationService.resolveChannelId(type.toString()).lowercase())),
                context.getLocalizedString(R.string.childRemoved)
            )
        }
    }

    override fun showNotificationExpired(type: String?) {
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                context.getLocalizedString(R.string.expiredNotification)
                    .fillPlaceholders(listOf(PushNotificationService.resolveChannelId(type.toString()).lowercase())),
                context.getLocalizedString(R.string.expired)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Raises the view's elevation order to 1 so it is drawn above sibling views that have a
        // lower z.
        ViewCompat.setTranslationZ(view, 1.0f)
        // The presenter starts only here, after onCreateView has created it and the binding.
        presenter?.onCreate()
        binding?.tvNotificationTitle?.text = context.getLocalizedString(R.string.notifications)
        val context = context
        // Because of short-circuiting, the !! is only reached when the context is present. The
        // dialog appears if the context is missing or POST_NOTIFICATIONS is not granted.
        if (!context.isNotNull() ||
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            AppPermissionUtil.showDialog(this.context)
        }
    }

    override fun setPresenter(presenter: UserNotificationContract.Presenter) {
        // Replaces the reference without calling onDestroy on the presenter it replaces.
        this.presenter = presenter
    }

}
