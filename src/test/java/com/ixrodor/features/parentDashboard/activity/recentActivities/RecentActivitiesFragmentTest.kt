/*
 * Opens the parent's recent-activities screen, checks that the log lists its days newest first,
 * then opens the filter sheet, picks the second activity type and applies it, expecting a single
 * day. The dates helper lays the list out tall enough to bind every row and reads each row's date
 * text, and it is called both before and after filtering. Finally, the details toggle is expected
 * to show the title of the book that was read.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The chosen child's activity log, grouped by day, and its filter by activity type. */
@RunWith(RobolectricTestRunner::class)
class RecentActivitiesFragmentTest {

    @After
    fun stopApp() = stopKoin()

    private fun dates(list: RecyclerView): List<String> {
        // Lays the list out at 1080 by 6000 px on each poll until the last adapter position is
        // bound; the result of the wait is not checked, so an unbound row instead throws at the !!
        // below.
        TestApp.idleUntil { list.layout(0, 0, 1080, 6000); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvDate)!!.text.toString()
        }
    }

    @Test
    fun theLogShowsDaysNewestFirstAndTheTypeFilterNarrowsIt() {
        val activity = ParentApp.dashboard()
        activity.navController.navigate(R.id.recentActivitiesFragment)
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        lateinit var list: RecyclerView
        assertTrue(TestApp.idleUntil(30) {
            val screen = host.childFragmentManager.primaryNavigationFragment as? RecentActivitiesFragment
            // A non-null adapter is enough to stop waiting; the date check further down waits for
            // the rows through dates.
            screen?.view?.findViewById<RecyclerView>(R.id.rvRecentActivities)?.also { list = it }?.adapter != null
        })
        TestApp.framesUntil { list.height > 0 }
        Screens.shot(list, "recent_activities")
        // 26 Nov comes before 24 Nov, so the newest day is on top.
        assertEquals(listOf("26 Nov, 2026", "24 Nov, 2026"), dates(list))

        val screen = host.childFragmentManager.primaryNavigationFragment as RecentActivitiesFragment
        screen.requireView().findViewById<android.view.View>(R.id.ivBtnFilter)!!.performClick()
        TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val filter = ShadowDialog.getLatestDialog()
        // The activity-type field of the filter dialog, whose adapter holds the types offered.
        val sheet = filter.findViewById<android.widget.AutoCompleteTextView>(R.id.tvActivityType)!!
        assertTrue(TestApp.idleUntil { sheet.adapter?.count == 3 })
        TestApp.framesUntil { sheet.height > 0 }
        Screens.shot(sheet, "recent_activities_filter")
        // The types come sorted: Assignment, Ebook, Video; their list opens on a tap.
        Screens.pick(sheet, 1)
        assertEquals("Ebook", sheet.text.toString())
        filter.findViewById<android.view.View>(R.id.btnFilterApply)!!.performClick()
        // After the filter is applied, only the one day that holds an ebook activity is left.
        assertTrue(TestApp.idleUntil(30) { list.adapter?.itemCount == 1 })
        assertEquals(listOf("24 Nov, 2026"), dates(list))
        // In detail, the ebook's row (type EBOOK) names the book that was read.
        screen.requireView().findViewById<android.view.View>(R.id.btnShowDetails)!!.performClick()
        // Lays the list out on each poll so the detail rows are bound before their texts are
        // searched.
        assertTrue(TestApp.idleUntil { list.layout(0, 0, 1080, 6000); "Mathematics 7" in Screens.texts(list) })
    }
}
