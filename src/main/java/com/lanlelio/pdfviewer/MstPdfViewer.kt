package com.lanlelio.pdfviewer

import android.widget.LinearLayout

class MstPdfViewer: LinearLayout {
    /**
     * The only constructor is protected and passes a null context to LinearLayout.
     */
    protected constructor() : super(null)
}
