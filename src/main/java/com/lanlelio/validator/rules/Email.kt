package com.lanlelio.validator.rules

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.Validator
import com.lanlelio.validator.utils.ValidatorEmptyUtil
import org.apache.commons.validator.routines.EmailValidator

class Email : QuickRule<View>() {
    /**
     * A method, where application developers can perform validation.
     *
     * @param view under check.
     *
     * @return `true` if the `view` under test is valid, `false`
     * otherwise.
     *
     */
    override fun isValid(view: View): Boolean {
        // Only a TextInputLayout that passes isNotNull is checked. Any other view passes, so this
        // rule never fails on a plain edit text.
        return if (ValidatorEmptyUtil.isNotNull(view) && view is TextInputLayout) {
            EmailValidator.getInstance().isValid(view.editText?.text?.toString())
        } else true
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
        // The English text is passed first and the Indonesian text second.
        return Validator.localize("Enter valid email address", "Alamat email salah. Silakan periksa.")
    }
}
