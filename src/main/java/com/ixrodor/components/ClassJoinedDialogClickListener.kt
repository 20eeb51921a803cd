/*
 * Dismisses the class-joined dialog on click: kinds 0 and 1 only close it, while any other kind
 * closes it and then runs the dialog's onDone.
 */
package com.ixrodor.components

import android.view.View

class ClassJoinedDialogClickListener(private val dialog: ClassJoinedDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.apply {
                    dismiss()
                    onDone()
                }
            }
        }
    }
}
