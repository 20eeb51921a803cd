/*
 * Once the TextInputLayout gets its EditText, this installs a TextInputFocusListener and adds an
 * ErrorClearingTextWatcher, both bound to the owning layout.
 */
package com.ixrodor.components

import com.google.android.material.textfield.TextInputLayout

class TextInputAttachListener(
    val layout: MstTextInputLayout
) : TextInputLayout.OnEditTextAttachedListener {

    override fun onEditTextAttached(textInputParent: TextInputLayout) {
        // With ?. nothing is wired when editText is null.
        textInputParent.editText?.onFocusChangeListener =
            TextInputFocusListener(textInputParent, layout)
        textInputParent.editText?.addTextChangedListener(
            ErrorClearingTextWatcher(layout)
        )
    }
}
