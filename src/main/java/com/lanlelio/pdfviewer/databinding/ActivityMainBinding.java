package com.lanlelio.pdfviewer.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but declares no view fields or constructor, so it holds no view
 * references.
 */
public final class ActivityMainBinding implements ViewBinding {
}
