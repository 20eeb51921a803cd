package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.activeDownloadCount
import com.ixrodor.utils.getDownloaderState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The detail screen's download button, when the server refuses the download. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadRefusalsTest {

    private val model = EbookModel()

    @Before
    fun noDownloads() {
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        activeDownloadCount = 0
    }

    /** The book's download rule, the third book and every download log of the user go back to the seed's. */
    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        TestApp.server.row("ebooks", 1).remove("downloadable")
        for (id in listOf("1", "2", "3")) TestApp.await { model.deleteDownloadLog(id, "1", "device-1") }
        TestApp.server.remove("ebooks", 3)
        com.ixrodor.utils.removeEbookDetailFromDatabase("1", {}, {})
        stopKoin()
    }

    /**
     * Refused when the book can't be downloaded, when the user's limit (2 books) is passed and when
     * another device (the first logged) is the primary one: each says why, and the book stays not
     * downloaded with its download button back.
     */
    @Test
    fun refusedDownloadsSayWhy() {
        val dashboard = openDetail()
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        TestApp.server.row("ebooks", 1).addProperty("downloadable", false)
        assertRefused(dashboard, "Could not download the content")
        TestApp.server.row("ebooks", 1).remove("downloadable")
        TestApp.server.add("ebooks", JsonParser.parseString("""{"id": 3, "subjectId": 1, "title": "Algebra 7", "pages": 1}""").asJsonObject)
        for (id in listOf("2", "3")) TestApp.await { model.saveDownloadLog(id, "1", "device-1", "This phone") }
        assertRefused(dashboard, "You have reached the number of ebooks you can download.")
        for (id in listOf("2", "3")) TestApp.await { model.deleteDownloadLog(id, "1", "device-1") }
        TestApp.await { model.saveDownloadLog("2", "1", "device-2", "Other phone") }
        assertRefused(dashboard, "Ebooks can only be downloaded on your primary device, Other phone.")
    }

    private fun assertRefused(dashboard: DashboardActivity, message: String) {
        download(dashboard)
        check(TestApp.framesUntil { node { it.text() == message } != null }) { "no \"$message\": ${nodes().mapNotNull { it.text() }}" }
        assertEquals(EbookDownloaderState.INITIAL, getDownloaderState("1"))
        click(node { it.text() == "Okay" }!!)
        check(TestApp.framesUntil { node { it.text() == message } == null })
    }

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
        check(TestApp.framesUntil { node { it.text() == "Mathematics 7" } != null })
        return dashboard
    }

    /** Taps the download button (the clickable after the title) and confirms. */
    private fun download(dashboard: DashboardActivity) {
        val title = node { it.text() == "Mathematics 7" }!!
        val row = title.parent!!.children
        click(row.drop(row.indexOfFirst { it.id == title.id } + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        check(TestApp.framesUntil { confirmDialog() != null }) { "no confirm dialog: ${nodes().mapNotNull { it.text() }}" }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
    }

    private fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The nodes of every window's composables: the screen's and its dialogs' (a compose dialog is an AbstractComposeView). */
    private fun nodes(): List<SemanticsNode> {
        val views = ArrayList<AbstractComposeView>()
        fun walk(v: View) {
            if (v is AbstractComposeView) views.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>).filterIsInstance<View>().forEach { walk(it) }
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        views.forEach { v -> (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) } }
        return out
    }

    private fun node(match: (SemanticsNode) -> Boolean) = nodes().firstOrNull(match)
}
