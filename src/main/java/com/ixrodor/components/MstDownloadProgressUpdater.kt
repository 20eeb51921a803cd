/*
 * Runnable that shows a download percentage in the dialog's label and progress bar, and closes the
 * dialog when progress reaches 100 or goes below zero.
 */
package com.ixrodor.components

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.ivy.utils.isNotNullValue
import kotlin.math.roundToInt

class MstDownloadProgressUpdater(
    val dialog: MstDownloadDialog,
    private val progress: Float?
) : Runnable {
    override fun run() {
        if (dialog.context.isNotNullValue()) {
            // A null progress counts as 0. Rounding decides the negative case: -0.4 rounds to 0
            // and keeps the dialog open, while -0.6 rounds to -1 and dismisses it.
            if (progress == 100f || (progress?.roundToInt() ?: 0) < 0) {
                dialog.dismiss()
            }
            // The label and bar are still updated after a dismissal.
            with(progress?.roundToInt() ?: 0) {
                dialog.binding?.let {
                    it.tvDownloadProgress.text =
                        getLocalizedFormattedString(dialog.context, R.string.xPercent, this)
                    it.progressIndicator.setProgress(this)
                }
            }
        }
    }
}
