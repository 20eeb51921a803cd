/*
 * Opens the teacher's announcement screen through ClassroomHost and works on its two tab pages,
 * found by the "f" plus position tags that ViewPager2's FragmentStateAdapter gives its fragments.
 * The helpers share one path: at finds an announcement's index in the adapter's item list, cards
 * waits until an id is listed and then lays the list out, and button takes a button from that
 * bound row. One test stops announcement 1 and checks that the server row gets stoppedAt, that it
 * leaves the ongoing tab, and that the history shows it after a pull; the other opens announcement
 * 2's consent report and checks the counts.
 */
package com.ixrodor.features.teacherDashboard.announcement

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.teacherDashboard.announcement.fullReport.AnnouncementFullReportFragment
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementCardRecyclerAdapter
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A teacher's announcements from the More tab: the ongoing and history tabs, stopping one, a consent report. */
@RunWith(RobolectricTestRunner::class)
class TeacherAnnouncementFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * Signs in as the teacher and opens the announcement destination of the teacher navigation
     * graph with an empty bundle.
     */
    private fun open(): ClassroomHost = ClassroomHost.open("tara.teacher@example.com", "Teacher#123",
        R.id.teacherAnnouncementFragment, Bundle(), R.navigation.teacher_nav_graph)

    /** The list of the tab page at [position], once it shows the announcement [id]. */
    private fun cards(host: ClassroomHost, position: Int, id: Int): RecyclerView {
        // Looks the page up on each call, since the tab page and its view may not exist yet or may
        // be created anew.
        val list = { host.current!!.childFragmentManager.findFragmentByTag("f$position")?.view
            ?.findViewById<RecyclerView>(if (position == 0) R.id.rvOngoingAnnouncements else R.id.rvHistoryAnnouncements) }
        // Waits until the announcement is present in the adapter's data, whether or not a row is
        // bound for it yet.
        assertTrue(TestApp.idleUntil { at(list(), id) >= 0 })
        // Measures and lays the list out at 1000 by 8000 px, so its rows get view holders for
        // button to find.
        return list()!!.apply { measure(0, 0); layout(0, 0, 1000, 8000) }
    }

    /**
     * A null list, adapter or item list gives -1, as does an id that is absent; an adapter of
     * another type makes the cast throw.
     */
    private fun at(list: RecyclerView?, id: Int): Int =
        (list?.adapter as TeacherAnnouncementCardRecyclerAdapter?)?.teacherAnnouncementItemPojo?.indexOfFirst { it?.announcementId == id } ?: -1

    /**
     * Throws when the row is not bound, including when at returns -1.
     */
    private fun button(list: RecyclerView, id: Int, button: Int): Button =
        list.findViewHolderForAdapterPosition(at(list, id))!!.itemView.findViewById<Button>(button)!!

    @Test
    fun ongoingAndHistoryTabsListTheTeachersAnnouncementsAndStopEndsOne() {
        val host = open()
        val ongoing = cards(host, 0, 1)
        host.current!!.requireView().findViewById<TabLayout>(R.id.announcementTabLayout)!!.getTabAt(1)!!.select()
        // Selecting the second tab creates page "f1", which cards then waits on.
        cards(host, 1, 3)

        // Each answer closes the question; only "Yes, stop" stops it.
        button(ongoing, 1, R.id.btnStop).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnCancel)!!.performClick()
        // Cancelling closes the question; the server row is left as it was.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Thread.sleep(300) // the button takes one tap in 300 ms
        button(ongoing, 1, R.id.btnStop).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnOkay)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Only the confirmed stop writes stoppedAt to the server's row for announcement 1.
        assertTrue(TestApp.idleUntil { TestApp.server.rows("teacherAnnouncements").first { it["id"].asInt == 1 }.has("stoppedAt") })
        // The ongoing tab refreshes on its own and drops the stopped announcement.
        assertTrue(TestApp.idleUntil { at(host.current!!.childFragmentManager.findFragmentByTag("f0")?.view
            ?.findViewById(R.id.rvOngoingAnnouncements), 1) < 0 })
        // The history, pulled, lists it.
        val history = host.current!!.childFragmentManager.findFragmentByTag("f1")!!.requireView()
        // The history page does not show it until it is refreshed, which the pull below does.
        assertTrue(at(history.findViewById(R.id.rvHistoryAnnouncements), 1) < 0)
        assertTrue(Screens.pull(history.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!))
        assertTrue(TestApp.idleUntil { at(history.findViewById(R.id.rvHistoryAnnouncements), 1) >= 0 })
        // Waits until two history rows are laid out before the screenshot.
        TestApp.framesUntil { history.findViewById<RecyclerView>(R.id.rvHistoryAnnouncements)!!.childCount == 2 }
        Screens.shot(history, "announcement_history")
    }

    @Test
    fun aConsentCardOpensItsReportWithTheAnswersCounted() {
        val host = open()
        // The ongoing list has no height until a frame lays it out; the screenshot waits for that.
        TestApp.framesUntil { (host.current?.childFragmentManager?.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvOngoingAnnouncements)?.height ?: 0) > 0 }
        Screens.shot(host.current!!.requireView(), "announcements")
        // The ongoing page's refresh layout has the id swipeRefreshLayout, while the history
        // page's is swipeRefresh.
        val ongoing = host.current!!.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        assertTrue(Screens.pull(ongoing))
        // The rows are read only after the refresh has ended, so the cards reflect the reloaded
        // data.
        assertTrue(TestApp.idleUntil { !ongoing.isRefreshing })
        button(cards(host, 0, 2), 2, R.id.btnReportOrEdit).performClick()
        assertTrue(TestApp.idleUntil { host.current is AnnouncementFullReportFragment })
        val report = host.current!!.requireView()
        val text = { id: Int -> report.findViewById<TextView>(id)!!.text.toString() }
        // The first count being filled marks that the report has loaded.
        assertTrue(TestApp.idleUntil { text(R.id.tvOptionOneCount).isNotEmpty() })
        TestApp.framesUntil { report.findViewById<View>(R.id.rvPending)!!.height > 0 }
        Screens.shot(report, "announcement_full_report")
        assertEquals("Yes, I agree", text(R.id.tvOptionOne))
        // One answer for each option and one pending reply.
        assertEquals(listOf("1", "1", "1"), listOf(text(R.id.tvOptionOneCount), text(R.id.tvOptionTwoCount), text(R.id.tvPendingCount)))
    }
}
