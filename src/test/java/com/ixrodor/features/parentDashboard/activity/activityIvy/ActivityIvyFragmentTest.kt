/*
 * Drives the parent dashboard under Robolectric from the bottom bar's activity tab into the
 * interactive-video screen, then into a chapter's report and that report's detail, checking texts
 * and taking screenshots along the way. Each step waits with TestApp.idleUntil or framesUntil for
 * a navigation destination or a view state before it reads views, because loading and navigation
 * finish on later main-looper turns. Views are always reached through the nav host's primary
 * navigation fragment, so each read sees the screen shown at that moment. The @After hook stops
 * Koin so the next test starts from a fresh context.
 */
package com.ixrodor.features.parentDashboard.activity.activityIvy

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentActivityIvyBinding
import com.ixrodor.features.parentDashboard.activity.ParentActivityFragment
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The child's interactive-video activity, from the activity overview: stats, tabs, reports, a chapter's report and its video's reports. */
@RunWith(RobolectricTestRunner::class)
class ActivityIvyFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theParentOpensTheChildsIvyActivityAndAChaptersReport() {
        val activity = ParentApp.dashboard()
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        activity.binding.bottomNavBar.selectedItemId = R.id.activityFragment
        // The safe cast yields null while another fragment is primary, so the poll keeps running
        // until the activity overview has bound its views.
        assertTrue(TestApp.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ParentActivityFragment)?.binding != null })
        // If a dialog shows over the overview, its close button is tapped so later clicks reach
        // the screen; the safe-call chain makes this do nothing when no dialog is up.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btnClose)?.performClick()
        val overview = (host.childFragmentManager.primaryNavigationFragment as ParentActivityFragment).binding!!
        // Sam's class 7 A has interactive videos, so its tile shows.
        assertTrue(TestApp.idleUntil(30) { overview.componentIvy.root.visibility == View.VISIBLE })
        overview.componentIvy.root.performClick()
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.activityIvyFragment })

        // Binds the view of whichever fragment is now primary, instead of holding a fragment
        // reference that navigation would replace.
        val b = FragmentActivityIvyBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // Sam watched "Adding fractions" twice, half of it (50 %, mastery 40); "How plants grow" not at all.
        assertTrue(TestApp.idleUntil(30) { b.cvSubjectCard.viewedText.text.toString() == "2" })
        assertEquals("Sam Student", b.tvStudentName.text.toString())
        assertEquals("0", b.cvSubjectCard.completedText.text.toString())
        Screens.shot(b.cvSubjectCard.root, "activity_ivy_subject_card")
        // With two videos at 50 % and 0 % completion, the expected 25% is their mean, (50 + 0) /
        // 2; on the second tab, mastery 40 and 0 give the 20% checked below.
        assertEquals("25%", b.cvStatsCard.completionComponent.progressCountText.text.toString())
        b.cvStatsCard.tabLayout.getTabAt(1)!!.select()
        assertTrue(TestApp.idleUntil { b.cvStatsCard.completionComponent.progressCountText.text.toString() == "20%" })
        assertEquals(1, b.cvReportCard.rvReportDiagnostic.adapter?.itemCount)
        Screens.shot(b.root, "activity_ivy")
        // The subject dropdown opens the subjects sheet.
        b.ivDropdownSubject.performClick()
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        // A view has no size until a frame has laid it out, and a zero-height list would give an
        // empty screenshot.
        TestApp.framesUntil { sheet.findViewById<View>(R.id.rvIvySubjects)!!.height > 0 }
        Screens.shot(sheet.findViewById(R.id.rvIvySubjects)!!, "subjects_sheet")
        sheet.dismiss()

        val chapters = b.rvSubjectDiagnostic
        // The layout call inside the poll gives the list a 1080 by 4000 px frame on each try, so
        // that row 0 gets a bound view holder to find.
        assertTrue(TestApp.idleUntil { chapters.layout(0, 0, 1080, 4000); chapters.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Fractions", chapters.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTestSubject)!!.text.toString())
        // Completion and mastery stand apart (they ran together as "50%40%").
        val (completed, mastery) = listOf(R.id.tvCompleted, R.id.tvMastery).map { chapters.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(it)!! }
        assertEquals(listOf("50%", "40%"), listOf(completed.text.toString(), mastery.text.toString()))
        // Requires a gap of at least 8 dp between the two texts; at density 2 that is 16 px. The
        // message reports both edges when the check fails.
        assertTrue("${completed.right} ${mastery.left}", completed.right + 8 * activity.resources.displayMetrics.density <= mastery.left)
        chapters.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clDiagnosticItem)!!.performClick()
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.chapterReportFragment })

        // The chapter lists its video; the video's reports show Sam's quiz report (mastery 40) alone.
        val screen = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        // The expected value is one row that holds a single text, the video title.
        assertEquals(listOf(listOf("Adding fractions")), Screens.rows({ screen().findViewById(R.id.rvChapterReport) }, 1))
        assertEquals(View.GONE, screen().findViewById<View>(R.id.tvResultNotFound)!!.visibility)
        // Taps the first laid-out child, which Screens.rows has just placed, to open that video's
        // reports.
        screen().findViewById<RecyclerView>(R.id.rvChapterReport)!!.getChildAt(0).findViewById<View>(R.id.clChapterReport)!!.performClick()
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.chapterReportDetailFragment })
        assertEquals(listOf(listOf("Inadequate mastery", "1 Dec, 2026 at 9:30 AM")), Screens.rows({ screen().findViewById(R.id.rvReportMastery) }, 1))
        assertEquals(View.GONE, screen().findViewById<View>(R.id.tvNoDiagnosticReport)!!.visibility)
        // Screens.rows laid the list out at its own place: it is laid out again where the screen puts it.
        val reports = screen().findViewById<View>(R.id.rvReportMastery)!!.apply { requestLayout() }
        // Waits until the requested layout has run and the list sits below the top of the screen,
        // so the screenshot shows it in its real place.
        TestApp.framesUntil { !reports.isLayoutRequested && reports.top > 0 }
        Screens.shot(screen(), "chapter_report_detail_parent")
    }
}
