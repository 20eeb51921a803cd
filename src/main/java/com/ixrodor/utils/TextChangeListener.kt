/*
 * Text watcher that acts only in onTextChanged, where it throws NullPointerException when
 * isNotNull rejects the changed text.
 */
package com.ixrodor.utils

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(charSe1: CharSequence?, p1: Int, p2: Int, p3: Int) {
        //no-op
    }

    override fun onTextChanged(charSe1: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (!isNotNull(charSe1)) {
            throw NullPointerException()
        }
    }

}
