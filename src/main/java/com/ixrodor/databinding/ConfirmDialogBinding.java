package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views of its own and serves only as a ViewBinding.
 */
public final class ConfirmDialogBinding implements ViewBinding {
}
