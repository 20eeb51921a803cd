/*
 * Robolectric test that launches MainActivity under different saved TOKEN and ROLE values and
 * checks which activity it opens next. routeWith writes both preferences, builds and fully sets up
 * a fresh activity, and asserts that the activity finishes itself. It then reads the class name of
 * the intent Screens recorded. The test also checks that the application started Koin and created
 * a notification channel.
 */
package com.ixrodor

import android.app.NotificationManager
import android.content.Context
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher: the application starts Koin and the channels; the splash routes by saved session. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Koin holds one global context, so it is stopped after each test; otherwise the next
     * application start would find it already running.
     */
    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    private fun routeWith(token: String?, role: String?): String? {
        val app = RuntimeEnvironment.getApplication()
        // Null values are written too, which gives the signed-out case of the first assertion.
        PreferenceUtil.putString2(app, "TOKEN", token)
        PreferenceUtil.putString2(app, "ROLE", role)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        // Returns null when Screens recorded no next intent, which makes the calling assertion
        // fail.
        return Screens.next(splash, 1)?.component?.className
    }

    @Test
    fun theSplashOpensTheScreenOfTheSavedSession() {
        val app = RuntimeEnvironment.getApplication()
        // Checked before any routing, so it reflects application startup alone.
        assertTrue(GlobalContext.getOrNull() != null)
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertTrue(channels.isNotEmpty())

        assertEquals(LoginActivity::class.java.name, routeWith(null, null))
        assertEquals(DashboardActivity::class.java.name, routeWith("token", "Student"))
        // A Parent role routes to its own dashboard rather than the student one.
        assertEquals(ParentDashboardActivity::class.java.name, routeWith("token", "Parent"))
        // A role the app doesn't know goes back to sign-in rather than keeping the splash up.
        assertEquals(LoginActivity::class.java.name, routeWith("token", "Admin"))
    }
}
