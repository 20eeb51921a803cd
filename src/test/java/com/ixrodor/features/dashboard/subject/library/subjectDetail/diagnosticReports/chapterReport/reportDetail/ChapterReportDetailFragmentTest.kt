package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.ixrodor.app.R
import com.ixrodor.components.MstPdfViewerFragment
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** A video's reports, opened from its chapter's report in the subject's diagnostic reports. */
@RunWith(RobolectricTestRunner::class)
class ChapterReportDetailFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    private fun texts(v: View?) = Screens.texts(v, compose = true)

    private fun clickable(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { clickable(v.getChildAt(it), text) }
        else -> null
    }

    /** Sam's Fractions report lists the quiz of "Adding fractions"; its report icon opens the quiz's report. */
    @Test
    fun aVideosReportOpensTheQuizReport() {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.subjectFragment))
        }
        val dashboard = TestApp.start<DashboardActivity>(intent)
        val nav = Navigation.findNavController(dashboard, R.id.dashboard_nav_host_fragment)
        val host = { dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!.childFragmentManager }
        val screen = { host().primaryNavigationFragment?.view }
        val library = { host().fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.javaClass.simpleName == "LibraryFragment" }?.view }
        TestApp.idleUntil { library() != null }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        check(TestApp.idleUntil(30) { "Mathematics" in texts(library()?.findViewById(R.id.recyclerTwo)) }) { texts(library()) }
        clickable(library()!!.findViewById(R.id.recyclerTwo)!!, "Mathematics")!!.performClick()
        check(TestApp.idleUntil { nav.currentDestination?.id == R.id.subjectDetailFragment && screen() != null })
        screen()!!.findViewById<ViewPager2>(R.id.vpSubjectDetail)!!.currentItem = 1
        val reports = { host().primaryNavigationFragment!!.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "DiagnosticReportFragment" }?.view }
        check(TestApp.idleUntil(30) { "Fractions" in texts(reports()?.findViewById(R.id.rvSubjectDiagnostic)) }) { texts(reports()) }
        var row = clickable(reports()!!.findViewById(R.id.rvSubjectDiagnostic)!!, "Fractions")!!
        row.performClick()
        check(TestApp.idleUntil { nav.currentDestination?.id == R.id.chapterReportFragment && "Adding fractions" in texts(screen()) }) { texts(screen()) }
        clickable(screen()!!, "Adding fractions")!!.performClick()

        // The video's one quiz, at 40 % mastery, from the subject's tree the library stored.
        val ok = TestApp.idleUntil { nav.currentDestination?.id == R.id.chapterReportDetailFragment && "Inadequate mastery" in texts(screen()) }
        assertTrue("${nav.currentDestination?.label} ${texts(screen())}", ok)
        screen()!!.findViewById<View>(R.id.ivMasteryReport)!!.performClick()
        val viewer = { host().primaryNavigationFragment as? MstPdfViewerFragment }
        val shown = TestApp.idleUntil(30) { texts(viewer()?.view).containsAll(listOf("Question 1", "Question 2")) }
        assertTrue("${nav.currentDestination?.label} ${texts(viewer()?.view)}", shown)
    }
}
