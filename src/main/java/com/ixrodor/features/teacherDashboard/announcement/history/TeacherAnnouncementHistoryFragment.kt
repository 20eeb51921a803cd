/*
 * Fragment that shows the teacher's announcement history. onCreateView inflates the binding,
 * creates the presenter with this fragment as its view, and calls onCreate. From then on the
 * presenter drives the screen through the View methods here: loading, empty and no-resource
 * states, the list, errors and refresh. onDestroyView tells the presenter first and then drops the
 * binding. Every view method reaches its widgets through safe calls, so calls made after that do
 * nothing to the layout.
 */
package com.ixrodor.features.teacherDashboard.announcement.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherAnnouncementHistoryBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementCardRecyclerAdapter
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class TeacherAnnouncementHistoryFragment : Fragment(), TeacherAnnouncementHistoryContract.View {

    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    private var binding: FragmentTeacherAnnouncementHistoryBinding? = null
    /**
     * Assigned both in onCreateView and through setPresenter; whichever runs last is the one that
     * onDestroyView notifies.
     */
    private var presenter: TeacherAnnouncementHistoryContract.Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTeacherAnnouncementHistoryBinding.inflate(inflater, container, false)
        // Made once the binding is set: onCreate hands the pull-to-refresh its listener and sets
        // the texts, which do nothing without it.
        presenter = TeacherAnnouncementHistoryPresenter(this)
        presenter?.onCreate()
        return binding!!.root
    }

    override fun showLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.layoutLinearLoading, isLoading)
    }

    override fun showNetworkError() {
        // Looks the coordinator up in the host activity, not in this fragment's layout; if the
        // activity is gone, null is passed on.
        UserInterfaceUtil.showNetworkError(requireContext(), activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }


    /**
     * The item goes under the "ANNOUNCEMENT" key, which the destination screen must read with the
     * same key. putSerializable accepts it only because the item type is Serializable.
     */
    override fun openAnnouncementReport(announcements: TeacherAnnouncementItemPojo) {
        val bundle = Bundle().apply {
            putSerializable("ANNOUNCEMENT", announcements)
        }
        findNavController().navigate(R.id.action_teacherAnnouncementFragment_to_announcementFullReportFragment, bundle)
    }

    /**
     * A null message shows empty text. The secondary message and the store button are always
     * hidden; only the root layout follows isVisible.
     */
    override fun showNoResource(message: String?, isVisible: Boolean) {
        binding?.layoutLibraryNoResource?.run {
            errorMessage.text = message ?: ""
            ViewUtil.toggleView(secondaryErrorMessage, false)
            ViewUtil.toggleView(openStoreButton, false)
            ViewUtil.toggleView(rootLayout, isVisible)
        }
    }

    /**
     * Only the empty-state text is set here; other texts come from the layout.
     */
    override fun loadInitialString() {
        binding?.layoutEmptyAnnouncement?.run {
            emptyAnnouncementText.text =
                requireContext().getLocalizedString(R.string.announcementEmpty)
        }

    }

    override fun setPresenter(presenter: TeacherAnnouncementHistoryContract.Presenter) {
        this.presenter = presenter
    }

    override val refreshSignal: Signal<Boolean>
        get() {
            val signal = Signal<Boolean>()
            binding?.swipeRefresh?.setOnRefreshListener {
                signal.emit(true)
            }
            return signal
        }

    override fun stopRefreshing() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Only the items are shown; searchCount and totalCount are not used here.
     */
    override fun showAnnouncementHistory(pojo: TeacherAnnouncementPojo) {
        ViewUtil.toggleView(binding?.rvHistoryAnnouncements, true)
        setAnnouncementRecycler(pojo.items)
    }

    // Announcement
    override fun setAnnouncementRecycler(historyAnnouncement: List<TeacherAnnouncementItemPojo>): HashMap<String, Signal<*>> {
        val viewAnnouncementAdapter = binding?.rvHistoryAnnouncements
        viewAnnouncementAdapter?.layoutManager =
            LinearLayoutManager(requireContext())
        val adapter = TeacherAnnouncementCardRecyclerAdapter(
            activity,
            historyAnnouncement,
            false
        )
        ViewUtil.toggleView(binding?.rvHistoryAnnouncements, true)
        viewAnnouncementAdapter?.adapter = adapter
        return hashMapOf(
            "edit" to adapter.tertiarySignal
        )
    }

    /**
     * Hiding the loader here means the empty state is never shown with the loader still on top of
     * it.
     */
    override fun showEmptyState(isEmpty: Boolean) {
        showLoading(false)
        ViewUtil.toggleView(binding?.layoutEmptyAnnouncement?.rootLayout, isEmpty)
    }

    override fun setRecyclerVisible(isVisible: Boolean) {
        ViewUtil.toggleView(binding?.rvHistoryAnnouncements, isVisible)
    }

    /**
     * The presenter is notified while the binding still exists; clearing the binding afterwards
     * keeps the fragment from holding the destroyed view tree.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
        binding = null
    }
}
