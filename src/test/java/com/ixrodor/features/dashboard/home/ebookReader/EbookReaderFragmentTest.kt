/*
 * Opens the ebook reader's guide sheet over a signed-in student's dashboard, ticks "don't show
 * again" through its label and closes the sheet. It then checks that the choice reached both the
 * server's user record and the local preferences, and the teardown removes the server flag so the
 * guide shows again on the next run.
 */
package com.ixrodor.features.dashboard.home.ebookReader

import com.google.gson.JsonPrimitive
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The eTextbook reader's guide sheet, as the ebook screen shows and closes it. */
@RunWith(RobolectricTestRunner::class)
class EbookReaderFragmentTest {

    @After
    fun stopApp() {
        // Removes "EbookIntroModal" from user 1's hiddenPopups so the next test on this server
        // starts with the guide shown; the `?.` skips this when the array is absent.
        TestApp.server.user(1).getAsJsonArray("hiddenPopups")?.remove(JsonPrimitive("EbookIntroModal"))
        Screens.endSession()
        // Stopping Koin last lets the next test's app start a fresh global context.
        stopKoin()
    }

    @Test
    fun doNotShowAgainIsKeptOnTheDeviceAndOnTheServer() {
        val activity = StudentApp.dashboard("sam.student@example.com")
        val sheet = EbookReaderFragment()
        sheet.show(activity.supportFragmentManager, "DIALOG")
        // The binding exists only once the sheet's view is created, so the test waits for it
        // before touching any view.
        assertTrue(TestApp.idleUntil { sheet.binding != null })
        Screens.shot(sheet.binding!!.root, "ebook_reader_guide")
        // The label ticks the box.
        sheet.binding!!.tvEbookReaderShow.performClick()
        // Closing releases the player, then dismisses the sheet a moment later.
        sheet.closeGracefully()
        // The server flag is polled because the save happens after the click and close, not at
        // once; `== true` counts a missing array as not yet saved.
        assertTrue(TestApp.framesUntil { TestApp.server.user(1).getAsJsonArray("hiddenPopups")?.contains(JsonPrimitive("EbookIntroModal")) == true })
        // The default of false makes a missing key fail the check.
        assertTrue(PreferenceUtil.getPreferences(activity).getBoolean("KEY_EBOOK_GUIDE", false))
    }
}
