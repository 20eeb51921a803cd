/*
 * Supplies the two pages of the teacher announcement ViewPager2 and hosts them in the given
 * fragment's child fragment manager and lifecycle.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixrodor.features.teacherDashboard.announcement.history.TeacherAnnouncementHistoryFragment
import com.ixrodor.features.teacherDashboard.announcement.ongoing.TeacherAnnouncementOngoingFragment

class TeacherAnnouncementPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * Position 0 yields the ongoing fragment, while 1 or any other value yields the history
     * fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TeacherAnnouncementOngoingFragment()
        else -> TeacherAnnouncementHistoryFragment()
    }

    override fun getItemCount(): Int = 2
}
