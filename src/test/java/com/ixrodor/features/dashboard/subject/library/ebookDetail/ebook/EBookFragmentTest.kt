/*
 * Robolectric tests of the ebook reader that the detail's Open button opens. The offline cases
 * download book 1 on device-1 through the app's services, then cut the network by setting the
 * shadow's active network to null, and check the HTML handed to the web view. The online case
 * opens a second websocket with the signed-in user's token, standing for another device, and reads
 * what the reader sends it. Each test starts with no download rows. Teardown restores the network,
 * resumes frames, clears downloads, files and reading history, closes the reader's socket and
 * deletes the server log, then stops Koin.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.click
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.download
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.node
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.openDetail
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.runServicesUntil
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.text
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.texts
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.views
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.webView
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDirectory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The ebook reader, opened from its detail's Open button: a downloaded book offline, or online. */
@RunWith(RobolectricTestRunner::class)
class EBookFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    /**
     * Taken when the test instance is built, before any test cuts the network, so stopApp and the
     * reopen test can put it back.
     */
    private val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @Before
    fun noDownloads() = EbookScreen.noDownloads()

    /** The download, its files, the history kept on the device and the server's download log go. */
    @After
    fun stopApp() {
        // Restored first so that nothing after this, nor the next test, runs offline.
        connectivity.setActiveNetworkInfo(network)
        ShadowChoreographer.setPaused(false)
        EbookScreen.noDownloads()
        getEbookDirectory(app, "1").deleteRecursively()
        EbookViewingUtil.removeAllEbookHistory()
        // A socket an online reader left open is closed here as well as in openDetail.
        EBookFragment.activeSocket?.close(1000, null)
        TestApp.await { EbookModel().deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    /** Downloads book 1 on device-1 from its detail, then opens it offline: the reader reads the saved pages. */
    private fun openDownloadedOffline(dashboard: DashboardActivity) {
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        download()
        // Waits for the last page file, 1-p3.html, as well as the state, so the reader finds every
        // page on disk.
        runServicesUntil(dashboard) { getDownloaderState("1") == EbookDownloaderState.DOWNLOADED && getEbookDirectory(dashboard, "1").list()?.contains("1-p3.html") == true }
        // Cut only after the download, which needs the server; a null active network reads as
        // offline.
        connectivity.setActiveNetworkInfo(null)
        click(node { it.text() == "Open" }!!)
    }

    @Test
    fun aDownloadedBookOpensOfflineOnItsFirstPageAndKeepsThePagesRead() {
        val dashboard = openDetail()
        openDownloadedOffline(dashboard)
        // On failure the message gathers the page, the texts, the view sizes, the stored viewer
        // data, the last URL and the open dialogs, to show where opening stopped.
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 1 of 3") == true }) {
            "page shown: ${page(dashboard)}; screen: ${texts()}; views: ${views(dashboard.window.decorView).map { it.javaClass.simpleName + ":" + it.width + "x" + it.height }}; " +
                "viewer data: ${DatabaseHelper.createDefaultQuery(com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo::class)?.findAll()?.map { it.id }}, url ${webView(dashboard)?.let { shadowOf(it).lastLoadedUrl }}; " +
                "dialogs: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}; finishing ${dashboard.isFinishing}"
        }
        // The table of contents lists the book's one chapter.
        click(node { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.isEmpty() && it.boundsInRoot.left < 10 }!!)
        // The panel's heading and its one chapter, whose title is the book's own, must both be
        // present before the chapter is tapped.
        check(TestApp.framesUntil { node { it.text() == "Table of Contents" } != null && node { it.text() == "Mathematics 7" } != null })
        click(node { it.text() == "Mathematics 7" }!!)
        // Once the page has loaded, Next turns to page 2.
        check(TestApp.framesUntil { webView(dashboard)?.let { shadowOf(it).webViewClient } != null }) { "no page view" }
        val web = webView(dashboard)!!
        // The shadow web view calls no client callbacks, so the page-finished event is sent by
        // hand; Next shows only after it.
        shadowOf(web).webViewClient.onPageFinished(web, null)
        check(TestApp.framesUntil { node { it.text() == "Next" } != null }) { "no Next: ${texts()}" }
        click(node { it.text() == "Next" }!!)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 2 of 3") == true }) { "page shown: ${page(dashboard)}" }
        // Offline, each page read is kept on the device for the later bulk send.
        check(TestApp.idleUntil { history().contains("1-p2") }) { "history: ${history()}" }
        // distinct() because a page can be recorded more than once; the two pages read must appear
        // in reading order.
        assertEquals(listOf("1-p1", "1-p2"), history().distinct())
    }

    /**
     * Reading online claims the book: a second device of the same user reading it is told so, and
     * its own claim asks this reader to stop or go on, which claims the book back.
     */
    @Test
    fun readingOnlineTellsTheOtherDeviceAndItsClaimAsksThisReaderToStopOrGoOn() {
        val dashboard = openDetail()
        // A thread-safe list, because OkHttp calls the listener on its own thread while the test
        // reads it.
        val heard = CopyOnWriteArrayList<String>()
        val open = CountDownLatch(1)
        val other = OkHttpClient().newWebSocket(
            Request.Builder().url(TestApp.base.replaceFirst("http", "ws") + "api?token=" + PreferenceUtil.getString(dashboard, "TOKEN")).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = open.countDown()
                override fun onMessage(webSocket: WebSocket, text: String) { heard.add(text) }
            })
        try {
            // Waits up to 10 seconds for the other device's connection; opening the book before
            // that could go unheard.
            check(open.await(10, TimeUnit.SECONDS)) { "the other device could not connect" }
            click(node { it.text() == "Open" }!!)
            check(TestApp.framesUntil { heard.isNotEmpty() }) { "the other device heard nothing" }
            // The first message the other device receives names the reader's claim, a single EBOOK
            // restriction.
            assertEquals(listOf("EBOOK"), JsonParser.parseString(heard[0]).asJsonObject["restrictions"].asJsonArray.map { it.asString })

            // The other device makes its own claim on the book, which should bring up the dialog
            // on this reader.
            other.send("""{"type":"RESTRICT_SERVICES","restrictions":["EBOOK"]}""")
            check(TestApp.framesUntil { readingElsewhere() != null }) { "no dialog: ${ShadowDialog.getShownDialogs().filter { it.isShowing }}" }
            // Okay means going on reading, which claims the book back and so sends a second
            // message to the other device.
            readingElsewhere()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
            check(TestApp.framesUntil { heard.size == 2 }) { "heard: $heard" }
            // After the choice the dialog must be closed.
            assertEquals(null, readingElsewhere())
        } finally {
            // In finally, so a failed check does not leave the second connection open.
            other.close(1000, null)
        }
    }

    /** A downloaded book read offline, left by back and opened offline again: the new reader shows its page again, not a blank one. */
    @Test
    fun aDownloadedBookOpenedAgainShowsItsPageAgain() {
        val dashboard = openDetail()
        openDownloadedOffline(dashboard)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 1 of 3") == true }) { "page shown: ${page(dashboard)}" }
        // Back at the detail while online (deep-linked here, offline it would show only the id it was given), then offline again.
        connectivity.setActiveNetworkInfo(network)
        // Leaves the reader through the back dispatcher, as the system back button would.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // No web view left and the title shown again means the reader has closed and the detail is
        // back.
        check(TestApp.framesUntil { webView(dashboard) == null && node { it.text() == EbookScreen.TITLE } != null }) { "not back at the detail: ${texts()}" }
        connectivity.setActiveNetworkInfo(null)
        click(node { it.text() == "Open" }!!)
        // A new reader over the same files must show page 1 again, not a blank page.
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 1 of 3") == true }) { "page shown again: ${page(dashboard)}" }
    }

    /**
     * The latest showing dialog whose title is Multiple reading detected, or null when none is
     * open.
     */
    private fun readingElsewhere() = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Multiple reading detected"
    }

    /**
     * The page ids of book 1's stored history rows in query order; empty when there is no query.
     */
    private fun history(): List<String?> =
        DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)?.findAll()?.filter { it.bookId == "1" }?.map { it.pageId } ?: emptyList()

    /**
     * The HTML the reader last handed to the web view; null before any page or without a web view.
     */
    private fun page(dashboard: DashboardActivity): String? = webView(dashboard)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
}
