package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares nothing beyond its ViewBinding type, so there are no fields to read.
 */
public final class ComponentDateTabsBinding implements ViewBinding {
}
