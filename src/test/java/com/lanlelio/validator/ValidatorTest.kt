/*
 * Checks Validator over two Material text fields on a bare AppCompatActivity: email with the
 * NotEmpty and Email rules, password with NotEmpty and PasswordCheck. Each test goes through
 * validate, which sets both texts, builds a new Validator and records in outcome which listener
 * callback ran. The test then reads the error text that the rules left on each TextInputLayout.
 */
package com.lanlelio.validator

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.Email
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PasswordCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorTest {

    /** Robolectric makes a new Application, which starts Koin, for each test. */
    @After
    fun stopApp() = stopKoin()

    /**
     * Property initializers run in order before init, so the activity exists before field() builds
     * the two layouts with it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val email = field()
    private val password = field()
    private var outcome = ""

    private fun field() = TextInputLayout(activity).apply { addView(TextInputEditText(context)) }

    init {
        // Both layouts are placed in the activity's content view through one LinearLayout.
        activity.setContentView(LinearLayout(activity).apply { addView(email); addView(password) })
    }

    /**
     * language defaults to "en", and Validator.validate receives it to choose the language of the
     * error messages.
     */
    private fun validate(emailText: String, passwordText: String, language: String = "en") {
        email.editText!!.setText(emailText)
        password.editText!!.setText(passwordText)
        Validator(activity, arrayListOf(
            ValidationConfig(email, "email", NotEmpty(), Email()),
            ValidationConfig(password, "password", NotEmpty(), PasswordCheck())
        ), object : Listener.OnValidationListener {
            override fun onSuccess() { outcome = "success" }
            override fun onFailure() { outcome = "failure" }
        }).validate(language)
    }

    @Test
    fun aValidFormPassesAndClearsTheErrors() {
        validate("sam@example.com", "abc123")
        assertEquals("success", outcome)
        assertNull(email.error)
        assertNull(password.error)
    }

    @Test
    fun anEmptyFieldFailsWithTheRequiredMessageOfTheLanguage() {
        // With "in" the required message comes back in Indonesian, and the valid password leaves
        // the email as the only failing field.
        validate("", "abc123", language = "in")
        assertEquals("failure", outcome)
        assertEquals("Bidang Ini harus diisi", email.error)
    }

    @Test
    fun aBadEmailFails() {
        validate("sam@", "abc123")
        assertEquals("failure", outcome)
        assertEquals("Enter valid email address", email.error)
    }

    @Test
    fun aShortOrLetterOnlyPasswordFailsWithItsRule() {
        // "ab1" has three characters, so the length rule sets MINIMUM_SIX_CHARACTERS; outcome is
        // not checked here and the next call overwrites it.
        validate("sam@example.com", "ab1")
        assertEquals(ValidationErrorMessage.MINIMUM_SIX_CHARACTERS, password.error)
        // "abcdefg" has seven characters but no digit, so it passes the length rule and fails with
        // PASSWORD_RULE instead.
        validate("sam@example.com", "abcdefg")
        assertEquals("failure", outcome)
        assertEquals(ValidationErrorMessage.PASSWORD_RULE, password.error)
    }
}
