/*
 * Seeds the fake server with a live session of class 8 B that falls on today's weekday and spans
 * the whole day. It then opens the teacher's task list from the home's task card and checks that
 * the Today tab shows the session. The Today page is the active TeacherTaskFragment among the
 * list's child fragments, and its adapter is polled until it holds rows. Screenshots are taken
 * first, and then the list is laid out at a fixed size for the row checks.
 */
package com.ixrodor.features.teacherDashboard.home.taskList

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment.TeacherTaskFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The teacher's task list, opened from the home's task card. */
@RunWith(RobolectricTestRunner::class)
class TeacherTaskListFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun todayTabListsTodaysSessionOfTheTeachersClass() {
        // The framework's clock (DateUtils.isToday) reads today as the server does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // 8 B meets online every week on today's weekday.
        TestApp.base
        // classId 2 ties the session to 8 B. The weekday from LocalDate.now and the 00:00 to 23:59
        // window keep the session inside today at whatever time the test runs.
        TestApp.server.add("liveSessions", JsonObject().apply {
            addProperty("id", "ls-8b-today"); addProperty("classId", 2); addProperty("name", "Algebra review")
            addProperty("sessionType", "ONLINE"); addProperty("weekday", LocalDate.now().dayOfWeek.name)
            addProperty("startTime", "00:00"); addProperty("endTime", "23:59"); addProperty("link", "https://meet.example.org/8b")
        })
        val home = TeacherHomeFragmentTest()
        val activity = home.openDashboard()
        activity.findViewById<View>(R.id.cvHomeTask)!!.performClick()
        assertTrue(TestApp.idleUntil { home.shown(activity) is TeacherTaskListFragment })
        val list = home.shown(activity) as TeacherTaskListFragment
        // Returns null until a TeacherTaskFragment reports itself active, so the poll below
        // tolerates the pager not having built its pages yet.
        fun today() = list.childFragmentManager.fragments.filterIsInstance<TeacherTaskFragment>().firstOrNull { it.isActive() }
        assertTrue(TestApp.idleUntil { (today()?.binding?.rvTaskList?.adapter?.itemCount ?: 0) > 0 })
        Screens.shot(list.requireView(), "teacher_task_list")
        val rows = today()!!.binding!!.rvTaskList
        TestApp.framesUntil { rows.isShown && rows.height > 0 }
        Screens.shot(rows, "teacher_task")
        // A pull on the list refreshes it: the pull-to-refresh holds the list.
        assertTrue(generateSequence(rows.parent) { it.parent }.any { it === today()!!.binding!!.slTodayTask })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Exactly one row is expected, so any other session seeded for today would fail this
        // check.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("Algebra review", rows.getChildAt(0).findViewById<TextView>(R.id.tvSessionTitle)!!.text.toString())
    }
}
