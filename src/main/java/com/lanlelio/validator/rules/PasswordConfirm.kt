/*
 * Compares a TextInputLayout's text with a confirmation field given at construction and fails on
 * any difference. An empty first field passes without a comparison.
 */
package com.lanlelio.validator.rules

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.Validator

class PasswordConfirm(private val confirmInput: TextInputEditText) : QuickRule<View>() {

    override fun isValid(view: View?): Boolean {
        // The nullable type admits null, so a null view passes this check, is read as empty and
        // returns true; any other view type fails.
        if (view !is TextInputLayout?) {
            return false
        }
        val newPassword = view?.editText?.text?.toString() ?: ""
        if (newPassword.isNotEmpty()) {
            val confirmPassword = confirmInput.text?.toString() ?: ""
            // The comparison is exact and case-sensitive with no trimming, so "abc1" and "abc1 "
            // differ.
            val isPasswordEqual = newPassword == confirmPassword
            return isPasswordEqual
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
        return Validator.localize("Password does not match","Baru dan konfirmasi kata sandi tidak cocok")
    }
}
