package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * No fields or methods are declared apart from implementing ViewBinding.
 */
public final class CreditHistoryItemBinding implements ViewBinding {
}
