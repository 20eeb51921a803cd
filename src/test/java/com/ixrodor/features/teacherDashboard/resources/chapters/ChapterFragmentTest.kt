/*
 * Opens the chapter screen of a subject from the teacher's resources tab and checks what it shows.
 * openFirstSubject moves the dashboard to the resources tab and lays out the subject list until
 * its first row exists. It then taps that row's card and returns the chapter screen's binding,
 * read by reflection like the resources binding. One test checks the class, subject and chapter
 * count chosen on opening. The other picks another subject from the spinner and checks that the
 * list and the choice follow it.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters

import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentChapterBinding
import com.ixrodor.databinding.FragmentResourcesBinding
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.features.teacherDashboard.resources.ResourcesFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The chapters of a subject, opened from the teacher's resources tab. */
@RunWith(RobolectricTestRunner::class)
class ChapterFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * The cast to B is unchecked because the type argument is erased, so a wrong B fails only
     * where the result is used.
     */
    private fun <B> bindingOf(fragment: Any) =
        fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as B

    /** Opens the first subject of the teacher's resources tab, as a tap does. */
    private fun openFirstSubject(): FragmentChapterBinding {
        val home = TeacherHomeFragmentTest()
        val activity = home.openDashboard()
        activity.binding.bottomNavBar.selectedItemId = R.id.resourcesFragment
        assertTrue(TestApp.idleUntil { home.shown(activity) is ResourcesFragment })
        val subjects = bindingOf<FragmentResourcesBinding>(home.shown(activity)!!).rvFragmentSubjectLibrary
        assertTrue(TestApp.idleUntil {
            // Layout runs inside the poll because the adapter may fill after an earlier pass, and
            // a row holder exists only once a pass has placed that row.
            subjects.measure(0, 0); subjects.layout(0, 0, 1080, 1920)
            subjects.findViewHolderForAdapterPosition(0) != null
        })
        subjects.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cvLibrary)!!.performClick()
        assertTrue(TestApp.idleUntil { home.shown(activity) is ChapterFragment })
        return bindingOf(home.shown(activity)!!)
    }

    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    @Test
    fun openingASubjectShowsItsChaptersForTheFirstClassWithTheFormattedTitle() {
        val binding = openFirstSubject()
        // Mathematics of 7 A: Fractions and Angles.
        assertTrue(TestApp.idleUntil { count(binding.rvChapters) == 2 })
        // The class spinner starts on the first class, 7 A.
        assertEquals("7 A", binding.spinnerClass.selectedItem?.toString())
        assertTrue(binding.tvChapterTitle.text.contains("Mathematics"))
        TestApp.framesUntil { binding.rvChapters.isShown && binding.rvChapters.height > 0 }
        Screens.shot(binding.root, "teacher_chapters")
    }

    @Test
    fun anotherSubjectPickedOnTheChapterScreenStaysPicked() {
        val binding = openFirstSubject()
        assertTrue(TestApp.idleUntil { count(binding.rvChapters) == 2 })
        val subjects = binding.spinnerSubject
        // Finds the Science entry's position by its text. first throws NoSuchElementException if
        // the spinner has no such entry.
        subjects.setSelection((0 until subjects.adapter.count).first { subjects.adapter.getItem(it).toString() == "Science" })
        // Science of 7 A has one chapter, Plants.
        assertTrue(TestApp.framesUntil { count(binding.rvChapters) == 1 })
        assertEquals("Science", subjects.selectedItem?.toString())
    }
}
