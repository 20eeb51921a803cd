/*
 * Dismisses whichever dialog UserInterfaceUtil holds at click time, and throws if none is set.
 */
package com.ixrodor.utils

import android.view.View

class DialogDismissClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        UserInterfaceUtil.dialog!!.dismiss()
    }
}
