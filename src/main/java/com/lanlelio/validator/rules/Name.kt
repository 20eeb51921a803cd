/*
 * Checks a TextInputLayout's full name by splitting it at the last space, rejecting a first part
 * over 128 characters or a last part over 100. Each failure stores its text in errorMessage, which
 * getMessage returns, so the message follows the latest failing isValid call.
 */
package com.lanlelio.validator.rules

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.Validator
import com.lanlelio.validator.utils.ValidatorEmptyUtil

class Name : QuickRule<View>() {
    private var errorMessage = Validator.localize("Enter full name", "Enter full name")
    override fun isValid(view: View): Boolean {
        if (ValidatorEmptyUtil.isNotNull(view) && view is TextInputLayout) {
            val name = view.editText?.text.toString()
            // For "Ana Maria Lopez" this gives "Ana Maria" and "Lopez"; with no space both parts
            // are the whole name.
            val firstName = name.substringBeforeLast(" ")
            val lastName =
                if (name.indexOfLast { it == ' ' } != -1)
                    name.substring(name.indexOfLast { it == ' ' } + 1, name.length)
                else
                    name

            // The first-name limit is tested first, so a 130-character name without spaces gets
            // the first-name message.
            if (firstName.length > 128) {
                errorMessage =
                    Validator.localize(
                        "First name should not be more than 128 characters",
                        "First name should not be more than 128 characters"
                    )
                return false
            } else if (lastName.length > 100) {
                errorMessage =
                    Validator.localize(
                        "Last name should not be more than 100 characters",
                        "Last name should not be more than 100 characters"
                    )
                return false
            }

        }
        return true
    }

    override fun getMessage(context: Context) = errorMessage
}
