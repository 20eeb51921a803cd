package com.ixrodor.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.utils.UserUtil
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * What the screen tests share: one stub server for the test JVM (the app reads its URL from the
 * system property api.base.url), waiting on the main looper, and signing in through the sign-in
 * screen as a user does.
 */
object TestApp {
    val server = StubServer()
    val base: String by lazy { server.start(0).also { System.setProperty("api.base.url", it) } }

    /** Idles the main looper (Retrofit answers there) until [done] holds or [seconds] pass. */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** Runs the main looper a frame at a time (layout passes need the clock to move) until [done] holds or 30 seconds pass. */
    fun framesUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return true
    }

    /** Runs a suspending call off the main thread while the main looper is idled. */
    fun <T> await(request: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { request() }
        idleUntil(30) { call.isCompleted }
        return runBlocking { call.await() }
    }

    /**
     * Signs in on LoginActivity with [user] and [password] and returns the intent of the screen it
     * starts (the role's dashboard), or null when none is started.
     */
    fun signIn(user: String, password: String): Intent? {
        base
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.tilEmail.editText!!.setText(user)
        binding.tilPassword.editText!!.setText(password)
        // Signing out restarts the process, which forgets a teacher profile loaded before.
        UserUtil.isTeacherProfileLoaded = false
        Thread.sleep(300) // the sign-in button takes one tap in 300 ms (real time), and the last test's may be that recent
        // What earlier screens started (a permission request) is not the screen the sign-in starts.
        while (shadowOf(login).nextStartedActivity != null) Unit
        binding.btnSignIn.performClick()
        var next: Intent? = null
        idleUntil(30) { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The controller of the activity [start] began last, to leave it and take it up again as the system does. */
    lateinit var controller: ActivityController<*>

    /** Starts the activity of [intent] as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).also { controller = it }.setup().get()
    }
}
