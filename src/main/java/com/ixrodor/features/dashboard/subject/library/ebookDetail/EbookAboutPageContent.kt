/*
 * A composable-function object that shows the e-book downloader only when showDownloader is true,
 * wiring the downloader's events to the caller's callbacks. When showProgress is also true, it
 * adds a small square progress spinner after the downloader. When showDownloader is false, it
 * emits nothing. All inputs are fixed at construction, so each composition renders the flags the
 * instance was built with.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.EBookDownloader
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity

/**
 * Implementing a composable `() -> Unit` lets an instance be passed wherever composable content is
 * expected. New state needs a new instance, because invoke only reads the constructor values.
 */
class EbookAboutPageContent(
    private val showDownloader: Boolean,
    private val context: Context,
    private val ebookDetail: EbookDetailPojo?,
    private val showProgress: Boolean,
    private val onDownloadChange: (Boolean) -> Unit,
    private val onOpenChange: (Boolean) -> Unit,
    private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val dashboardActivity: DashboardActivity,
    private val teacherDashboardActivity: TeacherDashboardActivity
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (showDownloader) {
            EBookDownloader(
                context,
                ebookDetail,
                showProgress,
                {
                    onDownloadChange(it)
                    onOpenChange(it)
                },
                { onDownloadChange(it) },
                { onRetry() },
                { onCancel() },
                {
                    // Dismissal runs onDismiss first and then resets the download flag to false,
                    // so the caller ends with downloading off whatever onDismiss did.
                    onDismiss()
                    onDownloadChange(false)
                },
                false,
                false,
                dashboardActivity = dashboardActivity,
                teacherDashboardActivity = teacherDashboardActivity
            )
            // The spinner is checked only inside the showDownloader branch, so with the downloader
            // hidden no spinner appears even if showProgress is true.
            if (showProgress) {
                // Height and width both use one dimension value, which keeps the indicator square;
                // the inner padding then shrinks the drawn ring inside that square.
                val size = dimensionResource(R.dimen.padding5)
                CircularProgressIndicator(
                    color = colorResource(R.color.primary),
                    modifier = Modifier
                        .height(size)
                        .width(size)
                        .padding(dimensionResource(R.dimen.padding05))
                )
            }
        }
    }
}
