package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no members here beyond its ViewBinding type.
 */
public final class ContentFoldersItemLayoutBinding implements ViewBinding {
}
