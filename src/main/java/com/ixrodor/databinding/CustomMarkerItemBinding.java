package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * An empty ViewBinding type with no stored views.
 */
public final class CustomMarkerItemBinding implements ViewBinding {
}
