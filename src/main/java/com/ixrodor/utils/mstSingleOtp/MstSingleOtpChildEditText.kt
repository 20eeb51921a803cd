/*
 * A numeric EditText with transparent text, no background and no visible cursor. It keeps the
 * selection pinned to the end, so input can only be added or deleted at the end.
 */
package com.ixrodor.utils.mstSingleOtp

import android.content.Context
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor

class MstSingleOtpChildEditText(context: Context) :
    AppCompatEditText(context) {
    init {
        isCursorVisible = false
        setTextColor(getCompatColor(R.color.transparent, context))
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
    }

    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text: CharSequence? = text
        if (text != null) {
            // A caret or selection anywhere other than the end is moved back to the end. That call
            // runs this method again with both ends at the text length.
            if (selStart != text.length || selEnd != text.length) {
                setSelection(text.length, text.length)
                return
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
