package com.lanlelio.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlelio.pdfviewer.databinding.MstPdfViewerBinding
import com.rajat.pdfviewer.HeaderData

/**
 * Shows a PDF by its URL in the served Pdf-Viewer library's renderer.
 */
class MstPdfViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val binding = MstPdfViewerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Downloads and renders the PDF at [url] for as long as [owner] lives. */
    fun initWithUrl(url: String, owner: LifecycleOwner) {
        binding.pdfView.statusListener = InitWithUrlStatusCallBack()
        binding.pdfView.initWithUrl(url, HeaderData(emptyMap()), owner.lifecycleScope, owner.lifecycle)
    }
}
