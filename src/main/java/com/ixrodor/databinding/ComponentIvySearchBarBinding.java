package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps no view references. It is a ViewBinding and nothing more.
 */
public final class ComponentIvySearchBarBinding implements ViewBinding {
}
