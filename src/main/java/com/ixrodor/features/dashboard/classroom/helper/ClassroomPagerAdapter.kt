/*
 * Supplies the pages of a ViewPager2 of classroom tabs, choosing each page's fragment by matching
 * its tab label against localized strings. The page count comes from itemIds, not from tabNames.
 * Pages therefore exist only after IDs are added through addItemId, and tabNames must hold a label
 * at every position that has an ID.
 */
package com.ixrodor.features.dashboard.classroom.helper

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.dashboard.classroom.teacherContent.TeacherContentFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment

@Suppress("DEPRECATION")
class ClassroomPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, private val tabNames:ArrayList<String>,private val context: Context,private val fragmentArguments: Bundle)
    : FragmentStateAdapter(manager, lifecycle) {

    private val itemIds = ArrayList<Long>()
    override fun getItemCount(): Int {
        return itemIds.size
    }

    override fun createFragment(position: Int): Fragment {
        // A label that matches none of the three localized strings falls through to the else
        // branch.
        return when (tabNames[position]) {

            getLocalizedString(context, R.string.teacherSession, null) -> {
                // Only this page receives the Bundle passed to the adapter.
                TeacherSessionFragment(fragmentArguments)
            }
            getLocalizedString(context, R.string.assignments, null)->{
                AssignmentsFragment()
            }
            getLocalizedString(context, R.string.teachersContent, null)->{
                TeacherContentFragment()
            }
            else -> {
                TeacherContentFragment()
            }
        }

    }
    fun addItemId(itemId: Long) {
        itemIds.add(itemId)
    }

    /**
     * These IDs let FragmentStateAdapter link saved fragments to pages, and containsItem checks
     * whether an ID is still listed.
     */
    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

}
