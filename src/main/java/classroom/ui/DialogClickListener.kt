/*
 * Maps a numeric action code to a signal emission when a view is clicked.
 */
package classroom.ui

import android.view.View
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil

class DialogClickListener(
        private val signal: Signal<Any?>,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes 0 and 1 emit null without touching the dialog. Codes 2 to 11 dismiss the shared
        // dialog and emit true for even codes and false for odd ones, and any other code emits an
        // empty string.
        when (action) {
            0 -> {
                signal.emit(null)
            }

            1 -> {
                signal.emit(null)
            }

            2 -> {
                // Here and in codes 3, 8 and 9, the !! throws NullPointerException on a null
                // dialog before anything is emitted. Codes 4 to 7, 10 and 11 use ?. and emit
                // either way.
                UserInterfaceUtil.dialog!!.dismiss()
                signal.emit(true)
            }

            3 -> {
                UserInterfaceUtil.dialog!!.dismiss()
                signal.emit(false)
            }

            4 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(true)
            }

            5 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(false)
            }

            6 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(true)
            }

            7 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(false)
            }

            8 -> {
                UserInterfaceUtil.dialog!!.dismiss()
                signal.emit(true)
            }

            9 -> {
                UserInterfaceUtil.dialog!!.dismiss()
                signal.emit(false)
            }

            10 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(true)
            }

            11 -> {
                UserInterfaceUtil.dialog?.dismiss()
                signal.emit(false)
            }

            else -> signal.emit("")
        }
    }
}
