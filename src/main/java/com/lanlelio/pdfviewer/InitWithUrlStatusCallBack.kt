package com.lanlelio.pdfviewer

import com.rajat.pdfviewer.PdfRendererView

/**
 * c and onError always throw NullPointerException. The other callbacks do nothing.
 */
class InitWithUrlStatusCallBack: PdfRendererView.StatusCallBack {
    override fun onPdfLoadStart() {

    }

    override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {

    }

    override fun onPdfLoadSuccess(absolutePath: String) {
        throw NullPointerException()
    }

    override fun onPageChanged(currentPage: Int, totalPage: Int) {

    }

    override fun onError(error: Throwable) {
        error.message
        throw NullPointerException()
    }
}
