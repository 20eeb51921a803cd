/*
 * Supplies a ViewPager2 with two TeacherTaskFragment pages, which FragmentStateAdapter builds on
 * demand.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment.TeacherTaskFragment

class TeacherTaskPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {

    /**
     * Fixed at two pages; createFragment only tells position 0 apart from the rest.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            // The first page gets true and every later position gets false.
            0 -> TeacherTaskFragment(true)
            else -> TeacherTaskFragment(false)
        }
    }

}
