package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view fields and no bind method; only the type is declared.
 */
public final class ProgressDialogBinding implements ViewBinding {
}
