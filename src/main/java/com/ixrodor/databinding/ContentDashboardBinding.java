package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps no view fields. It only implements ViewBinding.
 */
public final class ContentDashboardBinding implements ViewBinding {
}
