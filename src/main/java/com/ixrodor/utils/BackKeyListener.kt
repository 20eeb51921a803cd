/*
 * Dialog key listener that runs a handler when the back key is released and consumes every back
 * key event.
 */
package com.ixrodor.utils

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val onBackPressed: () -> Unit) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key-down event is consumed but ignored, so one press runs the handler once.
            if (event?.action == KeyEvent.ACTION_UP) onBackPressed()
            true // Consume the back button
        } else {
            false
        }
    }
}
