/*
 * Hosts the two-tab task list screen. onCreateView inflates the binding and builds
 * TeacherTaskListPresenter, whose constructor at once calls back here to set the title, wire the
 * back click, attach the pager and apply the tab lock. onDestroyView stops the presenter before
 * clearing the binding.
 */
package com.ixrodor.features.teacherDashboard.home.taskList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherTaskListBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.TabConfigurator
import com.ixrodor.features.teacherDashboard.home.taskList.helper.TeacherTaskPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.ViewUtil

class TeacherTaskListFragment : Fragment(), TeacherTaskListContract.View {
    var binding: FragmentTeacherTaskListBinding? = null
    private lateinit var presenter: TeacherTaskListContract.Presenter

    override fun loadInitialString() {
        binding?.textView3?.text = getLocalizedString(requireContext(), R.string.taskList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTeacherTaskListBinding.inflate(inflater, container, false)
        // Must follow the inflate, because the presenter's constructor runs onCreate immediately
        // and setupViewPager dereferences binding with !!.
        presenter = TeacherTaskListPresenter(this)
        return binding?.root
    }

    override fun onDestroyView() {
        // Shutting the presenter down before binding is nulled disables the back click signal
        // built from the old view.
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun setupViewPager() {

        //construct tab titles
        val tabs = arrayOf(
            getLocalizedString(requireContext(), R.string.today),
            getLocalizedString(requireContext(), R.string.tomorrow)
        )

        binding?.vpTaskList?.adapter = TeacherTaskPagerAdapter(childFragmentManager, lifecycle)
        // Tab i takes tabs[i], so page 0 is titled today and page 1 tomorrow.
        TabLayoutMediator(binding!!.tlTaskList, binding!!.vpTaskList, TabConfigurator(tabs)).attach()
    }

    /**
     * Builds a new map on every call through an anonymous HashMap subclass, and "back" is the key
     * the presenter looks up.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = object : HashMap<String, Signal<Any>>() {
        init {
            put(
                "back",
                ViewUtil.createClickSignal(binding?.ivBackTaskList)
            )
        }
    }

    override fun setPresenter(presenter: TeacherTaskListContract.Presenter) {
        this.presenter = presenter
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun lockSwipeAndSelectTab() {
        if (DashboardFeatureHelper.isSessionDisabled(requireContext())) {
            binding?.vpTaskList?.isUserInputEnabled = false
            // Jumps without animation to index 1, the page titled tomorrow, and with user input
            // off the other page cannot be swiped to.
            binding?.vpTaskList?.setCurrentItem(1, false)
        }
    }
}
