package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so callers can rely only on the ViewBinding interface.
 */
public final class ChapterItemBinding implements ViewBinding {
}
