/*
 * Feeds the classroom tabs to ViewPager2 with one page per tabTitles entry, choosing each page's
 * fragment by its title text; a title that matches no known string also gets AssignmentsFragment.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment
import com.ixrodor.features.teacherDashboard.classroom.students.StudentsFragment

class TeacherClassroomPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabTitles: List<String>,
    private val context: Context
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabTitles.size

    override fun createFragment(position: Int): Fragment {
        // This list is rebuilt on each call, and tabTitles must hold these same strings, or every
        // page falls through to the default.
        val tabTitleList = listOf(
            getLocalizedString(context, R.string.allStudents, null),
            getLocalizedString(context, R.string.schedule, null),
            getLocalizedString(context, R.string.assignments, null),
        )
        // Page order comes from tabTitles, not from this list: with tabTitles [schedule,
        // allStudents], position 0 gives TeacherSessionFragment and position 1 gives
        // StudentsFragment.
        return when (tabTitles[position]) {
            tabTitleList[0] -> StudentsFragment()
            tabTitleList[1] -> TeacherSessionFragment(null)
            tabTitleList[2] -> AssignmentsFragment()
            else -> AssignmentsFragment()
        }
    }
}
