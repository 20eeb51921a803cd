/*
 * Entry points for a book's download button: state lookups, a dispatcher that deletes or starts a
 * download, cancellation and a polling progress tracker. handleEbookDownload branches on the
 * stored state of the book: a downloaded book goes through a confirmation signal to removal, and
 * every other state is passed unchanged to configureEbookDownload with all its callbacks.
 * trackEbookDownloadProgress polls twice a second on the main dispatcher until the stored state is
 * DOWNLOADED, INITIAL or FAILED. It cancels the Job it is handed, so callers keep one tracker per
 * screen by passing back the Job it last returned.
 */
package com.ixrodor.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The download button's entry points, as EbookDownloader calls them. They run on the fuller flow
 * of EbookDownloadConfig and EbookDownloaderUtilKt.
 */

fun getEbookDownloadState(ebookId: String?): EbookDownloaderState? = getDownloaderState(ebookId)

fun getAllEbookDownloads(): List<EbookDownloadDataPojo>? = getEbookDownloadList()

/**
 * A downloaded book is deleted after confirmDelete answers true; any other state goes through
 * configureEbookDownload (start after downloadConfirmation, queue notice while another download
 * runs, progress while downloading).
 */
fun handleEbookDownload(
    context: Context?,
    ebookDetail: EbookDetailPojo?,
    showProgressLayout: () -> Unit,
    updateDownloadButtonStates: (String?) -> Unit,
    onNetworkError: () -> Unit,
    stopDownload: () -> Unit,
    showSnackbar: (String) -> Unit,
    pauseDownload: () -> Unit,
    cancelDownloadConfirmation: () -> Signal<Boolean>,
    downloadConfirmation: () -> Signal<Boolean>,
    deleteEbookList: () -> Unit,
    openPremiumPage: () -> Unit,
    showErrorDialog: (Pair<String, String>) -> Unit,
    dashboardActivity: DashboardActivity?,
    teacherDashboardActivity: TeacherDashboardActivity?
) {
    if (getDownloaderState(ebookDetail?.bookId) == EbookDownloaderState.DOWNLOADED) {
        // Removal waits for the signal and runs only on a true emit; false does nothing, and this
        // function returns before any answer arrives.
        cancelDownloadConfirmation().connect { confirmed ->
            if (confirmed) {
                showProgressLayout()
                removeEbookFromDownloads(
                    context,
                    ebookDetail?.bookId,
                    ebookDetail?.aPolloSubjectId,
                    notifyServer = true,
                    onSuccess = deleteEbookList,
                    onError = updateDownloadButtonStates,
                    onNetworkError = onNetworkError,
                    downloadId = 0
                )
            }
        }
        // Even when the user declines, a downloaded book must not fall through to
        // configureEbookDownload.
        return
    }
    configureEbookDownload(
        context,
        ebookDetail,
        showProgressLayout,
        updateDownloadButtonStates,
        onNetworkError,
        stopDownload,
        showSnackbar,
        pauseDownload,
        cancelDownloadConfirmation,
        downloadConfirmation,
        deleteEbookList,
        openPremiumPage,
        showErrorDialog,
        dashboardActivity,
        teacherDashboardActivity
    )
}

fun cancelEbookDownload(
    context: Context?,
    ebookId: String?,
    ebookNumericId: Int?,
    downloadId: Int,
    onCancelled: () -> Unit,
    onError: (String?) -> Unit,
    onNetworkError: () -> Unit
) {
    removeDownloadingEbook(context, ebookId, ebookNumericId, downloadId, onCancelled, onError, onNetworkError)
}

/**
 * Follows the stored download of [ebookId] until it is DOWNLOADED (then [onDownloaded]) or gone
 * (state back to INITIAL), putting its percentage in [progress]. Replaces [job].
 */
fun trackEbookDownloadProgress(
    context: Context?,
    ebookId: String?,
    progress: MutableState<Int>,
    deleteAddonPackage: Boolean,
    setDeleteAddonPackage: (Boolean) -> Unit,
    setEbookState: (EbookDownloaderState?) -> Unit,
    job: Job?,
    onDownloaded: () -> Unit
): Job {
    // Cancelling the previous loop first keeps two trackers from writing the same progress state.
    job?.cancel()
    // The Main dispatcher puts progress writes and callbacks on the main thread. The scope is not
    // tied to a lifecycle, so the loop ends only through the returned Job or a terminal state.
    return CoroutineScope(Dispatchers.Main).launch {
        while (isActive) {
            // lastOrNull takes the newest entry for this book when the list holds several; with
            // none, both percentages below fall back to 0.
            val download = getEbookDownloadList()?.lastOrNull { it.ebookId == ebookId }
            // Any other state shows the larger of the stored percentage and the asset helper's
            // progress; stored 40 and helper 55 shows 55.
            when (getDownloaderState(ebookId)) {
                EbookDownloaderState.DOWNLOADED -> {
                    progress.value = 100
                    onDownloaded()
                    return@launch
                }
                // FAILED is reported to the caller as INITIAL, so the button returns to its start
                // state, and a set deleteAddonPackage flag is cleared.
                EbookDownloaderState.INITIAL, EbookDownloaderState.FAILED -> {
                    if (deleteAddonPackage) setDeleteAddonPackage(false)
                    setEbookState(EbookDownloaderState.INITIAL)
                    return@launch
                }
                else -> progress.value = maxOf(
                    download?.currentDownloadPercentage ?: 0,
                    EbookAssetDownloadHelper().getProgress(download?.downloadId ?: 0, context)
                )
            }
            // delay suspends the loop and is also where cancellation of the Job takes effect.
            delay(500)
        }
    }
}
