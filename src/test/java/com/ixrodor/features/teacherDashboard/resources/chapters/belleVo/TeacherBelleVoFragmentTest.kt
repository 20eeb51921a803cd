/*
 * Opens the lesson player as a teacher and checks the mastery bands on its class report page.
 * ClassroomHost.open signs in and starts the player on the teacher navigation graph, with the
 * video passed under "VIDEO_POJO". The test then turns the pager to its second page, where
 * TeacherBelleVoFragment sits as a child fragment of the player. Once the report has loaded, each
 * band's count is compared. A tap on a band is expected to open BelleVoDetailFragment listing that
 * band's students.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerFragment
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail.BelleVoDetailFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The class report page of the lesson screen as a teacher sees it (TeacherBelleVoFragment). */
@RunWith(RobolectricTestRunner::class)
class TeacherBelleVoFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** 7 A's report of "Adding fractions": Sam's 40 % quiz is inadequate, Olivia has none; a band opens its students. */
    @Test
    fun theClassReportCountsEachBandAndOpensItsStudents() {
        val video = VideoPojo().apply { videoId = "vid-fractions-1"; videoTitle = "Adding fractions"; subjectId = 1; topicId = 1 }
        val args = bundleOf("VIDEO_POJO" to VideoOverviewPojo().apply { this.video = video })
        val host = ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.ivyPlayerFragment, args, R.navigation.teacher_nav_graph)
        val lesson = host.current as IvyPlayerFragment
        // Page index 1 holds the class report. The pager's first page is not checked here.
        lesson.requireView().findViewById<ViewPager2>(R.id.vpivyPlayer)!!.currentItem = 1
        val page = { lesson.childFragmentManager.fragments.filterIsInstance<TeacherBelleVoFragment>().firstOrNull()?.binding }
        // The wait is given 30 instead of its default. The inadequate band reaching one student is
        // taken as the sign the whole report has loaded.
        assertTrue(TestApp.idleUntil(30) { page()?.inadequateMastery?.studentCountText?.text == "1 students" })
        val b = page()!!
        // Bands are read in the order complete, adequate, inadequate, not completed, and only the
        // last two hold a student each.
        assertEquals(listOf("0 students", "0 students", "1 students", "1 students"),
            listOf(b.completeMastery, b.adequateMastery, b.inadequateMastery, b.notCompleted).map { it.studentCountText.text.toString() })
        assertEquals("Not completed and not accessed", b.notCompleted.titleText.text.toString())
        Screens.shot(b.root, "teacher_belle_vo")

        b.inadequateMastery.root.performClick()
        assertTrue(TestApp.idleUntil { host.current is BelleVoDetailFragment })
        val list = host.current!!.requireView().findViewById<View>(R.id.rvMasteryList)
        // compose = true makes Screens.texts read the list's Compose text, so the detail rows are
        // matched by the student's name.
        assertTrue(TestApp.idleUntil(30) { Screens.texts(list, compose = true) == listOf("Sam Student") })
    }
}
