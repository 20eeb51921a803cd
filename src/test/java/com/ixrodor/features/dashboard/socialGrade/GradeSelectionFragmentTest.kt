/*
 * Moves bea.b2c (user 5) into grade 7 on the server and opens the dashboard, which starts at grade
 * selection. The test waits for two grades in the spinner, picks the second, continues to Home,
 * and checks that the server saved grade 8. The After method restores grade 8 and sets
 * UserUtil.isGradeSevenAllowed back to true, because that flag is shared by every test in the
 * process.
 */
package com.ixrodor.features.dashboard.socialGrade

import com.ixrodor.databinding.ActivityGradeSelectionBinding
import com.ixrodor.features.dashboard.home.HomeFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.UserUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Grade selection: the first screen of a B2C student whose grade 7 this build doesn't offer. */
@RunWith(RobolectricTestRunner::class)
class GradeSelectionFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.user(5).addProperty("gradeId", 8)
        UserUtil.isGradeSevenAllowed = true
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun theStudentPicksAGradeAndGoesHome() {
        TestApp.base
        // bea.b2c (grade 8) is put in grade 7 for this test; choosing grade 8 puts her back.
        TestApp.server.user(5).addProperty("gradeId", 7)
        val activity = StudentApp.dashboard("bea.b2c@example.com")
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is GradeSelectionFragment })
        val binding = StudentApp.binding<ActivityGradeSelectionBinding>(StudentApp.shown(activity)!!)
        // The spinner must offer exactly two grades before one is picked.
        assertTrue(TestApp.idleUntil { (binding.spinnerGradeSelection.adapter?.count ?: 0) == 2 })
        TestApp.framesUntil { binding.btnContinue.isShown }
        Screens.shot(binding.root, "grade_selection")
        // Index 1 is the second grade; the server ends with gradeId 8, so that entry is grade 8.
        binding.spinnerGradeSelection.setSelection(1)
        // One idle round lets the selection reach the screen before Continue is tapped.
        TestApp.idleUntil(1) { false }
        binding.btnContinue.performClick()
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is HomeFragment })
        assertEquals(8, TestApp.server.user(5).get("gradeId").asInt)
    }
}
