/*
 * Signs in as a teacher, starts TeacherDashboardActivity and drives the home screen. It covers the
 * task card, the first home card with its sheets, the teaching-resources guide and its full-screen
 * video across a stop and restart, and the grading guide's Do not show box. openDashboard and
 * shown serve both tests. shown reads the primary fragment of the first NavHostFragment, so every
 * navigation check goes through it. The home fragment's binding is read by reflection with
 * isAccessible. stopApp removes hiddenPopups from server user 3 and ends the session before
 * stopping Koin.
 */
package com.ixrodor.features.teacherDashboard.home

import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.teacherDashboard.home.assignment.TeacherAssignmentFragment
import com.ixrodor.features.teacherDashboard.home.reviewResources.TeacherReviewResourcesFragment
import com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskListFragment
import com.ixrodor.features.teacherDashboard.home.teachingResource.TeacherTeachingResourceFragment
import com.ixrodor.features.teacherDashboard.resources.ResourcesFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The teacher's home, from signing in. */
@RunWith(RobolectricTestRunner::class)
class TeacherHomeFragmentTest {

    @After
    fun stopApp() {
        // "Do not show" of a guide is kept on the user (and in the preferences).
        TestApp.server.user(3).remove("hiddenPopups")
        Screens.endSession()
        stopKoin()
    }

    /** The dashboard of a signed-in teacher and the fragment its navigation shows. */
    fun openDashboard(): TeacherDashboardActivity {
        // signIn gives the intent to start the dashboard with. The !! fails the test if sign-in
        // returned null.
        val intent = TestApp.signIn("tara.teacher@example.com", "Teacher#123")!!
        val activity = TestApp.start<TeacherDashboardActivity>(intent)
        // The result of this wait is not checked. If home never shows, the cast in the caller
        // fails instead.
        TestApp.idleUntil { shown(activity) is TeacherHomeFragment }
        return activity
    }

