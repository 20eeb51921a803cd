package com.ixrodor.features.dashboard.more.downloads

import android.os.Bundle
import android.view.View
import android.widget.TextView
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** The downloads screen (deep link `downloads`), its ebooks tab: a book downloaded on the device is listed. */
@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {

    @After
    fun stopApp() {
        // The paused choreographer outlives the test otherwise, and later screens never draw.
        ShadowChoreographer.setPaused(false)
        // The book's download rows and files go too, so later sign-ins find no download to resume.
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)?.removeAll(null)
        getEbookDirectory(RuntimeEnvironment.getApplication(), "1").deleteRecursively()
        stopKoin()
    }

    @Test
    fun aDownloadedBookIsListed() {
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
    }

    private fun titles(dashboard: DashboardActivity): List<String> {
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEbookDownloads) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvEbookTitle)?.text?.toString() }
    }
}
