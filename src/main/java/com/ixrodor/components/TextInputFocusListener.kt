/*
 * Recolors the owning MstTextInputLayout's background as its EditText gains or loses focus, using
 * the material layout's error state.
 */
package com.ixrodor.components

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class TextInputFocusListener(
    val textInputLayout: TextInputLayout,
    val owner: MstTextInputLayout
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                // On focus, a null or empty error gives the input background color, while an error
                // currently shown gives white.
                if (textInputLayout.error.isNullOrEmpty()) {
                    owner.setBackgroundColor(
                        getCompatColor(R.color.input_edittext_background, owner.context)
                    )
                } else {
                    owner.setBackgroundColor(getCompatColor(R.color.white, owner.context))
                }
            }

            false -> {
                if (textInputLayout.editText?.text?.length == 0) {
                } else {
                }
                // On losing focus, the input background color is set whatever the text length or
                // error state.
                owner.setBackgroundColor(
                    getCompatColor(R.color.input_edittext_background, owner.context)
                )
            }
        }
    }
}
