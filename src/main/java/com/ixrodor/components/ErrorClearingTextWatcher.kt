package com.ixrodor.components

import android.text.Editable
import android.text.TextWatcher

/* this watcher contains the logic which takes care of the error field when
   the user rewrites the field */
class ErrorClearingTextWatcher(private val layout: MstTextInputLayout): TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every text change but only acts while a non-empty error is shown. Setting error
        // to null goes through the overriding setError, which then skips the styling.
        layout.error?.let {
            if (it.isNotEmpty()) {
                layout.isErrorEnabled = false
                layout.error = null
            }
        }
    }
}
