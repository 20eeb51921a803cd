package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has nothing beyond implementing ViewBinding, and no fields to use.
 */
public final class ComponentSearchBarBinding implements ViewBinding {
}
