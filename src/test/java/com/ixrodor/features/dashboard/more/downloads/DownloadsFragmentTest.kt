package com.ixrodor.features.dashboard.more.downloads

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.api.ApiUtils
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.getDownloadedEbookDetails
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.getEbookDirectory
import com.ixrodor.utils.saveEbookDetail
import com.ixrodor.utils.updateEbookStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The downloads screen (deep link `downloads`), its ebooks tab: a downloaded book is listed and its delete removes it from the device. */
@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aDownloadedBookIsListedAndDeletingItRemovesIt() {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!
        // The app's Realm file sits in the working directory and outlives runs.
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        // A book as a finished download leaves it: its detail and DOWNLOADED state in Realm, its
        // files under eBooks/<id>/.
        val app = RuntimeEnvironment.getApplication()
        saveEbookDetail(EbookDetailPojo().apply { bookId = "1"; bookName = "Mathematics 7"; aPolloSubjectName = "Mathematics" }, {}, null, CoroutineScope(Dispatchers.IO), false)
        updateEbookStatus("1", EbookDownloaderState.DOWNLOADED, currentDownloadPercentage = 100)
        File(getEbookDirectory(app, "1").apply { mkdirs() }, "1-p1.html").writeText("<html></html>")
        check(TestApp.idleUntil { getEbookDetail("1") != null && getDownloaderState("1") == EbookDownloaderState.DOWNLOADED })

        intent.flags = 0
        intent.putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.downloadsFragment))
        intent.putExtra("android-support-nav:controller:deepLinkExtras", Bundle())
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        // The pager opens on its first tab once attached; the user then picks the ebooks tab.
        check(TestApp.framesUntil { dashboard.findViewById<View>(R.id.vpDownloads)?.isAttachedToWindow == true }) { "no pager" }
        check(TestApp.framesUntil { dashboard.findViewById<TabLayout>(R.id.tlDownloads)?.tabCount == 2 }) { "no tabs" }
        dashboard.findViewById<TabLayout>(R.id.tlDownloads)!!.getTabAt(1)!!.select()
        check(TestApp.framesUntil { titles(dashboard) == listOf("Mathematics 7") }) {
            "listed: ${titles(dashboard)}; list ${dashboard.findViewById<View>(R.id.rvEbookDownloads)?.visibility}, " +
                "empty ${dashboard.findViewById<View>(R.id.llNoDownloads)?.visibility}, downloaded ${getDownloadedEbookDetails().map { it?.bookId }}"
        }

        // The row's download button shows the trash icon of a downloaded book; it asks first.
        val button = dashboard.findViewById<ComposeView>(R.id.cvEbookDownloader)!!
        check(TestApp.framesUntil { clickable(button) != null }) { "no download button" }
        clickable(button)!!.config[SemanticsActions.OnClick].action!!.invoke()
        check(TestApp.framesUntil { confirmDialog() != null }) { "no confirm dialog" }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()

        // Its state and files go (the list itself is not redrawn yet: see issue 10's note).
        check(TestApp.framesUntil { getDownloaderState("1") == EbookDownloaderState.INITIAL }) { "still ${getDownloaderState("1")}" }
        assertFalse(getEbookDirectory(app, "1").exists())
    }

    private fun titles(dashboard: DashboardActivity): List<String> {
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvEbookTitle)?.text?.toString() }
    }

    private fun clickable(view: ComposeView): SemanticsNode? {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val root = (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: return null
        return all(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    private fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }
}
