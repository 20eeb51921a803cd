/*
 * Status listener that ignores load start, progress, success and page changes and only logs
 * errors.
 */
package com.lanlelio.pdfviewer

import android.util.Log
import com.rajat.pdfviewer.PdfRendererView

/**
 * The viewer's status callbacks; the renderer shows the progress and pages itself.
 */
class InitWithUrlStatusCallBack: PdfRendererView.StatusCallBack {
    override fun onPdfLoadStart() {

    }

    override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {

    }

    override fun onPdfLoadSuccess(absolutePath: String) {
    }

    override fun onPageChanged(currentPage: Int, totalPage: Int) {

    }

    /**
     * Logs the message and full stack trace, with the class name as tag; nothing is shown to the
     * user.
     */
    override fun onError(error: Throwable) {
        Log.e("InitWithUrlStatusCallBack", "PDF load failed: ${error.message}", error)
    }
}
