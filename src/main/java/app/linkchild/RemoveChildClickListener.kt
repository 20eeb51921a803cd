/*
 * Button handler for the remove-linked-child dialog: kind 0 dismisses it, and any other kind emits
 * true on `removeSignal` without closing it.
 */
package app.linkchild

import android.view.View
import com.ixrodor.features.dashboard.more.linkChildAccount.helper.RemoveLinkedChildDialog

class RemoveChildClickListener(val dialog: RemoveLinkedChildDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                dialog.removeSignal.emit(true)
            }
        }
    }
}
