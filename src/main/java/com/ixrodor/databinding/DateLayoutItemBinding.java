package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps no views. It is only a ViewBinding implementation.
 */
public final class DateLayoutItemBinding implements ViewBinding {
}
