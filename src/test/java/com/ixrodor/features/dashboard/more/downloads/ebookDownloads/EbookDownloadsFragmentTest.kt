package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The downloads screen's ebooks tab: deleting a downloaded book from the list. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadsFragmentTest {

    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        getEbookDirectory(RuntimeEnvironment.getApplication(), "1").deleteRecursively()
        stopKoin()
    }

    @Test
    fun aDeletedBookLeavesTheListWithItsFiles() {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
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
        check(TestApp.framesUntil { dashboard.findViewById<View>(R.id.vpDownloads)?.isAttachedToWindow == true }) { "no pager" }
        check(TestApp.framesUntil { dashboard.findViewById<TabLayout>(R.id.tlDownloads)?.tabCount == 2 }) { "no tabs" }
        dashboard.findViewById<TabLayout>(R.id.tlDownloads)!!.getTabAt(1)!!.select()
        check(TestApp.framesUntil { titles(dashboard) == listOf("Mathematics 7") && deleteIcon(dashboard) != null }) { "listed: ${titles(dashboard)}; icon ${deleteIcon(dashboard)}; rows ${dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)?.childCount}" }

        deleteIcon(dashboard)!!.config[SemanticsActions.OnClick].action!!.invoke()
        check(TestApp.framesUntil { confirmDialog() != null }) { "no confirm dialog" }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
        check(TestApp.framesUntil { !getEbookDirectory(app, "1").exists() && getDownloaderState("1") != EbookDownloaderState.DOWNLOADED }) { "not deleted" }
        // The list then has no row and the empty state shows.
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)!!
        check(TestApp.framesUntil { list.adapter?.itemCount == 0 && dashboard.findViewById<View>(R.id.llNoDownloads)!!.isShown }) {
            "still listed: ${list.adapter?.itemCount} rows, list shown ${list.isShown}; empty state ${dashboard.findViewById<View>(R.id.llNoDownloads)?.visibility}"
        }
    }

    private fun confirmDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnOkay) != null }

    /** The row's downloader shows a downloaded book's delete as its one clickable. */
    private fun deleteIcon(dashboard: DashboardActivity): SemanticsNode? {
        val row = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)?.getChildAt(0) ?: return null
        val compose = row.findViewById<ComposeView>(R.id.cvEbookDownloader) ?: return null
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        (compose.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
        return out.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    private fun titles(dashboard: DashboardActivity): List<String> {
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvEbookTitle)?.text?.toString() }
    }
}
