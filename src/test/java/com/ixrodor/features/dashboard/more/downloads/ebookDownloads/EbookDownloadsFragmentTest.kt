package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper.EbookDownloadsAdapter
import com.ixrodor.features.dashboard.more.downloads.helper.DownloadsFilterDialog
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.services.EbookAssetService
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.EbookDownloadPojo
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.getDownloaderState
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.getEbookDirectory
import com.ixrodor.utils.removeEbookDetailFromDatabase
import com.ixrodor.utils.saveEbookDetail
import com.ixrodor.utils.updateEbookStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The downloads screen's ebooks tab: deleting a downloaded book from the list, and its subject filter. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadsFragmentTest {

    private val model = EbookModel()

    /** The stored downloads, their files and details, and the server's download log of book 1 go. */
    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        for (id in listOf("1", "2")) getEbookDirectory(RuntimeEnvironment.getApplication(), id).deleteRecursively()
        removeEbookDetailFromDatabase("2", {}, {})
        TestApp.await { model.deleteDownloadLog("1", "1", "device-1") }
        stopKoin()
    }

    /** Signs sam in with [books] (id to title and subject) downloaded on this device, and opens the downloads' ebooks tab. */
    private fun openDownloads(vararg books: Triple<String, String, Pair<Int, String>>): DashboardActivity {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        val app = RuntimeEnvironment.getApplication()
        for ((id, title, subject) in books) {
            saveEbookDetail(EbookDetailPojo().apply { bookId = id; bookName = title; aPolloSubjectId = subject.first; aPolloSubjectName = subject.second }, {}, null, CoroutineScope(Dispatchers.IO), false)
            updateEbookStatus(id, EbookDownloaderState.DOWNLOADED, currentDownloadPercentage = 100)
            File(getEbookDirectory(app, id).apply { mkdirs() }, "$id-p1.html").writeText("<html></html>")
            // One book at a time: the download list is stored whole, on an IO coroutine.
            check(TestApp.idleUntil { getEbookDetail(id) != null && getDownloaderState(id) == EbookDownloaderState.DOWNLOADED })
        }

        intent.flags = 0
        intent.putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.downloadsFragment))
        intent.putExtra("android-support-nav:controller:deepLinkExtras", Bundle())
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { dashboard.findViewById<View>(R.id.vpDownloads)?.isAttachedToWindow == true }) { "no pager" }
        check(TestApp.framesUntil { dashboard.findViewById<TabLayout>(R.id.tlDownloads)?.tabCount == 2 }) { "no tabs" }
        dashboard.findViewById<TabLayout>(R.id.tlDownloads)!!.getTabAt(1)!!.select()
        return dashboard
    }

    /** Deleted, the book leaves the list with its files, and the server forgets its download: another device may download it. */
    @Test
    fun aDeletedBookLeavesTheListWithItsFiles() {
        val dashboard = openDownloads(Triple("1", "Mathematics 7", 1 to "Mathematics"))
        val app = RuntimeEnvironment.getApplication()
        check(TestApp.framesUntil { titles(dashboard) == listOf("Mathematics 7") && deleteIcon(dashboard) != null }) { "listed: ${titles(dashboard)}; icon ${deleteIcon(dashboard)}; rows ${dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)?.childCount}" }
        Screens.shot(dashboard.findViewById<View>(R.id.svDownloads)!!, "downloads_ebooks")
        // The download was logged for this device, which the server then takes as the primary one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        TestApp.await { model.saveDownloadLog("1", "1", "device-1", "This phone") }
        assertEquals(false, primaryOn("device-2"))

        deleteIcon(dashboard)!!.config[SemanticsActions.OnClick].action!!.invoke()
        check(TestApp.framesUntil { confirmDialog() != null }) { "no confirm dialog" }
        confirmDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
        check(TestApp.framesUntil { !getEbookDirectory(app, "1").exists() && getDownloaderState("1") != EbookDownloaderState.DOWNLOADED }) { "not deleted" }
        // The list then has no row and the empty state shows.
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)!!
        check(TestApp.framesUntil { list.adapter?.itemCount == 0 && dashboard.findViewById<View>(R.id.llNoDownloads)!!.isShown }) {
            "still listed: ${list.adapter?.itemCount} rows, list shown ${list.isShown}; empty state ${dashboard.findViewById<View>(R.id.llNoDownloads)?.visibility}"
        }
        check(TestApp.framesUntil { primaryOn("device-2") == true }) { "the server still holds the download log" }
    }

    /** Filters → a subject → Apply lists only that subject's books; All subjects lists them all again. */
    @Test
    fun theFilterListsOnlyTheChosenSubjectsBooks() {
        val dashboard = openDownloads(Triple("1", "Mathematics 7", 1 to "Mathematics"), Triple("2", "Science 7", 2 to "Science"))
        check(TestApp.framesUntil { listed(dashboard).sorted() == listOf("Mathematics 7", "Science 7") }) { "listed: ${listed(dashboard)}" }
        dashboard.findViewById<View>(R.id.ivFilter)!!.performClick()
        val sheet = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.subjectsSpinner) != null } }
        val subjects = { sheet()?.findViewById<AppCompatSpinner>(R.id.subjectsSpinner) }
        check(TestApp.framesUntil { subjects()?.adapter?.count == 3 }) { "subjects: ${subjects()?.adapter?.count}" }
        assertEquals(listOf("All subjects", "Mathematics", "Science"), (0 until 3).map { subjects()!!.adapter.getItem(it).toString() })
        TestApp.framesUntil { subjects()!!.isShown }
        Screens.shot(subjects()!!, "downloads_filter_sheet")
        subjects()!!.setSelection(2)
        // The sheet takes the pick when the spinner reports it (on its next layout).
        check(TestApp.framesUntil { filterSheet(dashboard)?.selectedSubjectId == "2" }) { "picked ${filterSheet(dashboard)?.selectedSubjectId}" }
        sheet()!!.findViewById<View>(R.id.applyButton)!!.performClick()
        check(TestApp.framesUntil { listed(dashboard) == listOf("Science 7") }) { "listed: ${listed(dashboard)}" }
        // All subjects again (no subject id) lists every book.
        Thread.sleep(300) // the filter icon takes one tap in 300 ms (real time)
        dashboard.findViewById<View>(R.id.ivFilter)!!.performClick()
        check(TestApp.framesUntil { subjects()?.adapter?.count == 3 })
        subjects()!!.setSelection(0)
        check(TestApp.framesUntil { filterSheet(dashboard)?.selectedSubjectId == null })
        sheet()!!.findViewById<View>(R.id.applyButton)!!.performClick()
        assertTrue(TestApp.framesUntil { listed(dashboard).sorted() == listOf("Mathematics 7", "Science 7") })
    }

    /**
     * Science's books listed under the filter, Science 7 is downloaded again by the app's service; its row is
     * refreshed on the main thread (from the download's worker the refresh threw CalledFromWrongThreadException).
     */
    @Test
    fun aDownloadEndingUnderTheFilterRefreshesItsRowOnTheMainThread() {
        val dashboard = openDownloads(Triple("1", "Mathematics 7", 1 to "Mathematics"), Triple("2", "Science 7", 2 to "Science"))
        check(TestApp.framesUntil { listed(dashboard).size == 2 })
        // Science 7 is being downloaded again (its download started) when the filter is applied.
        updateEbookStatus("2", EbookDownloaderState.DOWNLOADING, downloadId = 7)
        check(TestApp.idleUntil { getDownloaderState("2") == EbookDownloaderState.DOWNLOADING })
        dashboard.findViewById<View>(R.id.ivFilter)!!.performClick()
        check(TestApp.framesUntil { filterSheet(dashboard)?.view?.findViewById<AppCompatSpinner>(R.id.subjectsSpinner)?.adapter?.count == 3 })
        filterSheet(dashboard)!!.requireView().findViewById<AppCompatSpinner>(R.id.subjectsSpinner)!!.setSelection(2)
        check(TestApp.framesUntil { filterSheet(dashboard)?.selectedSubjectId == "2" })
        filterSheet(dashboard)!!.requireView().findViewById<View>(R.id.applyButton)!!.performClick()
        check(TestApp.framesUntil { listed(dashboard) == listOf("Science 7") })
        val rv = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)!!
        // Its row is laid out (the pager's page keeps asking for layout here).
        check(TestApp.framesUntil { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); rv.layout(0, 0, 1080, rv.measuredHeight); rv.childCount == 1 })
        // A row change asks the list for a layout: off the main thread that throws when no layout is pending.
        val offMain = ArrayList<String>()
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (Looper.myLooper() != Looper.getMainLooper()) synchronized(offMain) { offMain.add(Thread.currentThread().name) }
            }
        })
        Robolectric.buildService(EbookAssetService::class.java, Intent().putExtra("BOOK", "2").putExtra("NOTIFICATION", 7)
            .putExtra("URL", TestApp.base + "ebook-files/2/assets.zip")).create().startCommand(0, 1)
        check(TestApp.framesUntil { File(getEbookDirectory(RuntimeEnvironment.getApplication(), "2"), "Assets.zip").exists() && getDownloaderState("2") == EbookDownloaderState.DOWNLOADED })
        // The row's downloader sees the end within its 500 ms poll; two seconds of frames.
        var frames = 0
        TestApp.framesUntil { ++frames > 125 }
        assertEquals(emptyList<String>(), synchronized(offMain) { offMain.toList() })
    }

    /** The books the list holds (its rows once laid out). */
    private fun listed(dashboard: DashboardActivity) =
        (dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads)?.adapter as? EbookDownloadsAdapter)?.items?.map { it?.bookName.toString() } ?: emptyList()

    private fun filterSheet(dashboard: DashboardActivity): DownloadsFilterDialog? {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(dashboard.supportFragmentManager).filterIsInstance<DownloadsFilterDialog>().firstOrNull()
    }

    /** Whether the server takes [device] as the primary one for book 1 (it is, once no other device holds a download log). */
    private fun primaryOn(device: String) = (TestApp.await { model.getEbookDownloadDetails("1", "1", device) } as Result.Success).data.isPrimaryDevice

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