    /**
     * Null when no NavHostFragment is attached yet. Otherwise it is the primary fragment of that
     * host's child manager.
     */
    fun shown(activity: TeacherDashboardActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun homeWelcomesTheTeacherAndItsFirstCardOpensTheReviewSheetAndTheTeachingResources() {
        val activity = openDashboard()
        // Its task-list card opens the task list at a finger's tap; back leads home.
        val task = activity.findViewById<android.view.View>(com.ixrodor.app.R.id.cvHomeTask)!!
        // The card must have width before it is tapped, so that tapAtCentre has a centre to hit.
        assertTrue(TestApp.framesUntil { task.width > 0 })
        Screens.tapAtCentre(task)
        assertTrue(TestApp.idleUntil { shown(activity) is TeacherTaskListFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestApp.idleUntil { shown(activity) is TeacherHomeFragment })
        val home = shown(activity) as TeacherHomeFragment
        // The binding field is read by reflection, which gives the test the views of the home
        // screen.
        val binding = home.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(home) as com.ixrodor.databinding.FragmentTeacherHomeBinding
        assertTrue(TestApp.idleUntil { binding.tvWelcomeMessage.text.contains("Tara Teacher") })
        Screens.shot(binding.root, "teacher_home")
        val cards = binding.rvHomeCards
        // Measuring and laying out at 1000 by 4000 creates the card rows, so getChildAt(0) returns
        // the first card.
        cards.measure(0, 0); cards.layout(0, 0, 1000, 4000)
        assertEquals(4, cards.adapter!!.itemCount)
        val first = com.ixrodor.databinding.TeacherHomeCardBinding.bind(cards.getChildAt(0))
        assertEquals("Review learning resources", first.cardItemFirst.tvSingleCardTitle.text.toString())
        first.cardItemFirst.root.performClick()
        // The sheet appears under the tag DIALOG. This wait is not checked; the cast on the next
        // line fails if the sheet never appears.
        TestApp.idleUntil { home.childFragmentManager.findFragmentByTag("DIALOG") != null }
        val sheet = home.childFragmentManager.findFragmentByTag("DIALOG") as TeacherReviewResourcesFragment
        sheet.binding!!.btnClose.performClick()
        assertTrue(TestApp.idleUntil { home.childFragmentManager.findFragmentByTag("DIALOG") == null })

        // Its teaching-resources card opens the resources tab with the teaching-resources sheet.
        Thread.sleep(300) // the card takes one tap in 300 ms
        // The same first card is clicked again. The sheet is looked up afresh, and its cvTestFirst
        // leads to the resources tab.
        first.cardItemFirst.root.performClick()
        val again = { home.childFragmentManager.findFragmentByTag("DIALOG") as? TeacherReviewResourcesFragment }
        assertTrue(TestApp.idleUntil { again()?.binding != null })
        again()!!.binding!!.cvTestFirst.performClick()
        // Null until navigation has reached ResourcesFragment and its DIALOG sheet is a
        // TeacherTeachingResourceFragment.
        val resources = { (shown(activity) as? ResourcesFragment)?.childFragmentManager?.findFragmentByTag("DIALOG") as? TeacherTeachingResourceFragment }
        assertTrue(TestApp.idleUntil { resources()?.view != null })
        // This only waits for the close button to be laid out before the screenshot; its result is
        // not checked.
        TestApp.framesUntil { resources()!!.requireView().findViewById<android.view.View>(com.ixrodor.app.R.id.btnClose)!!.height > 0 }
        Screens.shot(resources()!!.requireView(), "teaching_resources_guide")
        // Its video opens full screen. The app left and taken up again, the video goes on from where it stood
        // (before, the dialog asked its window for a feature after its content was set, which stopped the app).
        val guide = resources()!!
        guide.requireView().findViewById<android.view.View>(com.ixrodor.app.R.id.ibLearnFullScreen)!!.performClick()
        // The full-screen dialog is found among ResourcesFragment's children by its simple class
        // name.
        val video = { (shown(activity) as ResourcesFragment).childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FullScreenDialog" } as? DialogFragment }
        assertTrue(TestApp.idleUntil { video()?.dialog?.isShowing == true })
        val player = video()!!.dialog!!.findViewById<VideoView>(com.ixrodor.app.R.id.vvFullScreen)!!
        // The video is set to 4000 ms, the position that must still hold once the activity comes
        // back.
        player.seekTo(4000)
        // Pause then stop, then restart then resume: the activity goes through leaving and
        // returning.
        TestApp.controller.pause().stop()
        TestApp.controller.restart().resume()
        // The VideoView is looked up again after the restart, then must be playing at the same
        // 4000 ms.
        val now = video()!!.dialog!!.findViewById<VideoView>(com.ixrodor.app.R.id.vvFullScreen)!!
        assertTrue(video()!!.dialog!!.isShowing && now.isPlaying)
        assertEquals(4000, now.currentPosition)
        video()!!.dismiss()
        assertTrue(TestApp.idleUntil { video() == null })
        guide.requireView().findViewById<android.view.View>(com.ixrodor.app.R.id.btnClose)!!.performClick()
        // Closing the guide removes the resources sheet from ResourcesFragment.
        assertTrue(TestApp.idleUntil { resources() == null })
    }

    /** Grade assignments opens the classroom on its assignments with their guide, whose Close keeps "Do not show". */
    @Test
    fun gradeAssignmentsShowsItsGuideWhichClosesAndIsNotShownAgain() {
        val activity = openDashboard()
        val home = shown(activity) as TeacherHomeFragment
        val cards = (home.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(home) as com.ixrodor.databinding.FragmentTeacherHomeBinding).rvHomeCards
        // Measure and layout run inside the poll because the card list fills later. The wait ends
        // once a card reads Grade assignments.
        assertTrue(TestApp.idleUntil { cards.measure(0, 0); cards.layout(0, 0, 1000, 4000); "Grade assignments" in Screens.texts(cards) })
        Screens.click(cards, "Grade assignments")
        // The guide is a TeacherAssignmentFragment among ClassroomFragment's child fragments. It
        // is null until navigation reaches the classroom.
        val guide = { (shown(activity) as? ClassroomFragment)?.childFragmentManager?.fragments?.filterIsInstance<TeacherAssignmentFragment>()?.firstOrNull() }
        assertTrue(TestApp.framesUntil { guide()?.binding != null })
        TestApp.framesUntil { guide()!!.binding!!.btnClose.height > 0 }
        Screens.shot(guide()!!.binding!!.root, "grading_guide")
        // Checking cbLearnShow before Close is what should keep the guide from showing again.
        guide()!!.binding!!.cbLearnShow.isChecked = true
        guide()!!.binding!!.btnClose.performClick()
        assertTrue(TestApp.framesUntil { guide() == null })
        // After Close, TEACHER_ASSIGNMENT must be true in the preferences. With a default of
        // false, a missing key fails the check.
        assertTrue(PreferenceUtil.getPreferences(activity).getBoolean("TEACHER_ASSIGNMENT", false))
    }
}
