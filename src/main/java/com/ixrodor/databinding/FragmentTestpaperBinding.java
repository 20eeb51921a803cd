package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it holds no view references at all.
 */
public final class FragmentTestpaperBinding implements ViewBinding {}
