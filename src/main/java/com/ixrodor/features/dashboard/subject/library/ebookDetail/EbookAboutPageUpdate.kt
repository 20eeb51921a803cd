/*
 * Wraps a single EBookAboutPage call in a composable-function object and passes its twelve
 * captured values straight through. Because the call is positional, the order of the arguments,
 * not their names, decides which parameter each value fills.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.runtime.Composable
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity

class EbookAboutPageUpdate(
    private val context: Context,
    private val ebookDetail: EbookDetailPojo?,
    private val isEnabled: Boolean,
    private val showProgress: Boolean,
    private val onDownloadChange: (Boolean) -> Unit,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onOpenChange: (Boolean) -> Unit,
    private val onSelect: () -> Unit,
    private val dashboardActivity: DashboardActivity,
    private val teacherDashboardActivity: TeacherDashboardActivity
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Several arguments share a type, such as onRetry, onCancel and onDismiss. Reordering them
        // here would silently swap behaviour, and this constructor puts onOpenChange after
        // onDismiss, unlike EbookAboutPageContent.
        EBookAboutPage(
                context,
        ebookDetail,
        isEnabled,
        showProgress,
        onDownloadChange,
        onRetry,
        onCancel,
        onDismiss,
        onOpenChange,
        onSelect,
        dashboardActivity,
        teacherDashboardActivity
    )
    }
}
