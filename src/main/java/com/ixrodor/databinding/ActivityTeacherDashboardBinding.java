package com.ixrodor.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views. ActivtiyTeacherDashboardBinding is the class that holds the teacher dashboard
 * views.
 */
public final class ActivityTeacherDashboardBinding implements ViewBinding {
}
