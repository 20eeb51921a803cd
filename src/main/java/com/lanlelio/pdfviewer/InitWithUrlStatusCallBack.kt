package com.lanlelio.pdfviewer

import com.rajat.pdfviewer.PdfRendererView

/**
 * c and onError always throw NullPointerException. The other callbacks do nothing.
 */
class InitWithUrlStatusCallBack: PdfRendererView.StatusCallBack {
    override fun a() {

    }

    override fun b() {

    }

    override fun c() {
        throw NullPointerException()
    }

    override fun d() {

    }

    override fun onError(error: Throwable) {
        error.message
        throw NullPointerException()
    }
}
