/*
 * Draws the download button for one ebook and keeps it in step with that ebook's download state.
 * Remembered state holds the state value, the icon, a progress percentage and the dialog flags.
 * Effects keyed on that state pick the icon, clean up once the book is downloaded, and track
 * progress through the screen's lifecycle while the book is downloading or queued. A tap goes
 * through interactWithDownloadButton, whose callbacks feed results back into the same setters. A
 * progress dialog can cancel a running download, and an error dialog shows messages that come from
 * a tap or from the deletion signal.
 */
package com.ixrodor.components.compose

import android.app.NotificationManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookAssetDownloadHelper
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.cancelEbookDownload
import com.ixrodor.utils.getAllEbookDownloads
import com.ixrodor.utils.getEbookDownloadList
import com.ixrodor.utils.getEbookDownloadState
import com.ixrodor.utils.handleEbookDownload
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.trackEbookDownloadProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Both confirmDelete and handleDownloadClick are always called with false from the tap handler
 * below. Whatever Signal they return is passed straight on to handleEbookDownload.
 */
@Composable
fun EbookDownloader(
    context: Context?,
    ebookDetail: EbookDetailPojo?,
    hideDownloadIcon: Boolean,
    onError: (String?) -> Unit,
    toggleProgress: (Boolean) -> Unit,
    confirmDelete: (Boolean) -> Signal<Boolean>,
    handleDownloadClick: (Boolean) -> Signal<Boolean> = {
        Signal()
    },
    onNetworkError: () -> Unit,
    showDividerLine: Boolean = false,
    isPopUpList: Boolean = false,
    getEbook: () -> Unit = {},
    deleteEbookPackage: () -> Unit = {},
    isEbookDeletedSignal: Signal<Pair<String, String>> = Signal(),
    dashboardActivity: DashboardActivity? = null,
    teacherDashboardActivity: TeacherDashboardActivity? = null,
    onEbookDownloadDone: () -> Unit = {},
    onPermissionGranted: Signal<Int>? = null
) {
    // The state is read from storage only on first composition, because remember has no key. If a
    // different bookId arrives later, only the effects at 85 and 111 can bring the state back in
    // line.
    val (ebookState, setEbookState) = remember {
        mutableStateOf(
            getEbookDownloadState(ebookDetail?.bookId)
        )
    }
    // This effect also runs on first composition. The stored state is re-read only while the
    // component sits in the pop-up list, and again whenever isPopUpList turns true.
    LaunchedEffect(isPopUpList) {
        if (isPopUpList) {
            setEbookState(getEbookDownloadState(ebookDetail?.bookId))
        }
    }
    // Holds a drawable id. The value -1 means no icon has been chosen yet, and the drawing block
    // at 291 shows nothing until the value is positive.
    val (downloadIcon, setDownloadIcon) = remember {
        mutableStateOf(-1)
    }
    // Holds a percentage from 0 to 100. It is passed to trackEbookDownloadProgress as the mutable
    // state object rather than as a number, so the tracker can update it directly.
    val downloadProgress = remember {
        mutableStateOf(0)
    }
    val (showProgressDialog, setShowProgressDialog) = remember {
        mutableStateOf(false)
    }
    val (isErrorDialogOpen, setIsErrorDialogOpen) = remember {
        mutableStateOf(false)
    }
    // The first and second strings become the first two arguments of MstDownloadErrorDialog.
    val (toastMsg, setToastMsg) = remember {
        mutableStateOf(Pair("", ""))
    }
    // Whatever Int the signal delivers is used as the icon's drawable id, without going through
    // the state-to-icon table at 123.
    onPermissionGranted?.connect {
        setDownloadIcon(it)
    }
    val (deleteAddonPackage, setDeleteAddonPackage) = remember {
        mutableStateOf(false)
    }
    // If the pending download list has an entry for this book (the last match is used), the state
    // is forced to DOWNLOADING. This starts the tracking effect even when the stored state says
    // otherwise. A null or empty bookId is skipped.
    LaunchedEffect(ebookDetail?.bookId) {
        if (ebookDetail?.bookId.isNotNullOrEmpty()) {
            getEbookDownloadList()?.lastOrNull { it.ebookId == ebookDetail?.bookId }
                .let { downloadEbookData ->
                    if (downloadEbookData.isNotEmpty()) {
                        setEbookState(EbookDownloaderState.DOWNLOADING)
                    }
                }
        }
    }
    LaunchedEffect(ebookState) {
        CoroutineScope(Dispatchers.Main).launch {
            // Worked cases: DOWNLOADED with showDividerLine shows the trash icon, and without it
            // the completion mark. INITIAL shows retry only when both showDividerLine and
            // isPopUpList are true. A null state, or any state not listed, falls to the cancel
            // icon.
            val icon = when (ebookState) {
                EbookDownloaderState.INITIAL -> if (showDividerLine && isPopUpList) R.drawable.ic_retry else R.drawable.ic_download
                EbookDownloaderState.FAILED -> R.drawable.ic_retry
                EbookDownloaderState.DOWNLOADING -> R.drawable.ic_download_pause
                EbookDownloaderState.DOWNLOADED -> if (showDividerLine) R.drawable.ic_trash else R.drawable.ic_download_completion
                EbookDownloaderState.QUEUED -> R.drawable.ic_pause
                else -> R.drawable.ic_ebook_cancel
            }
            setDownloadIcon(icon)
            // Going back to INITIAL reports completion to the caller and sets progress to 0.
            // Because the ring is drawn only for progress above 0, a later download does not start
            // with the old value showing.
            if (ebookState == EbookDownloaderState.INITIAL) {
                onEbookDownloadDone()
                downloadProgress.value = 0
            }
        }
        if (ebookState == EbookDownloaderState.DOWNLOADED) {
            // Download services are only stopped once no ebook download is pending
            if (getEbookDownloadList()?.isEmpty() == true) {
                context?.let { ApiUtils.stopService(it, EbookZipExtractionService::class.java) }
                context?.let { ApiUtils.stopService(it, EbookHtmlDownloadService::class.java) }
                context?.let { ApiUtils.stopService(it, EbookAssetService::class.java) }
            }
            // The notification id is the downloadId of the first entry in all downloads that
            // matches this book. If no entry matches, 0 is passed to cancel.
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(
                getAllEbookDownloads()?.firstOrNull { it.ebookId == ebookDetail?.bookId }
                    ?.downloadId ?: 0
            )
            setShowProgressDialog(false)
        }
    }
    // Each pair the signal delivers opens the error dialog with that title and message.
    isEbookDeletedSignal.connect {
        setToastMsg(it)
        setIsErrorDialogOpen(true)
    }
    if (isErrorDialogOpen) {
        MstDownloadErrorDialog(
            toastMsg.first,
            toastMsg.second,
            context.getLocalizedString(R.string.okay_, null),
            {
                // Pressing OK reports a null error to the caller before closing the dialog.
                onError(null)
                setIsErrorDialogOpen(false)
            }
        )
    }
    if (showProgressDialog) {
        // The dialog needs a pending entry for this book with a downloadId, and a context. Its
        // progress is read once per composition from EbookAssetDownloadHelper; a missing
        // downloadId reads as 0.
        val getIndividualEbookData =
            getEbookDownloadList()?.lastOrNull { it.ebookId == ebookDetail?.bookId }
        getIndividualEbookData?.downloadId.let { downloadEbookData ->
            if (downloadEbookData.isNotEmpty() && context.isNotEmpty()) {
                MstDownloadProgressDialog(
                    context,
                    EbookAssetDownloadHelper().getProgress(
                        getIndividualEbookData?.downloadId ?: 0,
                        null
                    ),
                    ebookDetail?.bookName.orEmpty(),
                    {
                        // Dismiss only: the download keeps running.
                        setShowProgressDialog(false)
                    },
                    {
                        // The cancel path. In the divider layout the dialog closes at once;
                        // otherwise it stays open until one of the three results below arrives.
                        // Setting deleteAddonPackage restarts the tracking effect at 220 with the
                        // new flag.
                        if (showDividerLine) {
                            setShowProgressDialog(false)
                        }
                        setDeleteAddonPackage(true)
                        // The services are stopped only if no download is pending. This check runs
                        // before cancelEbookDownload, so the entry being cancelled still counts.
                        if (getEbookDownloadList()?.isEmpty() == true) {
                            context?.let { ApiUtils.stopService(it, EbookZipExtractionService::class.java) }
                            context?.let { ApiUtils.stopService(it, EbookHtmlDownloadService::class.java) }
                            context?.let { ApiUtils.stopService(it, EbookAssetService::class.java) }
                        }
                        cancelEbookDownload(
                            context,
                            ebookDetail?.bookId,
                            ebookDetail?.packageId,
                            downloadEbookData!!,
                            {
                                // A successful cancel puts the button back in its start state and
                                // reloads through getEbook.
                                setEbookState(EbookDownloaderState.INITIAL)
                                setShowProgressDialog(false)
                                getEbook()
                            },
                            { message: String? ->
                                setShowProgressDialog(false)
                                onError(message)
                            },
                            {
                                setShowProgressDialog(false)
                                onNetworkError()
                            }
                        )
                    }
                )
            }
        }
    }
    // Read here during composition, because the effect body below cannot read composition locals.
    val lifecycleOwner = LocalLifecycleOwner.current
    // This effect restarts on every state change and when cancel is tapped. The tracker receives
    // the current job and returns the one to keep, so each ON_RESUME replaces the previous tracker.
    LaunchedEffect(ebookState, deleteAddonPackage) {
        // The job starts as a bare placeholder that is handed to the first tracker call; each
        // tracker call returns the job that replaces it. The observer is kept so the finally block
        // can remove it.
        var job: Job? = Job()
        var observer: LifecycleEventObserver? = null
        // Runs on every restart, so the caller's spinner, turned on by a tap, goes off once the
        // state settles.
        toggleProgress(false)
        if (ebookState == EbookDownloaderState.DOWNLOADING || ebookState == EbookDownloaderState.QUEUED) {
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.coroutineScope.launch {
                // Lifecycle.addObserver sends the observer events up to the current state. If the
                // screen is already resumed, ON_RESUME arrives at once and tracking starts without
                // waiting.
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            job = trackEbookDownloadProgress(
                                context,
                                ebookDetail?.bookId,
                                downloadProgress,
                                deleteAddonPackage,
                                setDeleteAddonPackage,
                                setEbookState,
                                job
                            ) {
                                // The tracker's completion callback. The job is cancelled only if
                                // storage already reports DOWNLOADED. Setting DOWNLOADED then
                                // restarts this effect, which falls into the else branch.
                                if (getEbookDownloadState(ebookDetail?.bookId) == EbookDownloaderState.DOWNLOADED) {
                                    job?.cancel()
                                }
                                deleteEbookPackage()
                                setEbookState(EbookDownloaderState.DOWNLOADED)
                            }
                        } else if (event == Lifecycle.Event.ON_PAUSE) {
                            // Tracking stops while the screen is paused and starts again on the
                            // next ON_RESUME, with the old job passed back in.
                            job?.cancel()
                        }
                    }
                }.also { observer = it })
            }
            try {
                // Keeps the effect open until a key changes or the component leaves composition.
                // The finally block then removes the observer and cancels the job, so no tracker
                // outlives this effect.
                awaitCancellation()
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
                job?.cancel()
            }
        } else {
            job?.cancel()
        }
    }
    Box(
        modifier = Modifier
            .alpha(if (hideDownloadIcon) 0f else 1f)
            .padding(dimensionResource(R.dimen.padding))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                if (hideDownloadIcon.not()) {
                    interactWithDownloadButton(
                        context = context,
                        ebookDetail = ebookDetail,
                        toggleProgress = toggleProgress,
                        setShowProgressDialog = setShowProgressDialog,
                        setEbookState = setEbookState,
                        onError = onError,
                        onNetworkError = onNetworkError,
                        getEbook = getEbook,
                        setToastMsg = setToastMsg,
                        setIsErrorDialogOpen = setIsErrorDialogOpen,
                        confirmDelete = { confirmDelete(false) },
                        handleDownloadClick = { handleDownloadClick(false) },
                        dashboardActivity = dashboardActivity,
                        teacherDashboardActivity = teacherDashboardActivity
                    )
                }
            }
    ) {
        val iconSize = dimensionResource(R.dimen.padding2025)
        val progressSize = dimensionResource(R.dimen.padding305)
        if (downloadIcon > 0) {
            Box(contentAlignment = Alignment.CenterStart) {
                // Example: a progress of 37 draws a ring filled to 0.37. The icon below is made
                // shorter while the book is downloading.
                if (ebookState == EbookDownloaderState.DOWNLOADING && downloadProgress.value > 0) {
                    CircularProgressIndicator(
                        progress = (downloadProgress.value.toDouble() / 100.0).toFloat(),
                        modifier = Modifier.size(progressSize),
                        strokeWidth = dimensionResource(R.dimen.padding05),
                        color = colorResource(R.color.success)
                    )
                }
                Image(
                    painter = painterResource(downloadIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .width(iconSize)
                        .height(
                            if (ebookState == EbookDownloaderState.DOWNLOADING) dimensionResource(R.dimen.padding) else iconSize
                        )
                )
            }
        }
    }
}

