package com.ixrodor.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import com.ixrodor.MstApplication
import com.ixrodor.app.R
import com.ixrodor.utils.PreferenceUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the student-area screen tests share beside [TestApp]. */
object Screens {
    /** The root view of the activity's layout (what its binding class binds). */
    fun root(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** The next screen [activity] started, waiting for it on the main looper. */
    fun next(activity: Activity, seconds: Long = 30): Intent? {
        var next: Intent? = null
        TestApp.idleUntil(seconds) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Solves the captcha page the app shows in its dialog as the page does it: the page logs
     * "captchaToken:TOKEN" on its console, which the app's WebChromeClient reads.
     */
    fun solveCaptcha(token: String = "test-captcha-token") {
        TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.web_view) != null }
        val web = ShadowDialog.getLatestDialog()!!.findViewById<WebView>(R.id.web_view)!!
        shadowOf(web).webChromeClient!!.onConsoleMessage(
            ConsoleMessage("captchaToken:$token", "captcha.html", 1, ConsoleMessage.MessageLevel.LOG)
        )
        TestApp.idleUntil(1) { false }
    }

    /** The link of the newest mail the stub server sent to [email]. */
    fun mailedLink(email: String): Uri = Uri.parse(TestApp.server.lastMailTo(email)!!.link())

    /**
     * Ends the test's session: the app caches its SharedPreferences in a static field, which
     * outlives the test's Application, so a saved TOKEN would reach the next test class.
     */
    fun endSession() {
        PreferenceUtil.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit()
        // So is the name of the last resumed screen, which decides how a 401 is reported.
        MstApplication.currentActivityName = null
        MstApplication.currentActivity2 = null
    }

    /** The text of the latest toast, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
