/*
 * Fragment that implements the notices View. Each onCreateView builds the binding, then creates a
 * NoticesPresenter bound to this fragment and starts it. The presenter drives the screen through
 * the View methods: it shows either the date-filtered notice list or the empty state and listens
 * to signals the fragment creates for the back button, swipe refresh and adapter events. Role and
 * child values come from stored preferences rather than from the presenter.
 */
package com.ixrodor.features.dashboard.more.notices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentNoticesBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.more.notices.helper.adapter.AnnouncementsAdapter
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementsItemPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import java.util.Calendar

class NoticesFragment : Fragment(), NoticesContract.View {

    /**
     * Assigned in onCreateView; every method that touches binding throws if called before then.
     */
    private lateinit var binding: FragmentNoticesBinding
    private lateinit var presenter: NoticesContract.Presenter

    /**
     * Builds a new map and a new back-button click signal on each call, so the caller should read
     * it once, after the binding exists.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
            }
        }
    }

    override fun setPresenter(presenter: NoticesContract.Presenter) {
        this.presenter = presenter
    }

    override fun setListLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding.rvNotices, isLoading, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notices, container, false)
        binding = FragmentNoticesBinding.bind(view)
        // onCreateView can run again for the same fragment instance, for example on return from
        // the back stack, while the earlier presenter is still alive. Destroying it first keeps
        // two presenters from driving the same screen.
        if (::presenter.isInitialized) presenter.onDestroy()
        // The binding is already assigned here, so View methods the new presenter calls touch an
        // initialized binding.
        presenter = NoticesPresenter(this)
        presenter.onCreate()
        return binding.root
    }

    /**
     * The presenter is released only here, not in onDestroyView, which is why onCreateView also
     * checks for an existing one.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }


    override fun getRole(): String? {
        return PreferenceUtil.getString(requireContext(), "ROLE")
    }

    override fun getChild(): String? {
        return PreferenceUtil.getString(requireContext(), "CHILD")
    }

    override fun showAnnouncements(announcementsPojo: List<AnnouncementsItemPojo>): Signal<Any> {
        // Clears both the swipe-refresh spinner and the progress bar before the list is shown.
        hideLoading()
        // When every notice is filtered out, the list is still shown, only empty. The no-notice
        // view is hidden here and shown by showNoNotice.
        ViewUtil.toggleView(binding.llNoNotice, false, false)
        ViewUtil.toggleView(binding.rvNotices, true, false)
        // Only notices whose availability date has already passed are shown
        val filterList = arrayListOf<AnnouncementsItemPojo>()
        for (list in announcementsPojo) {
            // A null availableAt is parsed as an empty string; whether such a notice is kept
            // depends on what parseDateTime returns for it. The check is strict: a notice
            // available one minute from now is dropped and shows up only on a later load.
            val currentDate = Calendar.getInstance().time
            val dateInLong = list.availableAt
            val dueAt = InteractionDateTimeUtil.parseDateTime(
                dateInLong ?: ""
            )
            if (currentDate.after(dueAt)) {
                filterList.add(list)
            }
        }
        // A new layout manager and adapter replace the old ones on every call, so only the signal
        // returned by this call is tied to the visible list.
        binding.rvNotices.run {
            layoutManager = LinearLayoutManager(requireContext())
            val noticesAdapter =
                AnnouncementsAdapter(filterList, getRole().orEmpty(), requireActivity())
            adapter = noticesAdapter
            // run is inline, so this labeled return exits showAnnouncements itself with the new
            // adapter's signal.
            return@showAnnouncements noticesAdapter.signal
        }
    }

    private fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
        ViewUtil.toggleView(binding.progressBar, false, false)
    }

    /**
     * Each call installs a new listener that replaces the previous one, so only the most recently
     * returned signal receives refresh events.
     */
    override fun getRefreshSignal(): Signal<Any> {
        return Signal<Any>().also {
            binding.swipeRefresh.setOnRefreshListener(
                RefreshSignalListener(it, 5)
            )
        }
    }

    /**
     * Hides both loading indicators before showing the empty-state view.
     */
    override fun showNoNotice() {
        hideLoading()
        ViewUtil.toggleView(binding.llNoNotice, true, false)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, description)
    }

    override fun showSuccessMessage(title: String?, description: String?) {
        UserInterfaceUtil.showSuccessDialog(requireContext(), description, title)
    }

    override fun showNetworkError() {
        // findViewById returns null when the activity has no view with that id, and activity is
        // null once the fragment is detached.
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    override fun loadInitialString() {
        binding.tvNoNotice.text = getLocalizedString(
            requireContext(),
            R.string.noNotice,
            null
        )
        binding.tvNotices.text = getLocalizedString(requireContext(), R.string.notices, null)
    }

    override fun getArgumentsBundle(): Bundle? {
        return arguments
    }

    /**
     * Cancels a posted notification by its id through the push notification service.
     */
    override fun cancelById(id: Int) {
        PushNotificationService.cancelNotification(id, requireContext())
    }

}
