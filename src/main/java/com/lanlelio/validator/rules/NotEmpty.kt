package com.lanlelio.validator.rules

import android.content.Context
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.Validator
import com.lanlelio.validator.utils.ValidatorEmptyUtil

/**
 * This class asserts that a text field is not empty
 * or that a spinner has an item other than the first selected.
 *
 *
 */
class NotEmpty : QuickRule<View>() {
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
        if (ValidatorEmptyUtil.isNotNull(view)) {
            if (view is TextInputLayout) {
                // A missing editText counts as empty text, so the field fails.
                val emptyString = view.editText?.text?.toString() ?: ""
                return emptyString.isNotEmpty()
            } else if (view is AppCompatEditText) {
                val emptyString = view.text?.toString() ?: ""

                return emptyString.isNotEmpty()
            } else if (view is Spinner) {
                // Position 0 counts as nothing chosen, so the first entry acts as a placeholder.
                return view.selectedItemPosition != 0
            } else if (view is AppCompatTextView) {
                val emptyString = view.text?.toString() ?: ""

                return emptyString.isNotEmpty()
            }
        }
        // Views of other types pass, as do views rejected by isNotNull.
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

        return Validator.localize("This field is required", "Bidang Ini harus diisi")
    }
}
