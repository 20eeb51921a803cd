package com.ixrodor.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class MstTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    init {
        /* Clears the error once the user edits the text */
        addOnEditTextAttachedListener {
            // Each edit text that gets attached receives its own watcher.
            editText?.addTextChangedListener(ErrorClearingTextWatcher(this))
        }
    }

    /* Adjusts the error view padding and stroke colour when an error is shown */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (!errorText.isNullOrEmpty()) {
            // Padding is in raw pixels, 16 on top and 8 below. A null or empty error skips this
            // block, so the padding stays after the error is cleared.
            getChildAt(1)?.setPadding(0, 16, 0, 8)
            setBoxStrokeErrorColor(ColorStateList.valueOf(R.color.danger.getCompatColor(context)))
        }
    }
}
