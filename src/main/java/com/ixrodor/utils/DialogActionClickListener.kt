/*
 * Click listener whose type decides how target is used: 0 invokes it as a function, 1 passes it as
 * an activity to InAppUpdateUtil.installUpdate, and any other value dismisses it as a dialog.
 */
package com.ixrodor.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog

class DialogActionClickListener(private val target: Any?, val type: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // A target that does not match its type makes the cast throw.
        when (type) {
            0 -> (target as () -> Unit).invoke()
            1 -> InAppUpdateUtil.installUpdate(target as AppCompatActivity)
            else -> (target as AppCompatDialog).dismiss()
        }
    }
}
