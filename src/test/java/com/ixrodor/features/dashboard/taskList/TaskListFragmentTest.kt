/*
 * Robolectric tests of the task list in three cases: a student who opens it by deep link, a parent
 * who reaches it from the home task card, and a student who leaves it for another tab and comes
 * back. Each test moves the outer pager to its second page and finds the resumed TodayTaskFragment
 * among the list's child fragments. It then reads session titles from that page's RecyclerView
 * while frames run. The seeded data gives "Fractions live" as the coming week's session. A popup
 * filter or an inner tab then changes which rows are shown.
 */
package com.ixrodor.features.dashboard.taskList

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTaskListBinding
import com.ixrodor.databinding.FragmentTodayTaskBinding
import com.ixrodor.features.dashboard.taskList.todayTask.TodayTaskFragment
import com.ixrodor.testing.ParentApp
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

    /**
     * The session is ended before Koin is stopped, as in the other screen tests.
     */
    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun upcomingTabListsTheWeeklySessionOfTheStudentsClass() {
        // Signs in with this email and opens the deep link, giving back the task list fragment it
        // shows.
        val list = StudentApp.open<TaskListFragment>("sam.student@example.com", "myapp://studentTaskList")
        // The second page is the upcoming one: 7 A's Monday session falls within the coming week.
        StudentApp.binding<FragmentTaskListBinding>(list).vpTaskList.currentItem = 1
        // ViewPager2 keeps neighbouring page fragments alive but not resumed, so the resumed one
        // is the page on screen.
        fun upcoming() = list.childFragmentManager.fragments.filterIsInstance<TodayTaskFragment>().firstOrNull { it.isResumed }
        // The binding type is nullable because a page may not have its view yet.
        fun rows() = upcoming()?.let { StudentApp.binding<FragmentTodayTaskBinding?>(it) }?.rvTaskList
        // Waits for at least one row to be laid out; the item count that follows checks the whole
        // list, not just the rows on screen.
        assertTrue(TestApp.framesUntil { (rows()?.childCount ?: 0) > 0 })
        assertEquals(1, rows()!!.adapter!!.itemCount)
        assertEquals("Fractions live", rows()!!.getChildAt(0).findViewById<TextView>(R.id.tvSessionTitle)!!.text.toString())

        // Show only, In-class session: the class's in-class lab of the coming week.
        StudentApp.binding<FragmentTodayTaskBinding>(upcoming()!!).tvShowing.performClick()
        // The tap on tvShowing opens a popup, and the latest one is taken; its listener is called
        // directly with the in-class item, as a pick would.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.optionInclass))
        // After the filter the first row becomes the lab session, and the count checked next shows
        // it is the only row left.
        assertTrue(TestApp.framesUntil { rows()?.getChildAt(0)?.findViewById<TextView>(R.id.tvSessionTitle)?.text?.toString() == "Science lab" })
        assertEquals(1, rows()!!.adapter!!.itemCount)
    }

    @Test
    fun aParentsTasksAreTheChildsSessionsAndAssignments() {
        // Opens the parent's dashboard, whose own nav host holds the task list.
        val dashboard = ParentApp.dashboard()
        val host = dashboard.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        val card = dashboard.findViewById<View>(R.id.cvHomeTask)!!
        // Waits until the card is shown with a height, so a tap at its centre lands on it.
        TestApp.framesUntil { card.isShown && card.height > 0 }
        Screens.tapAtCentre(card)
        // The nav host's primary navigation fragment is its current destination.
        assertTrue(TestApp.framesUntil { host.childFragmentManager.primaryNavigationFragment is TaskListFragment })
        val list = host.childFragmentManager.primaryNavigationFragment as TaskListFragment
        StudentApp.binding<FragmentTaskListBinding>(list).vpTaskList.currentItem = 1
        fun upcoming() = list.childFragmentManager.fragments.filterIsInstance<TodayTaskFragment>().firstOrNull { it.isResumed }
        fun rows() = upcoming()?.let { StudentApp.binding<FragmentTodayTaskBinding?>(it) }?.rvTaskList
        // Sam's: 7 A's session of the coming week, then his assignments due after today.
        assertTrue(TestApp.framesUntil { rows()?.getChildAt(0)?.findViewById<TextView>(R.id.tvSessionTitle)?.text?.toString() == "Fractions live" })
        // The second inner tab switches the rows from sessions to assignments.
        StudentApp.binding<FragmentTodayTaskBinding>(upcoming()!!).tabLayout.getTabAt(1)!!.select()
        assertTrue(TestApp.framesUntil { Screens.texts(rows()).containsAll(listOf("Angles in triangles", "Fractions worksheet")) })
    }

    /**
     * Left for another tab from its home card and taken up again by Home, the task list comes back with
     * its pages, made again from what they kept (they had no way to be made again before).
     */
    @Test
    fun theTaskListComesBackWhenHomeIsPickedAgain() {
        val activity = StudentApp.dashboard("sam.student@example.com")
        val card = activity.findViewById<View>(R.id.cvHomeTask)!!
        assertTrue(TestApp.framesUntil { card.isShown && card.height > 0 })
        Screens.tapAtCentre(card)
        // The card tap puts the task list in place of home.
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is TaskListFragment })
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!
        // Moving to More and then back to Home makes the home tab restore its task list along with
        // its pages.
        tabs.selectedItemId = R.id.moreFragment
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity)?.javaClass?.simpleName == "MoreFragment" })
        tabs.selectedItemId = R.id.homeFragment
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is TaskListFragment })
        val list = StudentApp.shown(activity) as TaskListFragment
        StudentApp.binding<FragmentTaskListBinding>(list).vpTaskList.currentItem = 1
        // Unlike the other tests, this helper finds the resumed page and its rows in one chain.
        fun rows() = list.childFragmentManager.fragments.filterIsInstance<TodayTaskFragment>().firstOrNull { it.isResumed }
            ?.let { StudentApp.binding<FragmentTodayTaskBinding?>(it) }?.rvTaskList
        assertTrue(TestApp.framesUntil { rows()?.getChildAt(0)?.findViewById<TextView>(R.id.tvSessionTitle)?.text?.toString() == "Fractions live" })
    }
}
