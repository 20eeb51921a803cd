/*
 * Moves focus between neighbouring EditText fields as one field's text changes; previous and next
 * may be null, and then that move does nothing. Only afterTextChanged acts, on two cases: an
 * emptied field with the cursor at the start, or a field reaching four characters.
 */
package com.ixrodor.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class RedeemKeyTextWatcher(
    private val current: EditText,
    private val previous: EditText?,
    private val next: EditText?
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when {
            // Elvis binds tighter than &&, so a null editable gives false here. Lengths 1 to 3, or
            // above 4, match neither branch.
            editable?.count()?.equals(0) ?: false && current.selectionStart.equals(0) -> {
                (current.text.isNotNullOrEmpty()).apply {
                    if (!this) {
                        next?.requestFocus()
                        next?.setSelection(next.text?.length ?: 0)
                    } else {
                        previous?.requestFocus()
                        previous?.setSelection(0)
                    }
                }

            }
            // For example, typing the fourth character moves focus to previous, with its cursor at
            // the start.
            editable?.count() == 4 -> {
                previous?.requestFocus()
                previous?.setSelection(0)
            }

        }
    }
}
