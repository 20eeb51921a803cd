/*
 * Opens the teacher's resources tab through the bottom navigation and checks that its three lists
 * fill from the seeded subjects. It also checks that a pull to refresh reloads them and that the
 * subject filter narrows them. The filter sheet is built with Compose, so its controls are found
 * as semantics nodes and tapped through EbookScreen's helpers rather than through views.
 * Choreographer frames are paused while the dropdown is in use and are stepped with
 * TestApp.framesUntil. stopApp unpauses them so a failed run leaves no paused frame clock behind.
 */
package com.ixrodor.features.teacherDashboard.resources

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentResourcesBinding
import com.ixrodor.features.dashboard.subject.helper.filter.SubjectFilterBottomSheetDialog
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.click
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.node
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.nodes
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.text
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.texts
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
import org.robolectric.shadows.ShadowChoreographer

/** The teacher's resources tab. */
@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    @After
    fun stopApp() {
        // Unpausing in the @After method runs even when an assertion fails midway through the
        // test.
        ShadowChoreographer.setPaused(false)
        stopKoin()
    }

    @Test
    fun resourcesTabListsTheTaughtSubjectsAndTheSubjectFilterNarrowsThem() {
        val home = TeacherHomeFragmentTest()
        val activity = home.openDashboard()
        activity.binding.bottomNavBar.selectedItemId = R.id.resourcesFragment
        assertTrue(TestApp.idleUntil { home.shown(activity) is ResourcesFragment })
        val fragment = home.shown(activity) as ResourcesFragment
        val binding = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(fragment) as FragmentResourcesBinding
        fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0
        // 7 A's Mathematics and Science have videos and an ebook each; 8 B's Mathematics has none.
        assertTrue(TestApp.idleUntil {
            // All three counts must hold in the same poll, so a list that fills late keeps the
            // wait going.
            count(binding.rvFragmentSubjectLibrary) == 2 && count(binding.rvEbooks) == 2 && count(binding.rvGeneralSubjects) == 1
        })
        Screens.shot(binding.root, "teacher_resources")
        // A pull on the lists reloads them; the reload ends the spinner.
        assertTrue(Screens.pull(binding.secondRefreshLayout))
        assertTrue(TestApp.idleUntil { !binding.secondRefreshLayout.isRefreshing && count(binding.rvEbooks) == 2 })
        // Each card names the years of the school's plan.
        assertEquals(listOf("Syllabus 2026 - 2027", "Syllabus 2026 - 2027"), Screens.rows({ binding.rvFragmentSubjectLibrary }, 2).map { it.first { t -> t.startsWith("Syllabus") } })
        binding.btnFilter.performClick()
        assertTrue(TestApp.idleUntil { fragment.childFragmentManager.findFragmentByTag("DIALOG") is SubjectFilterBottomSheetDialog })
        // Picked by taps: the value dropdown, Science, Apply. While the dropdown menu is open it asks
        // for a frame every frame, so frames are stepped (see SubjectFragmentTest).
        ShadowChoreographer.setPaused(true)
        // Editable fields are sorted by their top edge, so index 1 is the second field from the
        // top, the value dropdown. It is null until that many fields are composed.
        val field = { n: Int -> nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInRoot.top }.getOrNull(n) }
        check(TestApp.framesUntil { field(1) != null }) { texts() }
        click(field(1)!!)
        // Leaving out editable nodes keeps a field that already shows "Science" from being taken
        // for the menu item.
        val science = { node { it.text() == "Science" && it.config.getOrNull(SemanticsProperties.EditableText) == null } }
        check(TestApp.framesUntil { science() != null }) { texts() }
        click(science()!!)
        // The menu item disappearing shows the pick closed the dropdown before Apply is tapped.
        check(TestApp.framesUntil { science() == null })
        click(node { it.text() == "Apply" }!!)
        // With Science picked, one subject and one ebook remain, down from 2 and 2.
        assertTrue(TestApp.framesUntil { count(binding.rvFragmentSubjectLibrary) == 1 && count(binding.rvEbooks) == 1 })
    }
}
