package com.ixrodor.features.teacherDashboard.resources

import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentResourcesBinding
import com.ixrodor.features.dashboard.subject.helper.filter.SubjectFilterBottomSheetDialog
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The teacher's resources tab. */
@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    @After
    fun stopApp() = stopKoin()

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
            count(binding.rvFragmentSubjectLibrary) == 2 && count(binding.rvEbooks) == 2 && count(binding.rvGeneralSubjects) == 1
        })
        binding.btnFilter.performClick()
        assertTrue(TestApp.idleUntil { fragment.childFragmentManager.findFragmentByTag("DIALOG") is SubjectFilterBottomSheetDialog })
        val sheet = fragment.childFragmentManager.findFragmentByTag("DIALOG") as SubjectFilterBottomSheetDialog
        assertTrue(sheet.filterMap["Subjects"]!!.any { it == Pair("2", "Science") })
        // What the sheet's apply button hands back for the subject Science.
        sheet.onApply(Pair("Subjects", "2"))
        assertTrue(TestApp.idleUntil { count(binding.rvFragmentSubjectLibrary) == 1 && count(binding.rvEbooks) == 1 })
    }
}
