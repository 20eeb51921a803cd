/*
 * Supplies a ViewPager2 with exactly two pages, each a new TodayTaskFragment created when the
 * adapter asks for it, while FragmentStateAdapter keeps their saved state across recreation.
 */
package com.ixrodor.features.dashboard.taskList.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.taskList.todayTask.TodayTaskFragment

class TaskListPagerAdapter(manager: FragmentManager, registry: Lifecycle) :
    FragmentStateAdapter(
        manager,
        registry
    ) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Position 0 passes true; position 1 and any other index pass false.
            0 -> TodayTaskFragment(true)
            else -> TodayTaskFragment(false)
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

}
