package com.ixrodor.features.userNotification

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.home.HomeFragmentTest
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
        assertTrue(TestApp.idleUntil { shadowOf(activity).clickMenuItem(R.id.notifications) })
        val nav = NavHostFragment.findNavController(home)
        assertTrue(TestApp.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment })
        var list: RecyclerView? = null
        assertTrue(TestApp.idleUntil { list = activity.findViewById(R.id.rvNotifications); (list?.adapter?.itemCount ?: 0) == 3 })
        list!!.measure(0, 0); list!!.layout(0, 0, 1000, 4000)
        val opened = mutableListOf<Int>()
        var classId: String? = null
        nav.addOnDestinationChangedListener { _, destination, args ->
            opened += destination.id
            if (destination.id == R.id.assignmentDetailFragment) classId = args?.getString("CLASS_ID")
        }
        // Newest first: the announcement, the assignment (unseen), the session.
        list!!.getChildAt(1)!!.findViewById<android.view.View>(R.id.clUserNotification)!!.performClick()
        assertTrue(TestApp.idleUntil { R.id.assignmentDetailFragment in opened })
        // The assignment's class, from the key of the payload the app reads.
        assertEquals("1", classId)
        val assignment = TestApp.server.rows("notifications").first { it.get("id").asInt == 1 }
        assertEquals(true, assignment.get("seen").asBoolean)
    }
}
