/*
 * Hosts the task list screen, with today's and upcoming tabs in a ViewPager2 linked to a
 * TabLayout. onCreateView inflates the binding and then constructs the presenter, which
 * immediately calls back to set the title, hook up the back icon and build the tabs. This order
 * means the binding is already set when those methods run. onDestroyView detaches the pager
 * adapter and drops the binding.
 */
package com.ixrodor.features.dashboard.taskList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTaskListBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.taskList.helper.TaskListPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class TaskListFragment : Fragment(), TaskListContract.View {
    // Binding
    private var binding: FragmentTaskListBinding? = null

    // Presenter
    private var presenter: TaskListContract.Presenter? = null

    override fun loadInitialString() {
        binding?.textView3?.text = requireContext().getLocalizedString(R.string.taskList, null)
    }

    override fun setPresenter(presenter: TaskListContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTaskListBinding.inflate(inflater, container, false)

        // Initialize presenter
        TaskListPresenter(this)
        // By this point the presenter's init has already run all setup calls.
        return binding!!.root
    }

    override fun setupTabs() {
        val titles = arrayOf(
            requireContext().getLocalizedString(R.string.todayTask, null),
            requireContext().getLocalizedString(R.string.upcomingTask, null),
        )
        // Assign adapter
        binding?.vpTaskList?.adapter = TaskListPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // Assign layout mediator
        TabLayoutMediator(binding!!.tlTaskList, binding!!.vpTaskList) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> =
        hashMapOf<String, Signal<Any>>().apply {
            this["back"] = ViewUtil.createClickSignal(binding?.ivBackTaskList)
        }

    override fun goBack() {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is released, so the pager no longer holds an
        // adapter tied to this view's lifecycle.
        binding?.vpTaskList?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
