/*
 * Hosts the teacher announcement screen. It inflates the layout, creates a presenter bound to
 * itself, and sets up a two-tab pager. Clicks are handed out as signals keyed by name. Navigating
 * forward bundles the presenter's three lists for the next screen, and teardown calls the
 * presenter's onDestroy before dropping the binding.
 */
package com.ixrodor.features.teacherDashboard.announcement

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherAnnouncementBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class TeacherAnnouncementFragment : Fragment(), TeacherAnnouncementContract.View {
    private lateinit var presenter: TeacherAnnouncementContract.Presenter
    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the safe calls
     * below do nothing.
     */
    private var binding: FragmentTeacherAnnouncementBinding? = null
    /**
     * tvAssignmentHead and tvMain both receive the same heading string.
     */
    override fun loadInitialString() {
        binding?.tvAssignmentHead?.text = requireContext().getLocalizedString(R.string.announcementMainHeading)
        binding?.tvMain?.text = requireContext().getLocalizedString(R.string.announcementMainHeading)
        binding?.tvBody?.text = requireContext().getLocalizedString(R.string.announcementMainDescription)
        binding?.btnNew?.text = requireContext().getLocalizedString(R.string.announcementNew)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherAnnouncementBinding.bind(
            inflater.inflate(
                R.layout.fragment_teacher_announcement,
                container,
                false
            )
        )
        // The binding is already assigned here, so view methods reached during presenter.onCreate
        // can find the views.
        presenter = TeacherAnnouncementPresenter(this)
        presenter.onCreate()
        // Index 0 is the ongoing tab and index 1 is history. The mediator indexes this array by
        // pager position, so a third page would throw ArrayIndexOutOfBoundsException.
        val tabTitles = arrayOf(
            requireContext().getLocalizedString(R.string.ongoingWithDas),
            requireContext().getLocalizedString(R.string.history)
        )
        binding?.announcementViewPager2?.adapter = TeacherAnnouncementPagerAdapter(this)
        // The `!!` cannot fail here because the binding was assigned a few lines earlier in this
        // method.
        TabLayoutMediator(
            binding!!.announcementTabLayout,
            binding!!.announcementViewPager2
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        return binding!!.root
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // While another dialog is already showing, the new error is dropped instead of stacked.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(
                requireContext(),
                title,
                message
            )
    }

    override fun showNetworkError() {
        // findViewById returns null if the activity is missing or has no clMain view.
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkConnected(requireContext())
    }

    /**
     * The keys "back" and "newAnnouncement" are the names a consumer uses to look up each signal.
     * If the binding is null, the view passed in is null.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "back",
                    ViewUtil.createClickSignal(binding?.ivBackButton)
                )
                put(
                    "newAnnouncement",
                    ViewUtil.createClickSignal(binding?.btnNew)
                )
            }
        }
    }

    override fun navigateToNewAnnouncement() {
        val bundle = Bundle()
        // All three go in as Parcelable lists, which the new-announcement screen reads back.
        bundle.putParcelableArrayList(
            "RECEIVER",
            ArrayList(presenter.getReceivers() as List<Parcelable>)
        )
        bundle.putParcelableArrayList("ANNOUNCEMENT_TYPE", ArrayList(presenter.getAnnouncementTypes() as List<Parcelable>))
        bundle.putParcelableArrayList("GROUP", ArrayList(presenter.getGroups() as List<Parcelable>))
        // The action carries the bundle, so all three lists arrive with the destination.
        findNavController().navigate(
            R.id.action_teacherAnnouncementFragment_to_teacherAnnouncementNew,
            bundle
        )
    }

    override fun navigateBack() {
        // With inclusive set to false, the stack is popped down to moreFragment and moreFragment
        // itself stays.
        findNavController().popBackStack(R.id.moreFragment, false)
    }

    /**
     * This replaces the presenter that onCreateView created.
     */
    override fun setPresenter(presenter: TeacherAnnouncementContract.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroyView() {
        // The presenter is torn down before the binding is cleared, so its cleanup still runs
        // while the views exist.
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }
}