/**
 * Turns handleEbookDownload's positional callbacks into calls on the component's state setters,
 * toasts and the caller's callbacks. It is called only when the button is tapped.
 */
private fun interactWithDownloadButton(
    context: Context?,
    ebookDetail: EbookDetailPojo?,
    toggleProgress: (Boolean) -> Unit,
    setShowProgressDialog: (Boolean) -> Unit,
    setEbookState: (EbookDownloaderState?) -> Unit,
    onError: (String?) -> Unit,
    onNetworkError: () -> Unit,
    getEbook: () -> Unit,
    setToastMsg: (Pair<String, String>) -> Unit,
    setIsErrorDialogOpen: (Boolean) -> Unit,
    confirmDelete: () -> Signal<Boolean>,
    handleDownloadClick: () -> Signal<Boolean>,
    dashboardActivity: DashboardActivity?,
    teacherDashboardActivity: TeacherDashboardActivity?
) {
    handleEbookDownload(
        context,
        ebookDetail,
        { toggleProgress(true) },
        { message: String? ->
            setShowProgressDialog(false)
            // This error path takes the state from storage again instead of choosing one, so the
            // icon shows whatever state was stored.
            setEbookState(getEbookDownloadState(ebookDetail?.bookId))
            onError(message)
        },
        onNetworkError,
        { setEbookState(EbookDownloaderState.DOWNLOADING) },
        { message: String ->
            setShowProgressDialog(false)
            onError(message)
            // This error path always resets to INITIAL, which also clears progress through the
            // effect at 132.
            setEbookState(EbookDownloaderState.INITIAL)
        },
        { setShowProgressDialog(true) },
        confirmDelete,
        handleDownloadClick,
        {
            // The state goes back to INITIAL straight away. The reload and the toast run later on
            // the main dispatcher.
            toggleProgress(false)
            // The reload and the toast are posted on the main dispatcher: the delete reports back
            // on a background thread, and the reload redraws the caller's views.
            CoroutineScope(Dispatchers.Main).launch {
                getEbook()
                UserInterfaceUtil.showToast(
                    context,
                    context.getLocalizedFormattedString(R.string.ebookDeleted, ebookDetail?.bookName),
                    true
                )
            }
            setEbookState(EbookDownloaderState.INITIAL)
        },
        {
            // The queued notice is only a toast; the state is not changed here.
            CoroutineScope(Dispatchers.Main).launch {
                UserInterfaceUtil.showToast(
                    context,
                    context.getLocalizedString(R.string.ebookQueueMessage, null),
                    true
                )
            }
        },
        { message: Pair<String, String> ->
            // A refused download never started: the download icon comes back.
            toggleProgress(false)
            // The pair fills the error dialog, whose OK button calls onError(null).
            setToastMsg(message)
            setIsErrorDialogOpen(true)
        },
        dashboardActivity,
        teacherDashboardActivity
    )
}
