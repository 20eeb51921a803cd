/*
 * Turns a button tap into a Signal emission picked by an integer action code. Code 0 emits an
 * empty string and leaves any dialog alone. Every other code dismisses the dialog held in
 * UserInterfaceUtil's companion, then emits true or false.
 */
package com.ixrodor.ivy.utils

import android.view.View
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.ivy.utils.UserInterfaceUtil.Companion.dialog

class DialogButtonListener(private val signal: Signal<Any>, private val clickAction: Int) :
    View.OnClickListener {

    // Actions 1 and 2 answer the confirm dialog's okay and cancel buttons.
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                signal.emit("")
            }
            1 -> {
                dialog!!.dismiss()
                signal.emit(true)
            }
            2 -> {
                dialog!!.dismiss()
                signal.emit(false)
            }
            // Codes 3 and 4 use a safe call, so they still emit when no dialog is stored. The
            // other dismissing branches throw on a null dialog before emitting.
            3 -> {
                dialog?.dismiss()
                signal.emit(true)
            }
            4 -> {
                dialog?.dismiss()
                signal.emit(false)
            }
            5 -> {
                dialog!!.dismiss()
                signal.emit(true)
            }
            else -> {
                dialog!!.dismiss()
                signal.emit(false)
            }
        }
    }
}
