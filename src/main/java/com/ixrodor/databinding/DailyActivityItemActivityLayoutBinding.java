package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Carries no view references and only the ViewBinding type.
 */
public final class DailyActivityItemActivityLayoutBinding implements ViewBinding {
}
