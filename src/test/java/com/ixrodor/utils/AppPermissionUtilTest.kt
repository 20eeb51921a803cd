/*
 * Opens LoginActivity the way a dashboard opens and checks the notification-permission flow. The
 * check runs in the middle of the activity's lifecycle, and the test then reads the
 * POST_NOTIFICATIONS request it made. It answers that request with a denial and follows the
 * dialog's settings button. A second screen opened afterwards must make no request.
 * FreshPreferences is reset before and after each test, so no test sees what an earlier one
 * stored.
 */
package com.ixrodor.utils

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.ixrodor.app.R
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification-permission prompt that the dashboards show when they open. */
@RunWith(RobolectricTestRunner::class)
class AppPermissionUtilTest {

    @Before
    fun freshPreferences() = FreshPreferences.reset()

    @After
    fun stopApp() {
        FreshPreferences.reset()
        // Koin is stopped so that the next test's Application can start it again, since Koin
        // refuses a second start.
        stopKoin()
    }

    /** A screen opening as the dashboards open: they check the permission in onCreate. */
    private fun open(): LoginActivity {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).create()
        // The check runs after create() and before start(), at the point in the lifecycle where
        // the dashboards make it.
        AppPermissionUtil.checkNotificationPermission(controller.get(), controller.get())
        return controller.start().resume().get()
    }

    @Test
    fun aScreenAsksForNotificationsAndADenialPointsToTheSettings() {
        // Reading base starts the stub server on first use and sets api.base.url before any screen
        // is built.
        TestApp.base
        val dashboard = open()
        val request = shadowOf(dashboard).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The request is answered with one denied result, matching the one permission asked for.
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The dialog is looked for only once the main looper has run until it shows (or ten
        // seconds pass).
        TestApp.idleUntil { UserInterfaceUtil.dialog?.isShowing == true }
        val dialog = UserInterfaceUtil.dialog!!
        assertEquals("Allow notifications", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val settings = dialog.findViewById<MaterialButton>(R.id.btnPositive)!!
        assertEquals("Go to settings", settings.text.toString())
        settings.performClick()
        // The settings button must start the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(dashboard).nextStartedActivity.action)

        // Asked less than a day ago: a dashboard opened again does not ask.
        val again = open()
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}
