package com.ixrodor.features.dashboard.subject.library.subjectDetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.ixrodor.app.R
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A subject's detail, opened from its card in a signed-in student's library. */
@RunWith(RobolectricTestRunner::class)
class SubjectDetailFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    private fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    /** The interactive-videos tab: the subject's summary from its tree, its chapters and the video to go on with. */
    @Test
    fun interactiveVideosListTheChaptersAndTheVideoToContinue() {
        val detail = Screens.openMathematics()
        val wanted = listOf("Mathematics", "Premium • 2 Chapters • 1 Video", "Fractions", "Angles", "1 Topic • 1 Video", "Adding fractions")
        val ok = TestApp.idleUntil(30) { texts(detail.view).containsAll(wanted) }
        assertTrue(texts(detail.view).toString(), ok)
        // The subject's name leads the picker, the Subject summary chip beside it: a tap on the picker opens the subjects sheet
        // (the chip stood above the name, at the centre of the picker, and took the tap).
        val (picker, name, chip) = listOf(R.id.clSubjectDetail, R.id.tvSubjectName, R.id.chipSubjectSummary).map { detail.requireView().findViewById<View>(it)!! }
        fun left(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        assertTrue(left(chip) >= left(name) + name.width)
        Screens.tapAtCentre(picker)
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.rvIvySubjects) != null } == true })
        Screens.shot(ShadowDialog.getLatestDialog().findViewById(R.id.rvIvySubjects)!!, "interactive_video_subjects")
        // A tap on another subject moves the outline there: the card picked before loses it.
        val list = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvIvySubjects)!!
        list.layout(0, 0, 1080, 1920)
        fun card(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<com.google.android.material.card.MaterialCardView>(R.id.cvTestYourselfItem)!!
        card(1).performClick()
        card(0).performClick()
        assertTrue("${card(0).strokeWidth} ${card(1).strokeWidth}", card(0).strokeWidth == 3 && card(1).strokeWidth == 2)
        ShadowDialog.getLatestDialog().dismiss()
    }

    /** The diagnostic-reports tab of [detail]'s pager: its view. */
    private fun reportsOf(detail: SubjectDetailFragment): () -> View? {
        detail.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpSubjectDetail)!!.currentItem = 1
        return { detail.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "DiagnosticReportFragment" }?.view }
    }

    /** The diagnostic-reports tab: the student's and the class's completion, then mastery; the recent report. */
    @Test
    fun diagnosticReportsCompareTheStudentWithTheClass() {
        val detail = Screens.openMathematics()
        val report = reportsOf(detail)
        // Sam has seen half of the subject's one video; Olivia, the other student of 7 A, none of it.
        val ok = TestApp.idleUntil(30) { texts(report()).containsAll(listOf("Adding fractions", "Fractions", "50%", "25%")) }
        assertTrue(texts(report()).toString(), ok)
        val tabs = report()!!.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!
        tabs.getTabAt(1)!!.select()
        assertTrue(texts(report()).toString(), TestApp.idleUntil { texts(report()).containsAll(listOf("Class mastery", "40%", "20%")) })
    }

    /** A chapter row of the reports opens the chapter's report: its title and its videos. */
    @Test
    fun aChapterOfTheReportsListsItsVideos() {
        val detail = Screens.openMathematics()
        val report = reportsOf(detail)
        check(TestApp.idleUntil(30) { "Fractions" in texts(report()?.findViewById(R.id.rvSubjectDiagnostic)) }) { texts(report()) }
        var row = withText(report()!!.findViewById(R.id.rvSubjectDiagnostic)!!, "Fractions")!!
        while (row.id != R.id.clDiagnosticItem) row = row.parent as View
        row.performClick()
        val nav = Navigation.findNavController(detail.requireActivity(), R.id.dashboard_nav_host_fragment)
        val screen = { detail.parentFragmentManager.primaryNavigationFragment?.view }
        val ok = TestApp.idleUntil { nav.currentDestination?.id == R.id.chapterReportFragment && texts(screen()).containsAll(listOf("Fractions", "Adding fractions")) }
        assertTrue("${nav.currentDestination?.label} ${texts(screen())}", ok)
    }
}
