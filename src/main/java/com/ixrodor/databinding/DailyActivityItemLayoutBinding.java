package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares nothing of its own beyond implementing ViewBinding.
 */
public final class DailyActivityItemLayoutBinding implements ViewBinding {
}
