/*
 * Acts as the view half of the ongoing-announcements screen: it inflates the layout, creates a
 * TeacherAnnouncementOngoingPresenter bound to itself, and exposes UI operations that the
 * presenter drives. Announcement data arrives through showAnnouncements, which rebuilds the
 * RecyclerView adapter and hands back the adapter's signals keyed by action. User intent flows
 * back through Signals: swipe-to-refresh through getSignal, and a confirmed stop through
 * stopAnnouncement, which calls the presenter. The binding is created in onCreateView and must
 * exist before any method that dereferences it with !! runs.
 */
package com.ixrodor.features.teacherDashboard.announcement.ongoing

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherAnnouncementOngoingBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.announcement.TeacherAnnouncementFragment
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementCardRecyclerAdapter
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import java.util.HashMap
import java.util.Locale

class TeacherAnnouncementOngoingFragment : Fragment(), TeacherAnnouncementOngoingContract.View {

    /**
     * Null until onCreateView runs; most methods use safe calls so they do nothing without a view.
     */
    private var binding: FragmentTeacherAnnouncementOngoingBinding? = null
    private lateinit var presenter: TeacherAnnouncementOngoingContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            FragmentTeacherAnnouncementOngoingBinding.inflate(inflater, container, false)
        // A fragment instance can create its view more than once, so a presenter left from an
        // earlier view is torn down before it is replaced, keeping one live presenter per
        // fragment.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = TeacherAnnouncementOngoingPresenter(this)
        presenter.onCreate()
        return binding!!.root
    }

    /**
     * Each call builds a new Signal and replaces the refresh listener, so only the most recently
     * returned Signal receives emissions; it emits true on every swipe.
     */
    override fun getSignal(): Signal<Any?> {
        val addSignal: Signal<Any?> = Signal()
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            addSignal.emit(true)
        }
        return addSignal
    }

    /**
     * Only stops the refresh spinner; reloading has to be started elsewhere.
     */
    override fun refreshList() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun loadInitialString() {
        binding?.layoutEmptyAnnouncement?.emptyAnnouncementText?.text =
            getLocalizedString(requireContext(), R.string.announcementEmpty)
    }

    override fun setPresenter(presenter: TeacherAnnouncementOngoingContract.Presenter) {
        this.presenter = presenter
    }


    override fun showAnnouncements(announcements: TeacherAnnouncementPojo) {
        setAnnouncementRecycler(announcements.items.toMutableList())
        ViewUtil.toggleView(binding?.rvOngoingAnnouncements, true, false)
    }

    /**
     * presenter is lateinit, so this throws if the fragment is destroyed without onCreateView
     * having run.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showNetworkError() {
        // The CoordinatorLayout comes from the host activity and is null once the fragment is
        // detached.
        val coordinatorLayout = activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        UserInterfaceUtil.showNetworkError(requireContext(), coordinatorLayout)
    }

    override fun showEmptyState(show: Boolean) {
        ViewUtil.toggleView(binding?.layoutEmptyAnnouncement?.rootLayout, show, false)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun showLoading(show: Boolean) {
        ViewUtil.toggleView(binding?.linearProgress?.rootLayout, show, false)
    }

    override fun showProgressBar(show: Boolean) {
        ViewUtil.toggleView(binding?.progressBarLoading, show, false)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun showEmptyList() {
        parentFragment as TeacherAnnouncementFragment
    }

    /**
     * Needs a live binding, since the !! throws otherwise; each call installs a fresh layout
     * manager and adapter, replacing the previous list entirely.
     */
    override fun setAnnouncementRecycler(ongoingAnnouncement: MutableList<TeacherAnnouncementItemPojo>): HashMap<String, Signal<Any>> {
        with(binding!!.rvOngoingAnnouncements) {
            layoutManager = LinearLayoutManager(requireContext())
            val adapter = TeacherAnnouncementCardRecyclerAdapter(
                activity,
                ongoingAnnouncement, true)
            this.adapter = adapter
            // Exposes the adapter's edit and stop signals by key
            return object : HashMap<String, Signal<Any>>() {
                /**
                 * Keys map to adapter signals: "edit" to primary, "stop" to secondary, "report" to
                 * tertiary.
                 */
                init {
                    put("edit", adapter.primarySignal)
                    put("stop", adapter.secondarySignal)
                    put("report", adapter.tertiarySignal)
                }
            }
        }
    }

    override fun setNoDataVisible(show: Boolean) {
        ViewUtil.toggleView(binding?.rvOngoingAnnouncements, show, false)
    }

    override fun showStatusMessage(errorMessage:String?, show:Boolean) {
        // A null message is shown as empty text, while the secondary message and store button are
        // always hidden.
        val msg: String = errorMessage ?: ""
        binding?.layoutLibraryNoResource?.errorMessage?.text = msg
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.secondaryErrorMessage, false, false)
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.openStoreButton, false, false)
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.rootLayout, show, false)
    }
    override fun showEndedAnnouncement(announcements: TeacherAnnouncementItemPojo) {
        val bundle = Bundle()
        // Case-insensitive substring test against the English text of R.string.general, so the
        // match does not depend on the device language; a match opens the edit screen under
        // "ANNOUNCEMENT_EDIT", anything else opens the full report under "ANNOUNCEMENT".
        if(announcements.announcementType.toString().lowercase(Locale.ROOT).contains(getLocalizedString(requireContext(), R.string.general, Locale.ENGLISH).lowercase(Locale.ROOT))) {
            bundle.putSerializable("ANNOUNCEMENT_EDIT", announcements)
            findNavController().navigate(R.id.action_teacherAnnouncementFragment_to_teacherAnnouncementNew, bundle, null)
        } else {
            bundle.putSerializable("ANNOUNCEMENT", announcements)
            findNavController().navigate(R.id.action_teacherAnnouncementFragment_to_announcementFullReportFragment, bundle, null)
        }
    }

    override fun stopAnnouncement(announcements: TeacherAnnouncementItemPojo) {
        // Built before the dialog opens and captured by the callback, so the id sent is the one
        // shown when the dialog opened.
        val pojo = StopAnnouncementIdPojo(announcements.announcementId)
        UserInterfaceUtil.showConfirmDialog(
            requireContext(),
            getLocalizedString(requireContext(), R.string.stopAnnouncementQuestion),
            SpannableString.valueOf(getLocalizedString(requireContext(), R.string.announcementStopBody)),
            positiveTitle = getLocalizedString(requireContext(), R.string.yesStop),
            negativeTitle = getLocalizedString(requireContext(), R.string.cancel),

            colorRes = getCompatColor(R.color.danger, requireContext())
        ).connect {
            // The dialog result is cast to Boolean; only true reaches the presenter, and cancel
            // sends nothing.
            if(it as Boolean) {
                presenter.stopAnnouncement(pojo)
            }
        }

    }


}
