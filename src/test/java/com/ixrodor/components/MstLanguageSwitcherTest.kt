/*
 * Opens the sign-in screen, picks the second entry in its language switcher, and checks that the
 * sign-in and forgot-password texts and the stored LANGUAGE preference turn Indonesian. The
 * activity is kept in a field so the teardown can remove the saved language. BaseActivity.isActive
 * is read when the test instance is made and put back afterwards, so state the screen sets on
 * static fields doesn't carry into later tests.
 */
package com.ixrodor.components

import android.view.ViewGroup
import com.ixrodor.MstApplication
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language switch of the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class MstLanguageSwitcherTest {

    /**
     * Read when the test instance is made, before this test starts any activity.
     */
    private val wasActive = BaseActivity.isActive
    private var login: LoginActivity? = null

    @Before
    fun freshPreferences() = FreshPreferences.reset()

    @After
    fun stopApp() {
        PreferenceUtil.remove2(login, "LANGUAGE")
        FreshPreferences.reset()
        BaseActivity.isActive = wasActive
        // The sign-in screen stays the current one otherwise, and later tests' 401s are read as on it.
        MstApplication.currentActivityName = null
        stopKoin()
    }

    @Test
    fun choosingBahasaTurnsTheSignInTextsIndonesian() {
        TestApp.base
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { login = it }
        // Bound from the content view's first child, the layout the activity set.
        val binding = ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val spinner = binding.languageSwitcherMore.languageSpinner
        // The listener is attached after setup, so the test waits for it before calling it
        // directly.
        TestApp.idleUntil { spinner.onItemSelectedListener != null }
        assertEquals("Sign in", binding.btnSignIn.text.toString())

        // The user picks the second entry, Bahasa, from the dropdown.
        spinner.setSelection(1)
        // The listener is called directly with position 1, so the switch runs without waiting for
        // the spinner to dispatch its selection.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)
        // Waits for any change of the text, then checks the exact translated strings.
        TestApp.idleUntil { binding.btnSignIn.text.toString() != "Sign in" }
        assertEquals("Masuk", binding.btnSignIn.text.toString())
        assertEquals("Lupa kata sandi?", binding.btnForgotPassword.text.toString())
        assertEquals("in", PreferenceUtil.getString(login, "LANGUAGE"))
    }
}
