package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references, so it offers only the ViewBinding contract.
 */
public final class ChildAssignmentsItemLayoutBinding implements ViewBinding {
}
