/*
 * Runs the join-class screen through three codes in one session, reusing one form binding so each
 * attempt follows the last. The five-character code is expected to be rejected on the form with no
 * captcha solved. Each eight-character code goes through Screens.solveCaptcha before its outcome
 * is checked. The known code's intent is then started as the registration screen, so that screen
 * must accept the extras the join screen packs.
 */
package com.ixrodor.features.joinClass

import android.view.View
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.databinding.ActivityJoinClassBinding
import com.ixrodor.features.register.RegisterActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Joining with a class code: the code is checked after the captcha (an unknown one gets the server's message) and handed to registration. */
@RunWith(RobolectricTestRunner::class)
class JoinClassActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun aClassCodeLeadsToStudentRegistration() {
        TestApp.base
        val screen = Robolectric.buildActivity(JoinClassActivity::class.java).setup().get()
        val form = ActivityJoinClassBinding.bind(Screens.root(screen))
        form.otpView.setOTP("RVS7A")
        form.btnJoinClass.performClick()
        // The condition never holds, so this only lets queued work run for the helper's shortest
        // wait before the error label is read.
        TestApp.idleUntil(1) { false }
        assertEquals(View.VISIBLE, form.tvCodeErrorMessage.visibility)

        form.otpView.setOTP("QQQQ7777")
        form.btnJoinClass.performClick()
        Screens.solveCaptcha()
        assertTrue(TestApp.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvBody)?.text?.toString() == "The class code QQQQ7777 is not valid."
        })

        form.otpView.setOTP("RVS7AK4Q")
        form.btnJoinClass.performClick()
        Screens.solveCaptcha()
        // Screens.next gives the intent the join screen started; the !! fails the test if the
        // solved captcha led nowhere.
        val register = Screens.next(screen)!!
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        @Suppress("DEPRECATION")
        val params = register.getBundleExtra("bundle")!!.getSerializable("map") as Map<*, *>
        assertEquals("STUDENT", params["ROLE"])
        assertEquals("RVS7AK4Q", params["CLASS"])
        // Starting the registration screen from this intent checks that it opens with the bundle
        // and map the join screen built.
        TestApp.start<RegisterActivity>(register)
    }
}
