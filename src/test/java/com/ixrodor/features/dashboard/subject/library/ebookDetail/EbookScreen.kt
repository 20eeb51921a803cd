package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.app.Service
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EBookFragment
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.activeDownloadCount
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** What the ebook detail and reader tests share: the detail of book 1, its composables' nodes, its download. */
object EbookScreen {
    const val TITLE = "Mathematics 7"

    /** No download is left: the app's Realm file sits in the working directory and outlives runs. */
    fun noDownloads() {
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        activeDownloadCount = 0
    }

    /**
     * Signs in as the student and opens book 1's detail with the argument the library passes, through
     * an explicit deep link into the dashboard's graph, then waits for the title.
     */
    fun openDetail(): DashboardActivity {
        // A reader an earlier test left open (online) would be asked to stop by this one's: its websocket goes, as leaving it does.
        EBookFragment.activeSocket?.close(1000, null)
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.ebookDetailFragment))
            putExtra("android-support-nav:controller:deepLinkExtras", Bundle().apply {
                putParcelable("EBOOK_DETAIL", EbookDetailPojo().apply { bookId = "1"; aPolloSubjectId = 1 })
            })
        }
        // Frames only as the clock moves: the loading page animates for ever.
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { node { it.text() == TITLE } != null }) { "no $TITLE in ${texts()}" }
        return dashboard
    }

    /** Taps the download icon (the clickable after the title) and confirms. */
    fun download() {
        val title = node { it.text() == TITLE }!!
        val row = title.parent!!.children
        click(row.drop(row.indexOfFirst { it.id == title.id } + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        check(TestApp.framesUntil { confirmDialog() != null }) { "no confirm dialog: ${texts()}" }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
    }

    /** Runs each service the app starts as the system would (Robolectric only records them) until [done]; the names of those run. */
    fun runServicesUntil(dashboard: DashboardActivity, done: () -> Boolean): List<String> {
        val started = ArrayList<String>()
        check(TestApp.framesUntil {
            shadowOf(dashboard.application).nextStartedService?.let { intent ->
                started.add(intent.component!!.shortClassName.substringAfterLast('.'))
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
            }
            done()
        }) { "not done; services run: $started" }
        return started
    }

    fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }

    /** Clicks [node], or the nearest of its parents that takes clicks. */
    fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun texts() = nodes().mapNotNull { it.text() }

    fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun webView(dashboard: DashboardActivity): WebView? = views(dashboard.window.decorView).filterIsInstance<WebView>().firstOrNull()

    /** The composables of every window: the screen's and its dialogs' (a compose dialog is an AbstractComposeView). */
    private fun composeRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>).filterIsInstance<View>()
        return roots.flatMap { views(it) }.filterIsInstance<AbstractComposeView>().mapNotNull { it.getChildAt(0) as? ViewRootForTest }
    }

    /** The nodes of every window's composables. */
    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        composeRoots().forEach { root -> all(root.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * Lays out every window's composables. Compose lays out what changed in place (a panel opened
     * beside the viewer) in its draw pass, which a device runs every frame and Robolectric never.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layOut() = composeRoots().forEach { it.measureAndLayoutForTest() }

    fun node(match: (SemanticsNode) -> Boolean) = nodes().firstOrNull(match)
}
