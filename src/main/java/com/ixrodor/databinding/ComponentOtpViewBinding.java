package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so it carries only the ViewBinding type.
 */
public final class ComponentOtpViewBinding implements ViewBinding {
}
