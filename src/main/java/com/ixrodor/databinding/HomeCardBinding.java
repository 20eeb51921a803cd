package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, so there is nothing to bind or read.
 */
public final class HomeCardBinding implements ViewBinding {}
