package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and holds no view references.
 */
public final class InfoDialogBinding implements ViewBinding {}
