package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.app.Service
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.getEbookDirectory
import java.io.File
import com.ixrodor.api.ApiUtils
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.activeDownloadCount
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer

/** The ebook detail screen, as a signed-in user reaches it. */
@RunWith(RobolectricTestRunner::class)
class EbookDetailFragmentTest {

    /** The download's files, its stored detail and the server's download log go too, so later tests start from none. */
    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        getEbookDirectory(org.robolectric.RuntimeEnvironment.getApplication(), "1").deleteRecursively()
        com.ixrodor.utils.removeEbookDetailFromDatabase("1", {}, {})
        TestApp.await { com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel().deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    /** The app's Realm file sits in the working directory and outlives runs: no download is left. */
    @Before
    fun noDownloads() {
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        activeDownloadCount = 0
    }

    /**
     * Signs in and opens the detail of [bookId] with the argument the library passes, through an
     * explicit deep link into the dashboard's graph (its home screen is not in the build yet), then
     * waits for the title.
     */
    private fun openDetail(user: String, bookId: String, title: String): DashboardActivity {
        val intent = TestApp.signIn(user, "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.ebookDetailFragment))
            putExtra("android-support-nav:controller:deepLinkExtras", Bundle().apply {
                putParcelable("EBOOK_DETAIL", EbookDetailPojo().apply { this.bookId = bookId; aPolloSubjectId = bookId.toInt() })
            })
        }
        // Frames only as the clock moves: the loading page animates for ever.
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { node(dashboard) { it.text() == title } != null }) { "no $title in ${nodes(dashboard).mapNotNull { it.text() }}" }
        return dashboard
    }

    @Test
    fun theDetailIsLoadedAndSaved() {
        openDetail("sam.student@example.com", "1", "Mathematics 7")
        assertEquals("Mathematics 7", TestApp.await { getEbookDetail("1")?.bookName })
    }

    @Test
    fun aBoughtBookIsDownloadedForOfflineReading() {
        val dashboard = openDetail("sam.student@example.com", "1", "Mathematics 7")
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        download(dashboard)
        // Robolectric only records started services: each is run as the system would.
        val started = ArrayList<String>()
        check(TestApp.framesUntil {
            shadowOf(dashboard.application).nextStartedService?.let { intent ->
                started.add(intent.component!!.shortClassName.substringAfterLast('.'))
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent)
                    .create().startCommand(0, 1)
            }
            getDownloaderState("1") == EbookDownloaderState.DOWNLOADED &&
                getEbookDirectory(dashboard, "1").list()?.sorted() == listOf("1-p1.html", "1-p2.html", "1-p3.html", "about.txt", "css")
        }) { "not downloaded; services: $started, files: ${getEbookDirectory(dashboard, "1").list()?.toList()}" }
        assertEquals(listOf("EbookAssetService", "EbookHtmlDownloadService", "EbookZipExtractionService"), started.sorted())
        assertTrue(File(getEbookDirectory(dashboard, "1"), "css/book.css").exists())
    }

    // ---- helpers ----

    /** Taps the download icon (the clickable after the title) and confirms. */
    private fun download(dashboard: DashboardActivity) {
        val title = node(dashboard) { it.text() == "Mathematics 7" || it.text() == "Science 7" }!!
        val row = title.parent!!.children
        val icon = row.drop(row.indexOfFirst { it.id == title.id } + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        check(TestApp.framesUntil { confirmDialog() != null }) {
            "no confirm dialog; shown: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { d -> texts(d.window!!.decorView) }}, " +
                "screen: ${nodes(dashboard).mapNotNull { it.text() }}"
        }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
    }

    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun nodes(dashboard: DashboardActivity): List<SemanticsNode> {
        val views = ArrayList<ComposeView>()
        fun walk(v: View) {
            if (v is ComposeView) views.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Every window's views: the screen's and its dialogs'.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        (roots.filterIsInstance<View>() + dashboard.window.decorView).distinct().forEach { walk(it) }
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        views.forEach { v ->
            (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
        }
        return out
    }

    private fun node(dashboard: DashboardActivity, match: (SemanticsNode) -> Boolean) = nodes(dashboard).firstOrNull(match)
}
