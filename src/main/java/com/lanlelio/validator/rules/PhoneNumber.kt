/*
 * Accepts a TextInputLayout whose text is empty, or is 6 to 31 characters long and matches
 * Patterns.PHONE. Any other view, including null, fails, and getMessage always returns the one
 * fixed message.
 */
package com.lanlelio.validator.rules

import android.content.Context
import android.util.Patterns
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.Validator
import com.lanlelio.validator.utils.ValidatorEmptyUtil

class PhoneNumber : QuickRule<View>() {

    private val errorMessage =
        Validator.localize("Enter a valid phone number", "Enter a valid phone number")

    override fun isValid(view: View?): Boolean {
        return if (ValidatorEmptyUtil.isNotNull(view) && view is TextInputLayout) {
            // With no edit text, the fallback "null" has four characters, so it fails the length
            // check below.
            val phone = view.editText?.text?.toString() ?: "null"
            when {
                phone.isEmpty() -> {
                    true
                }
                // For example, "12345" (5 characters) and any 32-character string are rejected
                // before the pattern runs.
                phone.length < 6 || phone.length >= 32 -> {
                    false
                }
                else -> {
                    Patterns.PHONE.matcher(phone).matches()
                }
            }

        } else {
            false
        }
    }

    override fun getMessage(context: Context?): String {
        return errorMessage
    }
}
