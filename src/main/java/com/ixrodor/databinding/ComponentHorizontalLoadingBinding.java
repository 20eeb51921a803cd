package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * An empty ViewBinding implementation with no fields and no constructor shown.
 */
public final class ComponentHorizontalLoadingBinding implements ViewBinding {
}
