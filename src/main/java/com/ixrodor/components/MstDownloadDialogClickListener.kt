/*
 * Routes download-dialog clicks: kind 0 reports false before dismissing, kind 1 dismisses before
 * reporting true, and other kinds only dismiss.
 */
package com.ixrodor.components

import android.view.View

class MstDownloadDialogClickListener(private val dialog: MstDownloadDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.apply {
                callback(false)
                dismiss()
            }
            1 -> dialog.apply {
                dismiss()
                callback(true)
            }
            else -> dialog.dismiss()
        }
    }
}
