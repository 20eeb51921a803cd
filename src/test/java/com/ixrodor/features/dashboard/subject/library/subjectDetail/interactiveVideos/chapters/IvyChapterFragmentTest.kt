/*
 * Robolectric tests that reach a chapter's topics and videos two ways, from a student's subject
 * detail and from a teacher's resources tab, and then check that a video opens the lesson. Each
 * test walks its own screens to the Fractions chapter and hands its activity to
 * chapterOpensTheLesson. That helper finds the nav host, waits for the chapter destination and its
 * texts, clicks the video row, and reads the argument given to the player destination. After each
 * test the session is ended and Koin is stopped, so the next test starts from a fresh app.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.features.teacherDashboard.resources.chapters.ChapterFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.click
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A chapter's topics and videos (IvyChapterFragment), opened from a student's subject detail or a teacher's chapters. */
@RunWith(RobolectricTestRunner::class)
class IvyChapterFragmentTest {

    /**
     * Runs after each test: the session is ended first, then the global Koin context is stopped so
     * the next test can start its own.
     */
    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /**
     * The chapter screen of [activity]'s nav host once it lists the Fractions topic and its video; a click on the
     * video opens the lesson screen with it.
     */
    private fun chapterOpensTheLesson(activity: FragmentActivity) {
        // The student and teacher activities are both searched this way, so the helper needs only
        // a FragmentActivity.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val nav = host.navController
        val screen = { host.childFragmentManager.primaryNavigationFragment?.view }
        // Both conditions must hold in the same check, because the destination can change before
        // the rows are bound; 30 is the limit passed to idleUntil.
        val ok = TestApp.idleUntil(30) {
            nav.currentDestination?.id == R.id.ivyChapterFragment &&
                texts(screen()).containsAll(listOf("Fractions", "Adding and subtracting", "Adding fractions"))
        }
        assertTrue("${nav.currentDestination?.label} ${texts(screen())}", ok)
        // Clicks the row with this text inside the chapter list, not elsewhere on the screen.
        click(screen()!!.findViewById<View>(R.id.rvIvyChapter)!!, "Adding fractions")
        assertTrue(TestApp.idleUntil { nav.currentDestination?.id == R.id.ivyPlayerFragment })
        // The untyped getParcelable(String) is deprecated from API 33, and the suppression keeps
        // that call.
        @Suppress("DEPRECATION")
        val pojo = nav.currentBackStackEntry!!.arguments!!.getParcelable<VideoOverviewPojo>("VIDEO_POJO")!!
        // The video id ties the click to the video that was listed, not just to any lesson.
        assertEquals("vid-fractions-1", pojo.video?.videoId)
    }

    @Test
    fun aStudentsChapterListsItsTopicsAndAVideoOpensTheLesson() {
        val detail = Screens.openMathematics()
        // A lambda, so each call looks up the list again on the current view instead of holding
        // one that may be replaced.
        val chapters = { detail.view?.findViewById<View>(R.id.rvChapters) }
        check(TestApp.idleUntil(30) { "Fractions" in texts(chapters()) }) { texts(detail.view) }
        Screens.shot(detail.requireView(), "interactive_video")
        click(chapters()!!, "Fractions")
        chapterOpensTheLesson(detail.requireActivity())
    }

    @Test
    fun aTeachersChapterOpensItsVideos() {
        // Another test class is created only to borrow its openDashboard and shown helpers for a
        // teacher's dashboard.
        val home = TeacherHomeFragmentTest()
        val activity = home.openDashboard()
        // Setting the selected item switches the bottom bar to resources as a tap would.
        activity.binding.bottomNavBar.selectedItemId = R.id.resourcesFragment
        val subjects = { home.shown(activity)?.view?.findViewById<View>(R.id.rvFragmentSubjectLibrary) }
        check(TestApp.idleUntil(30) { "Mathematics" in texts(subjects()) }) { texts(home.shown(activity)?.view) }
        click(subjects()!!, "Mathematics")
        // The safe cast gives null until the shown fragment is a ChapterFragment, so the wait
        // keeps polling instead of failing.
        val chapters = { (home.shown(activity) as? ChapterFragment)?.view?.findViewById<View>(R.id.rvChapters) }
        check(TestApp.idleUntil(30) { "Fractions" in texts(chapters()) }) { texts(home.shown(activity)?.view) }
        click(chapters()!!, "Fractions")
        chapterOpensTheLesson(activity)
    }
}
