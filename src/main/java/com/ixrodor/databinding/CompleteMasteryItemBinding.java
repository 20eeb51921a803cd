package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * No views are stored here. The class only implements ViewBinding.
 */
public final class CompleteMasteryItemBinding implements ViewBinding {
}
