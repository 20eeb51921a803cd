package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without declaring any view fields.
 */
public final class CustomPlayerControllerBinding implements ViewBinding {
}
