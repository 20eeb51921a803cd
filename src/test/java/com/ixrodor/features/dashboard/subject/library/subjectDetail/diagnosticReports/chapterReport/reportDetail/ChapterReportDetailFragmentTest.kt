package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail

import android.app.DownloadManager
import android.content.Context
import android.view.View
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.ixrodor.app.R
import com.ixrodor.components.MstPdfViewerFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A video's reports, opened from its chapter's report in the subject's diagnostic reports. */
@RunWith(RobolectricTestRunner::class)
class ChapterReportDetailFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    private fun texts(v: View?) = Screens.texts(v, compose = true)

    /**
     * Sam's Fractions report lists the quiz of "Adding fractions" once, after two refreshes of the
     * library too; its download icon downloads the quiz's report and its report icon opens it.
     */
    @Test
    fun aVideosReportOpensTheQuizReport() {
        val detail = Screens.openMathematics(refreshes = 2)
        val nav = Navigation.findNavController(detail.requireActivity(), R.id.dashboard_nav_host_fragment)
        val host = { detail.parentFragmentManager }
        val screen = { host().primaryNavigationFragment?.view }
        screen()!!.findViewById<ViewPager2>(R.id.vpSubjectDetail)!!.currentItem = 1
        val reports = { host().primaryNavigationFragment!!.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "DiagnosticReportFragment" }?.view }
        check(TestApp.idleUntil(30) { "Fractions" in texts(reports()?.findViewById(R.id.rvSubjectDiagnostic)) }) { texts(reports()) }
        Screens.shot(reports()!!, "diagnostic_report")
        Screens.click(reports()!!.findViewById(R.id.rvSubjectDiagnostic)!!, "Fractions")
        check(TestApp.idleUntil { nav.currentDestination?.id == R.id.chapterReportFragment && "Adding fractions" in texts(screen()) }) { texts(screen()) }
        Screens.shot(screen()!!, "chapter_report")
        // A student's own reports have no profile card (it is shown for a parent or teacher only).
        assertEquals(View.GONE, screen()!!.findViewById<View>(R.id.cvProfile)!!.visibility)
        Screens.click(screen()!!, "Adding fractions")

        // The video's one quiz, at 40 % mastery, from the subject's tree the library stored.
        val ok = TestApp.idleUntil { nav.currentDestination?.id == R.id.chapterReportDetailFragment && "Inadequate mastery" in texts(screen()) }
        assertTrue("${nav.currentDestination?.label} ${texts(screen())}", ok)
        assertEquals(listOf("Inadequate mastery"), texts(screen()).filter { it.endsWith("mastery") })
        Screens.shot(screen()!!, "chapter_report_detail")
        assertEquals(View.GONE, screen()!!.findViewById<View>(R.id.cvProfile)!!.visibility)
        // A pull on the list refreshes it: the pull-to-refresh holds the list.
        val rows = screen()!!.findViewById<View>(R.id.rvReportMastery)!!
        assertTrue(generateSequence(rows.parent) { it.parent }.any { (it as? View)?.id == R.id.swipeRefreshReportMastery })
        screen()!!.findViewById<View>(R.id.ivMasteryDownload)!!.performClick()
        val downloads = shadowOf(detail.requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(TestApp.idleUntil { downloads.requestCount == 1 })
        val pdf = shadowOf(downloads.getRequest(0)).uri.toString()
        assertTrue(pdf, pdf.endsWith("/reports/int-fractions-1.pdf"))
        screen()!!.findViewById<View>(R.id.ivMasteryReport)!!.performClick()
        val viewer = { host().primaryNavigationFragment as? MstPdfViewerFragment }
        val shown = TestApp.idleUntil(30) { texts(viewer()?.view).containsAll(listOf("Question 1", "Question 2")) }
        assertTrue("${nav.currentDestination?.label} ${texts(viewer()?.view)}", shown)
    }
}
