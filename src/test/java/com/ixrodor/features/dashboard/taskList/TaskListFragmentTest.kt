package com.ixrodor.features.dashboard.taskList

import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTaskListBinding
import com.ixrodor.databinding.FragmentTodayTaskBinding
import com.ixrodor.features.dashboard.taskList.todayTask.TodayTaskFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The student's task list, opened by the home task card's `studentTaskList` deep link. */
@RunWith(RobolectricTestRunner::class)
class TaskListFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun upcomingTabListsTheWeeklySessionOfTheStudentsClass() {
        val list = StudentApp.open<TaskListFragment>("sam.student@example.com", "myapp://studentTaskList")
        // The second page is the upcoming one: 7 A's Monday session falls within the coming week.
        StudentApp.binding<FragmentTaskListBinding>(list).vpTaskList.currentItem = 1
        fun upcoming() = list.childFragmentManager.fragments.filterIsInstance<TodayTaskFragment>().firstOrNull { it.isResumed }
        fun rows() = upcoming()?.let { StudentApp.binding<FragmentTodayTaskBinding?>(it) }?.rvTaskList
        assertTrue(TestApp.framesUntil { (rows()?.childCount ?: 0) > 0 })
        assertEquals(1, rows()!!.adapter!!.itemCount)
        assertEquals("Fractions live", rows()!!.getChildAt(0).findViewById<TextView>(R.id.tvSessionTitle)!!.text.toString())

        // Show only, In-class session: the class's in-class lab of the coming week.
        StudentApp.binding<FragmentTodayTaskBinding>(upcoming()!!).tvShowing.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.optionInclass))
        assertTrue(TestApp.framesUntil { rows()?.getChildAt(0)?.findViewById<TextView>(R.id.tvSessionTitle)?.text?.toString() == "Science lab" })
        assertEquals(1, rows()!!.adapter!!.itemCount)
    }
}
