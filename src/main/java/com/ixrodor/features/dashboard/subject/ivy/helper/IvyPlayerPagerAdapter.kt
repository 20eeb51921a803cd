/*
 * Supplies a three-page ViewPager2 with an overview page, a BelleVo page and a resource page.
 * FragmentStateAdapter calls createFragment to build each page when it is needed.
 */
package com.ixrodor.features.dashboard.subject.ivy.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.subject.ivy.overview.IvyOverviewFragment
import com.ixrodor.features.dashboard.subject.ivy.report.BelleVoFragment
import com.ixrodor.features.dashboard.subject.ivy.resource.IvyResourceFragment
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.TeacherBelleVoFragment

class IvyPlayerPagerAdapter(
    private val isTeacher: Boolean,
    supportFragmentManager: FragmentManager,
    mLifecycle: Lifecycle
) : FragmentStateAdapter(supportFragmentManager, mLifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IvyOverviewFragment()
            // Position 1 picks TeacherBelleVoFragment when isTeacher is true and BelleVoFragment
            // otherwise. Any position other than 0 or 1 gets the resource page.
            1 -> if(isTeacher) TeacherBelleVoFragment() else BelleVoFragment()
            else -> IvyResourceFragment()
        }
    }

}
