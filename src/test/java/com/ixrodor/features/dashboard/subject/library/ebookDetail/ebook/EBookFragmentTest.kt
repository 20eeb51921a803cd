package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.app.Service
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.activeDownloadCount
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDirectory
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

    /** The app's Realm file sits in the working directory and outlives runs: no download is left. */
    @Before
    fun noDownloads() {
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        activeDownloadCount = 0
    }

    /** The download, its files, the history kept on the device and the server's download log go. */
    @After
    fun stopApp() {
        connectivity.setActiveNetworkInfo(network)
        ShadowChoreographer.setPaused(false)
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        activeDownloadCount = 0
        getEbookDirectory(app, "1").deleteRecursively()
        EbookViewingUtil.removeAllEbookHistory()
        TestApp.await { EbookModel().deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    @Test
    fun aDownloadedBookOpensOfflineOnItsFirstPageAndKeepsThePagesRead() {
        val dashboard = openDetail()
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        download(dashboard)
        // Offline now: the reader reads the saved pages.
        connectivity.setActiveNetworkInfo(null)
        click(node(dashboard) { it.text() == "Open" }!!)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 1 of 3") == true }) {
            "page shown: ${page(dashboard)}; screen: ${nodes(dashboard).mapNotNull { it.text() }}; views: ${views(dashboard.window.decorView).map { it.javaClass.simpleName + ":" + it.width + "x" + it.height }}; " +
                "viewer data: ${DatabaseHelper.createDefaultQuery(com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo::class)?.findAll()?.map { it.id }}, url ${webView(dashboard)?.let { shadowOf(it).lastLoadedUrl }}; " +
                "dialogs: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName }}; finishing ${dashboard.isFinishing}"
        }
        // The table of contents lists the book's one chapter.
        click(node(dashboard) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.isEmpty() && it.boundsInRoot.left < 10 }!!)
        check(TestApp.framesUntil { node(dashboard) { it.text() == "Table of Contents" } != null && node(dashboard) { it.text() == "Mathematics 7" } != null })
        click(node(dashboard) { it.text() == "Mathematics 7" }!!)
        // Once the page has loaded, Next turns to page 2.
        check(TestApp.framesUntil { webView(dashboard)?.let { shadowOf(it).webViewClient } != null }) { "no page view" }
        val web = webView(dashboard)!!
        shadowOf(web).webViewClient.onPageFinished(web, null)
        check(TestApp.framesUntil { node(dashboard) { it.text() == "Next" } != null }) { "no Next: ${nodes(dashboard).mapNotNull { it.text() }}" }
        click(node(dashboard) { it.text() == "Next" }!!)
        check(TestApp.framesUntil { page(dashboard)?.contains("Page 2 of 3") == true }) { "page shown: ${page(dashboard)}" }
        // Offline, each page read is kept on the device for the later bulk send.
        check(TestApp.idleUntil { history().contains("1-p2") }) { "history: ${history()}" }
        assertEquals(listOf("1-p1", "1-p2"), history().distinct())
    }

    private fun history(): List<String?> =
        DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)?.findAll()?.filter { it.bookId == "1" }?.map { it.pageId } ?: emptyList()

    private fun openDetail(): DashboardActivity {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.ebookDetailFragment))
            putExtra("android-support-nav:controller:deepLinkExtras", Bundle().apply {
                putParcelable("EBOOK_DETAIL", EbookDetailPojo().apply { bookId = "1"; aPolloSubjectId = 1 })
            })
        }
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { node(dashboard) { it.text() == "Mathematics 7" } != null })
        return dashboard
    }

    /** Downloads the book as its detail screen does (the download icon after the title, then confirm), running each started service. */
    private fun download(dashboard: DashboardActivity) {
        val title = node(dashboard) { it.text() == "Mathematics 7" }!!
        val row = title.parent!!.children
        click(row.drop(row.indexOfFirst { it.id == title.id } + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        check(TestApp.framesUntil { confirmDialog() != null })
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
        check(TestApp.framesUntil {
            shadowOf(dashboard.application).nextStartedService?.let { intent ->
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
            }
            getDownloaderState("1") == EbookDownloaderState.DOWNLOADED && getEbookDirectory(dashboard, "1").list()?.contains("1-p3.html") == true
        }) { "not downloaded: ${getDownloaderState("1")}, ${getEbookDirectory(dashboard, "1").list()?.toList()}" }
    }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }

    private fun webView(dashboard: DashboardActivity): WebView? = views(dashboard.window.decorView).filterIsInstance<WebView>().firstOrNull()

    private fun page(dashboard: DashboardActivity): String? = webView(dashboard)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun nodes(dashboard: DashboardActivity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        views(dashboard.window.decorView).filterIsInstance<ComposeView>().forEach { v ->
            (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
        }
        return out
    }

    private fun node(dashboard: DashboardActivity, match: (SemanticsNode) -> Boolean) = nodes(dashboard).firstOrNull(match)
}
