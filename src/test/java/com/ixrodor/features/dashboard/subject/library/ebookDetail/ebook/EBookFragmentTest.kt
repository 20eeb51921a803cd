package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.ixrodor.api.DatabaseHelper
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
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDirectory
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

/** The ebook reader, opened as the app opens a downloaded book: from its detail's Open button. */
@RunWith(RobolectricTestRunner::class)
class EBookFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    private val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @Before
    fun noDownloads() = EbookScreen.noDownloads()

    /** The download, its files, the history kept on the device and the server's download log go. */
    @After
    fun stopApp() {
        connectivity.setActiveNetworkInfo(network)
        ShadowChoreographer.setPaused(false)
        EbookScreen.noDownloads()
        getEbookDirectory(app, "1").deleteRecursively()
        EbookViewingUtil.removeAllEbookHistory()
        TestApp.await { EbookModel().deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    @Test
    fun aDownloadedBookOpensOfflineOnItsFirstPageAndKeepsThePagesRead() {
        val dashboard = openDetail()
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        download()
        runServicesUntil(dashboard) { getDownloaderState("1") == EbookDownloaderState.DOWNLOADED && getEbookDirectory(dashboard, "1").list()?.contains("1-p3.html") == true }
        // Offline now: the reader reads the saved pages.
        connectivity.setActiveNetworkInfo(null)
        click(node { it.text() == "Open" }!!)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 1 of 3") == true }) {
            "page shown: ${page(dashboard)}; screen: ${texts()}; views: ${views(dashboard.window.decorView).map { it.javaClass.simpleName + ":" + it.width + "x" + it.height }}; " +
                "viewer data: ${DatabaseHelper.createDefaultQuery(com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo::class)?.findAll()?.map { it.id }}, url ${webView(dashboard)?.let { shadowOf(it).lastLoadedUrl }}; " +
                "dialogs: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}; finishing ${dashboard.isFinishing}"
        }
        // The table of contents lists the book's one chapter.
        click(node { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.isEmpty() && it.boundsInRoot.left < 10 }!!)
        check(TestApp.framesUntil { node { it.text() == "Table of Contents" } != null && node { it.text() == "Mathematics 7" } != null })
        click(node { it.text() == "Mathematics 7" }!!)
        // Once the page has loaded, Next turns to page 2.
        check(TestApp.framesUntil { webView(dashboard)?.let { shadowOf(it).webViewClient } != null }) { "no page view" }
        val web = webView(dashboard)!!
        shadowOf(web).webViewClient.onPageFinished(web, null)
        check(TestApp.framesUntil { node { it.text() == "Next" } != null }) { "no Next: ${texts()}" }
        click(node { it.text() == "Next" }!!)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 2 of 3") == true }) { "page shown: ${page(dashboard)}" }
        // Offline, each page read is kept on the device for the later bulk send.
        check(TestApp.idleUntil { history().contains("1-p2") }) { "history: ${history()}" }
        assertEquals(listOf("1-p1", "1-p2"), history().distinct())
    }

    private fun history(): List<String?> =
        DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)?.findAll()?.filter { it.bookId == "1" }?.map { it.pageId } ?: emptyList()

    private fun page(dashboard: DashboardActivity): String? = webView(dashboard)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
}
