/*
 * Accepts a TextInputLayout's trimmed password only when it has at least six non-whitespace
 * characters, including a digit and a letter; other views pass. isValid sets errorMessage before
 * matching, so getMessage returns the length text for short input and the letter-and-number text
 * otherwise.
 */
package com.lanlelio.validator.rules

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.ValidationErrorMessage
import com.lanlelio.validator.Validator
import com.lanlelio.validator.utils.ValidatorEmptyUtil
import java.util.regex.Pattern

class PasswordCheck : QuickRule<View>() {

    private var errorMessage = Validator.localize(
        ValidationErrorMessage.PASSWORD_RULE,
        ValidationErrorMessage.PASSWORD_RULE
    )

    override fun isValid(view: View): Boolean {

        if (ValidatorEmptyUtil.isNotNull(view) && view is TextInputLayout) {
            val password: String = view.editText?.text.toString().trim()

            // The message depends on length alone, so "abcdefg" fails the pattern with the
            // letter-and-number message, while "ab1" gets the minimum-length one.
            errorMessage = when {
                password.length < 6 -> {
                    Validator.localize(
                        ValidationErrorMessage.MINIMUM_SIX_CHARACTERS,
                        ValidationErrorMessage.MINIMUM_SIX_CHARACTERS
                    )
                }
                else -> {
                    Validator.localize(
                        ValidationErrorMessage.PASSWORD_RULE,
                        ValidationErrorMessage.PASSWORD_RULE
                    )
                }
            }
            // Lookaheads require a digit, an ASCII letter and no whitespace anywhere, so after
            // trimming, inner spaces still fail, as in "ab 12cd".
            return Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{6,}$")
                .matcher(password).matches()
        }
        return true
    }

    /**
     * Method used to supply error message.
     *
     * @param context of the application.
     *
     * @return supplied error message.
     *
     */
    override fun getMessage(context: Context): String {

        return errorMessage
    }
}
