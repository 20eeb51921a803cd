package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and keeps no view references.
 */
public final class HistoryItemLayoutBinding implements ViewBinding {}
