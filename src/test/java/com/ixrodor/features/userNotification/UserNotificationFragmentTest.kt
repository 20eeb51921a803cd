/*
 * Checks the student's notification list, reached from the home's options menu. The first test
 * taps the unseen assignment notice and records every destination the nav controller reaches,
 * along with the assignment screen's CLASS_ID. It then checks that the assignment opens and that
 * the server row is now seen. The second test leaves the list at once and collects uncaught
 * exceptions from all threads, to show that its delayed load does not fail once the screen is
 * gone. The third seeds a session notice for a later week, opens it, and checks that the classroom
 * shows that week with the session listed. It removes the seeded row afterwards.
 */
package com.ixrodor.features.userNotification

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ixrodor.app.R
import com.ixrodor.components.MstDateTab
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.dashboard.home.HomeFragmentTest
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification list, opened from the student home's menu. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun tappingAnUnseenNotificationMarksItSeenAndOpensItsAssignment() {
        val (home, _) = HomeFragmentTest().openHome("sam.student@example.com")
        val activity = home.requireActivity()
        // clickMenuItem is retried inside the poll until it reports the item handled, since the
        // menu may not be built on the first try.
        assertTrue(TestApp.idleUntil { shadowOf(activity).clickMenuItem(R.id.notifications) })
        val nav = NavHostFragment.findNavController(home)
        assertTrue(TestApp.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment })
        var list: RecyclerView? = null
        // list is assigned inside the lambda so the last lookup stays usable after the wait; 3 is
        // the seeded number of notices.
        assertTrue(TestApp.idleUntil { list = activity.findViewById(R.id.rvNotifications); (list?.adapter?.itemCount ?: 0) == 3 })
        list!!.measure(0, 0); list!!.layout(0, 0, 1000, 4000)
        val opened = mutableListOf<Int>()
        var classId: String? = null
        // The listener is added after the list is shown, so only destinations reached by the tap
        // are recorded.
        nav.addOnDestinationChangedListener { _, destination, args ->
            opened += destination.id
            if (destination.id == R.id.assignmentDetailFragment) classId = args?.getString("CLASS_ID")
        }
        // Newest first: the announcement, the assignment (unseen), the session.
        list!!.getChildAt(1)!!.findViewById<android.view.View>(R.id.clUserNotification)!!.performClick()
        assertTrue(TestApp.idleUntil { R.id.assignmentDetailFragment in opened })
        // The assignment's class, from the key of the payload the app reads.
        assertEquals("1", classId)
        // The seeded assignment and Sam's submission of it open (not "This Assignment has been deleted").
        val details = { home.parentFragmentManager.primaryNavigationFragment?.view }
        assertTrue(TestApp.idleUntil {
            details()?.findViewById<TextView>(R.id.tvAssignmentTitle)?.text?.toString() == "Fractions worksheet" && "Pending" in Screens.texts(details())
        })
        // Reads the server's stored row, so the check covers the request the app sent and not only
        // what the screen shows.
        val assignment = TestApp.server.rows("notifications").first { it.get("id").asInt == 1 }
        assertEquals(true, assignment.get("seen").asBoolean)
    }

    /** Opens Sam's notifications from the home's menu and returns the list's host screen once shown. */
    private fun openNotifications(): Pair<androidx.fragment.app.Fragment, RecyclerView?> {
        val (home, _) = HomeFragmentTest().openHome("sam.student@example.com")
        assertTrue(TestApp.idleUntil { shadowOf(home.requireActivity()).clickMenuItem(R.id.notifications) })
        val nav = NavHostFragment.findNavController(home)
        assertTrue(TestApp.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment })
        return home to home.requireActivity().findViewById(R.id.rvNotifications)
    }

    @Test
    fun leavingTheListAtOnceStopsItsDelayedLoad() {
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Replaces the handler for every thread, so an exception thrown by delayed work is
        // collected into thrown instead of ending the run elsewhere.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val (home, _) = openNotifications()
            // Popping right after the list opens gives its load no time to finish first.
            NavHostFragment.findNavController(home).popBackStack()
            // The condition is never true, so this runs the main loop for the whole wait of 1 and
            // lets any delayed task fire.
            TestApp.idleUntil(1) { false }
        } finally {
            // The finally block puts the previous handler back even when a step inside fails, so
            // later tests keep normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    /** A session notice for next week opens the classroom on that week, with that week's sessions listed. */
    @Test
    fun aSessionNoticeForALaterWeekListsThatWeeksSessions() {
        val monday = TeacherClassroom.monday
        TestApp.base
        // The payload's SessionStartDate, 09:00 UTC on that Monday, is the value the classroom is
        // expected to open on.
        TestApp.server.add("notifications", JsonParser.parseString("""{"id": 90, "userId": 1, "type": "SESSION", "title": "Live session",
            "message": "Fractions live, with Tara Teacher at 09:00.", "seen": true, "creationTime": "${java.time.Instant.now()}",
            "payload": {"ClassRoomId": 1, "SubjectId": 1, "SessionName": "Fractions live", "SessionStartDate": "${monday}T09:00:00Z"}}""").asJsonObject)
        try {
            val (home, list) = openNotifications()
            // Four rows are expected: the three seeded notices plus this one.
            assertTrue(TestApp.idleUntil { (list?.adapter?.itemCount ?: 0) == 4 })
            list!!.measure(0, 0); list.layout(0, 0, 1000, 4000)
            // Row 0 is the new notice, since its creationTime of now makes it the newest in a
            // newest-first list.
            list.getChildAt(0)!!.findViewById<android.view.View>(R.id.clUserNotification)!!.performClick()
            val classroom = { home.parentFragmentManager.primaryNavigationFragment as? ClassroomFragment }
            assertTrue(TestApp.framesUntil { classroom()?.view != null })
            val sessions = { classroom()!!.childFragmentManager.fragments.filterIsInstance<TeacherSessionFragment>().firstOrNull()?.view }
            assertTrue(TestApp.framesUntil { sessions() != null })
            val week = sessions()!!.findViewById<MstDateTab>(R.id.dateTab)!!
            val day = week.tabLayout.getTabAt(week.tabLayout.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tvDateItem)!!
            // The selected date tab must read the Monday in English "MMM dd" form, matching the
            // week the notice pointed to.
            assertEquals(monday.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd", java.util.Locale.ENGLISH)), day.text.toString())
            val rows = { (sessions()!!.findViewById<RecyclerView>(R.id.rvTeacherSessions)!!.adapter as? TeacherSessionAdapter)?.sessions.orEmpty() }
            // rows() is the failure message, so a miss shows what the adapter held. The session's
            // startTime must begin with the Monday's ISO date.
            assertTrue(rows().toString(), TestApp.framesUntil { rows().any { it.name == "Fractions live" && it.startTime?.startsWith(monday.toString()) == true } })
        } finally {
            // Removing id 90 in finally leaves the server with its seeded notices, so tests that
            // expect three rows still pass afterwards.
            TestApp.server.remove("notifications", 90)
        }
    }
}
