/*
 * Feeds messages to PushNotificationService under Robolectric and checks the notifications it
 * posts. push gives onMessageReceived a RemoteMessage carrying type, title, body and payload. The
 * ROLE stored before each push picks the dashboard a tap opens. Each tap is read back from the
 * notification's PendingIntent and the last id of its navigation deep-link array.
 */
package com.ixrodor.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.testing.Screens
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages build notifications whose tap opens the destination in the role's dashboard. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    private fun push(service: PushNotificationService, type: String, payload: String) =
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(
                mapOf("type" to type, "title" to "Title $type", "body" to "Body $type", "payload" to payload)
            ).build()
        )

    @Test
    fun eachPushOpensItsScreenInTheRolesDashboard() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(PushNotificationService::class.java)
        // The new token must be stored under DEVICE_TOKEN.
        service.onNewToken("device-token-1")
        assertEquals("device-token-1", PreferenceUtil.getString(app, "DEVICE_TOKEN"))

        PreferenceUtil.putString2(app, "ROLE", "Student")
        push(service, "ASSIGNMENT", """{"SubjectId":5,"ClassId":"7","AssignmentId":"3"}""")
        push(service, "CREDIT", "{}")
        PreferenceUtil.putString2(app, "ROLE", "Parent")
        // The parent's announcement also stores its ChildId as the chosen child.
        push(service, "ANNOUNCEMENT", """{"ChildId":"42"}""")
        assertEquals("42", PreferenceUtil.getString(app, "CHILD"))

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(3, shown.size)
        val taps = shown.map { shadowOf(it.contentIntent).savedIntent }.map {
            // The Navigation library's deep-link id array ends with the destination, so last() is
            // the screen the tap opens.
            it.component!!.className to it.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last()
        }
        // Compared as sets, so posting order does not matter; the count of three above covers
        // duplicates.
        assertEquals(
            setOf(
                DashboardActivity::class.java.name to R.id.assignmentDetailFragment,
                DashboardActivity::class.java.name to R.id.creditAndPurchaseFragment,
                ParentDashboardActivity::class.java.name to R.id.noticesFragment
            ),
            taps.toSet()
        )
        // Every notification needs a channel to show on Android 8 and later.
        assertTrue(shown.all { it.channelId.isNotEmpty() })
    }
}
