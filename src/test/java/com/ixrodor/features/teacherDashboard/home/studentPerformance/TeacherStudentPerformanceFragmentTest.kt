/*
 * Drives the teacher home screen in Robolectric to its student performance card, taps it, and
 * checks the bottom sheet that opens. TeacherHomeFragmentTest opens the dashboard. The home
 * fragment's private binding is read by reflection, and the card list is laid out by hand so its
 * children exist. The test waits for the sheet's adapter to fill, checks that the sheet's parts
 * are stacked top to bottom, and compares the subject rows in order. It then taps the second row
 * and expects the classroom screen to replace home and the sheet under the tag "DIALOG" to close.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance

import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherHomeBinding
import com.ixrodor.databinding.TeacherHomeCardBinding
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragment
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The student performance sheet, opened from the home's performance card. */
@RunWith(RobolectricTestRunner::class)
class TeacherStudentPerformanceFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun homeCardListsTheSubjectsOfTheTeachersClassesAndAPickOpensItsClassroom() {
        val home = TeacherHomeFragmentTest()
        val activity = home.openDashboard()
        val fragment = home.shown(activity) as TeacherHomeFragment
        // The binding field is private, so reflection is the only way in here, and renaming that
        // field in the fragment breaks this line.
        val binding = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(fragment) as FragmentTeacherHomeBinding
        val cards = binding.rvHomeCards
        // A RecyclerView gets child views only after a measure and layout pass, and getChildAt
        // below depends on them.
        cards.measure(0, 0); cards.layout(0, 0, 1000, 4000)
        // Index 2 takes the performance card to be the third card of the home list.
        val performance = TeacherHomeCardBinding.bind(cards.getChildAt(2)).cardItemFirst
        assertEquals("Student performance", performance.tvSingleCardTitle.text.toString())
        performance.root.performClick()
        fun sheet() = fragment.childFragmentManager.findFragmentByTag("DIALOG") as? TeacherStudentPerformanceFragment
        // A missing sheet or adapter counts as zero rows, so the wait goes on until the sheet
        // exists and holds at least one class.
        assertTrue(TestApp.idleUntil { (sheet()?.adapter?.itemCount ?: 0) > 0 })
        // The sheet reads down: title, prompt, the classes, Close last.
        val parts = sheet()!!.binding!!.run { listOf(tvBottomTitle, tvTestTitle, rvTestYourself, btnClose) }
        TestApp.framesUntil { parts.all { it.isShown && it.height > 0 } }
        Screens.shot(parts[0], "teacher_review_performance")
        assertTrue(Screens.stacked(*parts.toTypedArray()))
        // 7 A studies Mathematics and Science, 8 B its own Mathematics.
        val rows = sheet()!!.binding!!.rvTestYourself
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Mathematics", "Science", "Mathematics"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTestSubject)!!.text.toString() })
        // Row 1 is 7 A's Science, so the tap should open that class's classroom and close the
        // sheet.
        rows.getChildAt(1).performClick()
        assertTrue(TestApp.idleUntil { home.shown(activity) is ClassroomFragment })
        assertTrue(TestApp.idleUntil { fragment.childFragmentManager.findFragmentByTag("DIALOG") == null })
    }
}
