package com.ixrodor.features.login

import android.os.Looper
import com.auth0.android.jwt.JWT
import com.ixrodor.api.Result
import com.ixrodor.features.login.helper.LoginPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.ixrodor.utils.PreferenceUtil
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The app's sign-in call against the stub server, as the sign-in screen makes it. */
@RunWith(RobolectricTestRunner::class)
class LoginModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("api.base.url", StubServer().start(0))
        }
    }

    /** Robolectric makes a new Application, which starts Koin, for each test. */
    @After
    fun stopApp() = stopKoin()

    private fun signIn(user: String, password: String): Result<LoginPojo> =
        await { LoginModel().callLoginApi(hashMapOf("userNameOrEmailAddress" to user, "password" to password)) }

    /** Retrofit answers on the main looper, so it is run while the call is waited for. */
    private fun <T> await(request: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { request() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { call.await() }
    }

    @Test
    fun aSeededUserOfEachRoleSignsInWithATokenForTheRole() {
        for ((user, role) in listOf(
            "sam.student@example.com" to "Student",
            "tara.teacher@example.com" to "Teacher",
            "paul.parent" to "Parent"
        )) {
            val result = signIn(user, "$role#123")
            assertTrue("$user: $result", result is Result.Success)
            val token = (result as Result.Success).data.accessToken!!
            assertEquals(role, JWT(token).getClaim("role").asString())
        }
    }

    @Test
    fun aWrongPasswordGetsTheServersError() {
        val result = signIn("sam.student@example.com", "wrong")
        assertTrue("$result", result is Result.Error)
        assertEquals("Invalid user name or password", (result as Result.Error).error.message)
    }

    @Test
    fun aCallWithoutASessionIsAnAuthError() {
        // The app keeps its preferences in a static field, so a session saved by an earlier test
        // class would still be there.
        PreferenceUtil.putString2(RuntimeEnvironment.getApplication(), "TOKEN", "")
        val result = await { LoginModel().getStudentProfile() }
        assertTrue("$result", result is Result.AuthError)
    }
}
