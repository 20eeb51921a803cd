/*
 * Robolectric tests that open book 1's detail through EbookScreen's deep link and check three
 * things: the detail is stored on the device, one error dialog after another is shown, and a
 * download turns into the book's extracted files. Every test starts with no download rows, from
 * noDownloads. Each test ends by resuming frames, deleting the book's directory and stored detail
 * and the server's download log for device-1, and stopping Koin so the next test's app can start
 * its own.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.download
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.openDetail
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.runServicesUntil
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.getEbookDirectory
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The ebook detail screen, as a signed-in user reaches it. */
@RunWith(RobolectricTestRunner::class)
class EbookDetailFragmentTest {

    /** The download's files, its stored detail and the server's download log go too, so later tests start from none. */
    @After
    fun stopApp() {
        // openDetail pauses the choreographer so frames advance only with the clock; resuming it
        // keeps the next test from starting paused.
        ShadowChoreographer.setPaused(false)
        getEbookDirectory(org.robolectric.RuntimeEnvironment.getApplication(), "1").deleteRecursively()
        com.ixrodor.utils.removeEbookDetailFromDatabase("1", {}, {})
        // The log removed is user 1's for book 1 on device-1, the device the download test sets.
        TestApp.await { com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel().deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    @Before
    fun noDownloads() = EbookScreen.noDownloads()

    @Test
    fun theDetailIsLoadedAndSaved() {
        openDetail()
        assertEquals("Mathematics 7", TestApp.await { getEbookDetail("1")?.bookName })
    }

    @Test
    fun anErrorAfterAClosedOneIsShownToo() {
        val dashboard = openDetail()
        // The detail sits inside a host fragment, so the search looks in each top-level fragment's
        // children; single() fails on none or on more than one.
        val detail = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<EbookDetailFragment>().single()
        // Polls frames until the latest dialog is showing with this exact body text.
        fun shown(body: String) = TestApp.framesUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvBody)?.text?.toString() == body
        }
        detail.showErrorMessage("First", null)
        assertTrue(shown("First"))
        // The first dialog is closed before the second error, which must still appear after it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive)!!.performClick()
        detail.showErrorMessage("Second", null)
        assertTrue(shown("Second"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive)!!.performClick()
    }

    @Test
    fun aBoughtBookIsDownloadedForOfflineReading() {
        val dashboard = openDetail()
        // The download log is kept per device, so the ID is fixed to the one stopApp deletes.
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        download()
        // The state alone is not enough: the directory must also hold the three pages, about.txt
        // and css, which appear only once extraction has run.
        val started = runServicesUntil(dashboard) {
            getDownloaderState("1") == EbookDownloaderState.DOWNLOADED &&
                getEbookDirectory(dashboard, "1").list()?.sorted() == listOf("1-p1.html", "1-p2.html", "1-p3.html", "about.txt", "css")
        }
        // Sorted, so only which services ran is checked, not the order they started in.
        assertEquals(listOf("EbookAssetService", "EbookHtmlDownloadService", "EbookZipExtractionService"), started.sorted())
        assertTrue(File(getEbookDirectory(dashboard, "1"), "css/book.css").exists())
    }
}
