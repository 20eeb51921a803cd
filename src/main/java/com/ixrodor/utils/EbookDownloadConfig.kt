/*
 * Runs ebook downloads from a single button: configureEbookDownload reads the book's stored status
 * and then starts, pauses, cancels or clears its download. The status of every book is kept in one
 * stored RealmList, which getEbookDownloadList reads and updateEbookStatus rewrites as a whole.
 * startEbookDownload saves the ebook detail, and then downloadEbookPages fetches the chapters and
 * passes pages and assets to background services. The callbacks built in startEbookDownload clean
 * up the list entry, the notification and activeDownloadCount for each outcome. Together,
 * activeDownloadCount and the DOWNLOADING entries stop a second download from starting while one
 * is running.
 */
package com.ixrodor.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.signal.Signal
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

// Number of ebook downloads that were started and have not reported an outcome yet
var activeDownloadCount = 0

/**
 * Removes the download's notification, using the same downloadId that startEbookDownload draws and
 * passes to the services. When context is null, the safe calls make this do nothing.
 */
fun cancelNotification(downloadId: Int, context: Context?) {
    (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(
        downloadId
    )
}

fun configureEbookDownload(
    context: Context?,
    ebookDetail: EbookDetailPojo?,
    showProgressLayout: () -> Unit = {},
    updateDownloadButtonStates: (String?) -> Unit,
    onNetworkError: () -> Unit,
    stopDownload: () -> Unit = {},
    showSnackbar: (String) -> Unit = {},
    pauseDownload: () -> Unit = {},
    cancelDownloadConfirmation: () -> Signal<Boolean> = { Signal() },
    downloadConfirmation: () -> Signal<Boolean> = { Signal() },
    deleteEbookList: () -> Unit = {},
    openPremiumPage: () -> Unit = {},
    showErrorDialog: (Pair<String, String>) -> Unit = {},
    dashboardActivity: DashboardActivity?,
    teacherDashboardActivity: TeacherDashboardActivity?
) {
    // Each call makes a new IO scope. startEbookDownload uses it for the database save and for
    // launching the page download.
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    // This is read before the when, so the INITIAL branch can tell an already downloaded book
    // apart from one that was never started.
    val ebookDownloaded = isEbookDownloaded(ebookDetail?.bookId)
    // The stored status string selects the action. A book with no entry counts as INITIAL, so the
    // first press always lands in the start branch.
    when (getDownloaderState(ebookDetail?.bookId)) {
        EbookDownloaderState.INITIAL -> {
            val allDownloadingList: List<EbookDownloadDataPojo>? = getDownloadingItems()
            // This allows only one download at a time. For example, with no DOWNLOADING entries,
            // this book not downloaded and a count of 0, the confirmation is shown. If another
            // book is DOWNLOADING, the size is 1 and the else branch runs instead.
            if ((allDownloadingList?.size ?: 0) < 1 && !ebookDownloaded && activeDownloadCount < 1) {
                // Start only after the user confirmed the download
                downloadConfirmation().connect { confirmed ->
                    if (confirmed) {
                        // Arguments are matched by position, so onNetworkError fills
                        // startEbookDownload's downloadPause parameter and is what runs on network
                        // failures and cancellations there.
                        startEbookDownload(
                            context,
                            ebookDetail,
                            coroutineScope,
                            showProgressLayout,
                            updateDownloadButtonStates,
                            onNetworkError,
                            stopDownload,
                            dashboardActivity,
                            teacherDashboardActivity,
                            showErrorDialog
                        )
                    }
                }
            } else {
                // When another download blocks this one, the premium page opens, unless this book
                // is itself already downloaded.
                if (!ebookDownloaded)
                    openPremiumPage()
            }
        }

        // A paused download is removed only after the user confirms the cancel dialog.
        EbookDownloaderState.PAUSED -> {
            cancelDownloadConfirmation().connect { confirmed ->
                if (confirmed) {
                    // The progress layout is shown while the removal runs, and onSuccess or
                    // onError then replaces it.
                    showProgressLayout()
                    // notifyServer is true here, unlike the fallback branch, and isDownloading
                    // marks the entry as mid-download. downloadId 0 is passed because the random
                    // id from startEbookDownload is not kept in this scope.
                    removeEbookFromDownloads(
                        context,
                        ebookDetail?.bookId,
                        ebookDetail?.aPolloSubjectId,
                        notifyServer = true,
                        onSuccess = {
                            deleteEbookList()
                        },
                        onError = { errorMessage ->
                            updateDownloadButtonStates.invoke(errorMessage)
                        },
                        onNetworkError = onNetworkError,
                        isDownloading = true,
                        downloadId = 0
                    )
                }
            }
        }

        // A press during a running download only pauses it. The caller's pauseDownload decides
        // how.
        EbookDownloaderState.DOWNLOADING -> {
            pauseDownload()
        }

        // A finished book needs no action from the download button.
        EbookDownloaderState.DOWNLOADED -> {
        }

        else -> {
            // QUEUED, FAILED, LOADING and RETRY all end here. The entry is removed locally without
            // telling the server, and the book goes back to its initial state.
            removeEbookFromDownloads(
                context,
                ebookDetail?.bookId,
                ebookDetail?.aPolloSubjectId,
                notifyServer = false,
                onSuccess = {
                    deleteEbookList()
                },
                onError = { errorMessage ->
                    updateDownloadButtonStates.invoke(errorMessage)
                },
                onNetworkError = onNetworkError,
                downloadId = 0
            )
        }
    }
}

/**
 * Reads the ebooks list of the first stored EbookDownloadPojo record. It returns null when the
 * query or that record is missing, and every reader below treats null as "no downloads".
 */
fun getEbookDownloadList(): RealmList<EbookDownloadDataPojo>? {
    return ApiUtils.createQuery(
        EbookDownloadDataPojo::class.java,
        EbookDownloadPojo::class
    )?.findFirst()?.ebooks
}

/**
 * Returns null only when there is no stored list. Otherwise it returns a copied ArrayList of the
 * DOWNLOADING entries, which may be empty.
 */
fun getDownloadingItems(): ArrayList<EbookDownloadDataPojo>? {
    val list = getEbookDownloadList()?.filter { it.downloadStatus == EbookDownloaderState.DOWNLOADING.name }
    return list?.let { ArrayList(it) }
}

fun getDownloaderState(ebookId: String?): EbookDownloaderState {
    // Entries whose id fails isNotNullOrEmpty are skipped. The first match with the given id
    // supplies the status string, and a missing match gives INITIAL.
    val downloadedStatus = getEbookDownloadList()
        ?.filter { isNotNullOrEmpty(it.ebookId) }
        ?.find { it.ebookId == ebookId }
        ?.downloadStatus ?: EbookDownloaderState.INITIAL.name

    // Converts the stored enum name back to the enum. For example, "PAUSED" gives PAUSED.
    return when (downloadedStatus) {
        EbookDownloaderState.QUEUED.name -> {
            EbookDownloaderState.QUEUED
        }

        EbookDownloaderState.DOWNLOADING.name -> {
            EbookDownloaderState.DOWNLOADING
        }

        EbookDownloaderState.PAUSED.name -> {
            EbookDownloaderState.PAUSED
        }

        EbookDownloaderState.DOWNLOADED.name -> {
            EbookDownloaderState.DOWNLOADED
        }

        EbookDownloaderState.FAILED.name -> {
            EbookDownloaderState.FAILED
        }

        EbookDownloaderState.LOADING.name -> {
            EbookDownloaderState.LOADING
        }

        EbookDownloaderState.INITIAL.name -> {
            EbookDownloaderState.INITIAL
        }

        else -> {
            // Any string that matches none of the names above, such as a name the branches do not
            // list, is reported as RETRY.
            EbookDownloaderState.RETRY
        }
    }
}

fun getDownloadedEbookIds(): ArrayList<String?>? {
    // Keeps only entries that are DOWNLOADED and also have failedZipExtraction set to true.
    val downloadedEbookIds = getEbookDownloadList()
        ?.filter { EbookDownloaderState.DOWNLOADED.name == it.downloadStatus && it.failedZipExtraction }
    // Ids are taken as stored, so a null ebookId passes through into the result list.
    return downloadedEbookIds?.let { list -> ArrayList(list.map { it.ebookId }) }
}

fun isEbookDownloaded(ebookId: String?): Boolean {
    // The result is true only for an entry with this id whose status is DOWNLOADED and that passes
    // isNotNullOrEmpty. A missing list or a missing entry gives false.
    return getEbookDownloadList()
        ?.find { it.ebookId == ebookId && it.downloadStatus == EbookDownloaderState.DOWNLOADED.name }
        ?.let { isNotNullOrEmpty(it) } ?: false
}

fun isEbookPreviouslyDownloaded(
    ebookId: String,
    onSuccess: (previouslyDownloaded: Boolean) -> Unit
) {
    // onSuccess runs exactly once per path. It gets true when a download log has a matching
    // eBookId, and false when none matches or the request fails.
    EbookViewingUtil.getPreviouslyDownloadedEbooks(
        null,
        true,
        false,
        { downloadLogs ->
            onSuccess.invoke(downloadLogs.find { it.eBookId == ebookId }?.let { isNotNullOrEmpty(it) } ?: false)
        },
        { onSuccess.invoke(false) }
    )
}

fun startEbookDownload(
    context: Context?,
    ebookDetail: EbookDetailPojo?,
    coroutineScope: CoroutineScope,
    showProgressLayout: () -> Unit,
    updateDownloadButtonStates: (String?) -> Unit,
    downloadPause: () -> Unit,
    stopDownload: () -> Unit,
    dashboardActivity: DashboardActivity?,
    teacherDashboardActivity: TeacherDashboardActivity?,
    showErrorDialog: (Pair<String, String>) -> Unit
) {
    // A random id, for example 4821, is shared by the notification, the two services and every
    // cancelNotification call for this download.
    val downloadId = (0..999999).random()
    // The progress layout is shown before the asynchronous save, so the button reacts at once.
    showProgressLayout()
    // The counter rises before the save so that configureEbookDownload already refuses another
    // start. Each outcome callback (paused, canceled, completed, error, or save failure) lowers it
    // exactly once.
    activeDownloadCount++
    saveEbookDetailInDatabase(
        ebookDetail,
        onSuccess = {
            val ebookId = ebookDetail?.bookId
            val aPolloSubjectId = ebookDetail?.aPolloSubjectId.toString()
            val onDownloadPausedError: (String?) -> Unit = {
                activeDownloadCount--
                removeEbookFromDownloads(
                    context,
                    ebookDetail?.bookId,
                    ebookDetail?.aPolloSubjectId,
                    notifyServer = false,
                    onSuccess = {
                        cancelNotification(
                            downloadId,
                            context
                        )
                        updateDownloadButtonStates.invoke(it)
                    },
                    onError = {
                        updateDownloadButtonStates.invoke(it)
                    },
                    onNetworkError = {
                        downloadPause.invoke()
                    },
                    downloadId = downloadId
                )
            }
            val onDownloadCanceledError: () -> Unit = {
                activeDownloadCount--
                cancelNotification(
                    downloadId,
                    context
                )
                downloadPause.invoke()
                updateEbookStatus(
                    ebookDetail?.bookId,
                    downloadStatus = EbookDownloaderState.FAILED,
                    closeIt = true
                )
            }
            val onDownloadCompleted: () -> Unit = {
                activeDownloadCount--
                stopDownload.invoke()
                if (dashboardActivity.isNotNull()) {
                    // The dashboard activity takes precedence. The teacher dashboard is signalled
                    // only when no dashboard activity is given, and only the thumbnail URL is
                    // sent.
                    dashboardActivity?.signal?.emit(listOf(ebookDetail?.thumbnailUrl.toString()))
                } else if (teacherDashboardActivity.isNotNull()) {
                    // onDownloadCompleted is called as soon as EbookAssetService has been started,
                    // so the count drops before the asset download itself finishes.
                    teacherDashboardActivity?.signal?.emit(listOf(ebookDetail?.thumbnailUrl.toString()))
                }
            }
            val onDownloadError: (String) -> Unit = {
                activeDownloadCount--
                removeEbookFromDownloads(
                    context,
                    ebookDetail?.bookId,
                    ebookDetail?.aPolloSubjectId,
                    notifyServer = true,
                    onSuccess = {
                        cancelNotification(
                            downloadId,
                            context
                        )
                        updateDownloadButtonStates.invoke(null)
                        showErrorDialog(
                            Pair(
                                context.getLocalizedString(R.string.noContentToDownload), it
                            )
                        )
                    },
                    onError = {
                        updateDownloadButtonStates.invoke(null)
                        cancelNotification(
                            downloadId,
                            context
                        )
                        showErrorDialog(
                            Pair(
                                context.getLocalizedString(R.string.noContentToDownload),
                                context.getLocalizedString(R.string.noPagesToDownload)
                            )
                        )
                    },
                    onNetworkError = {
                        downloadPause.invoke()
                    },
                    downloadId = downloadId
                )
            }
            val showSnackbar: (List<String>) -> Unit = {
                if (dashboardActivity != null && dashboardActivity.isNotNull())
                    dashboardActivity.signal?.emit(it)
                else if (teacherDashboardActivity != null && teacherDashboardActivity.isNotNull())
                    teacherDashboardActivity.signal?.emit(it)
            }
            val ebookDirectory = getEbookDirectory(context, ebookId)
            if (!ebookDirectory.exists()) ebookDirectory.mkdirs()
            coroutineScope.launch {
                // Runs on the IO scope from configureEbookDownload after the ebook folder exists.
                // A pages-callback failure removes the book locally. A request failure leaves the
                // entry removed through closeIt, not stored as FAILED. A no-pages error removes it
                // with a server notice and shows a dialog.
                downloadEbookPages(
                    context,
                    ebookId,
                    aPolloSubjectId,
                    ebookDirectory,
                    showSnackbar,
                    showErrorDialog,
                    onDownloadPausedError,
                    onDownloadCanceledError,
                    onDownloadError,
                    downloadId,
                    onDownloadCompleted
                )
            }
        },
        onError = { message ->
            activeDownloadCount--
            removeEbookFromDownloads(
                context,
                ebookDetail?.bookId,
                ebookDetail?.aPolloSubjectId,
                notifyServer = false,
                onSuccess = {
                    // Stop the background services once no download is running anymore
                    if (getDownloadingItems()?.isEmpty() == true) {
                        // Both services are stopped only when no other book is still DOWNLOADING,
                        // so a running download keeps its services.
                        context?.let { ApiUtils.stopServiceOf(it, EbookZipExtractionService::class.java) }
                        // The stop calls go through ApiUtils.stopServiceOf with the current
                        // context, and they are skipped when context is null.
                        context?.let { ApiUtils.stopServiceOf(it, EbookHtmlDownloadService::class.java) }
                    }
                    updateDownloadButtonStates.invoke(message)
                },
                onError = {
                    updateDownloadButtonStates.invoke(it)
                },
                onNetworkError = {
                    downloadPause.invoke()
                },
                downloadId = downloadId
            )
        },
        coroutineScope = coroutineScope,
        duplicate = false,
    )
}

/**
 * Fetches and stores the ebook's chapters for this device, then hands their pages to
 * EbookHtmlDownloadService and the asset archive to EbookAssetService under downloadId. Each
 * chapter's thumbnails go to showSnackbar; a book without pages ends in onDownloadError, a failed
 * page in onDownloadPausedError and a failed request in onDownloadCanceledError.
 */
fun downloadEbookPages(
    context: Context?,
    ebookId: String?,
    aPolloSubjectId: String?,
    ebookDirectory: File,
    showSnackbar: (List<String>) -> Unit,
    showErrorDialog: (Pair<String, String>) -> Unit,
    onDownloadPausedError: (String?) -> Unit,
    onDownloadCanceledError: () -> Unit,
    onDownloadError: (String) -> Unit,
    downloadId: Int,
    onDownloadCompleted: () -> Unit
) {
    // A separate IO scope is used for the chapter request, independent of the scope that launched
    // this function.
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    // The book is marked DOWNLOADING with its notification id before the request, so
    // getDownloadingItems counts it once the write lands.
    updateEbookStatus(ebookId, EbookDownloaderState.DOWNLOADING, downloadId)
    // refresh and showAlert are both true, and the request is keyed to this device's id from
    // getDeviceId.
    getEbookDownloadDetails(
        context, ebookId, aPolloSubjectId, getDeviceId(context), coroutineScope,
        refresh = true,
        showAlert = true,
        onSuccess = { chapters ->
            @Suppress("UNCHECKED_CAST")
            EbookChaptersHandler(
                onTitle = { assetUrl ->
                    Intent(context, EbookAssetService::class.java).apply {
                        // The extras carry the book id, the asset URL and the notification id.
                        // This lets the asset service report on the same notification that
                        // cancelNotification later clears.
                        putExtra("BOOK", ebookId)
                        putExtra("URL", assetUrl)
                        // NOTIFICATION must be the same downloadId, or cancelNotification would
                        // leave the service's notification in place.
                        putExtra("NOTIFICATION", downloadId)
                    }.also { intent ->
                        context?.let {
                            // A foreground service start is used so the asset download can keep
                            // running while the app is in the background.
                            ContextCompat.startForegroundService(it, intent)
                            // Completion is reported only when context is non-null. With a null
                            // context, neither the service starts nor the count drops here.
                            onDownloadCompleted()
                        }
                    }
                },
                onPageIds = showSnackbar,
                onFailure = { onDownloadError(it.second) },
                context = context,
                onComplete = {},
                bookId = ebookId.toString(),
                onSuccess = onDownloadPausedError
            ).invoke(Pair(chapters as List<EbookChapterPojo>, false))
        },
        onFailure = { onDownloadCanceledError() },
        noCache = onDownloadCanceledError,
        onLocalError = {
            // A refused download leaves the list and the count as if it never started.
            activeDownloadCount--
            updateEbookStatus(ebookId, EbookDownloaderState.INITIAL, closeIt = true)
            showErrorDialog(Pair(context.getLocalizedString(R.string.noContentToDownload), it))
        }
    )
}

// Status list writes run one after another, in the order they were started
private val ebookStatusWriteDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

/**
 * Rebuilds the whole status list. For example, with [A:DOWNLOADED, B:DOWNLOADING],
 * updateEbookStatus(B, PAUSED) gives [A:DOWNLOADED, B:PAUSED] with downloadId 0 and percentage 0.
 * With closeIt set, it gives just [A].
 */
fun updateEbookStatus(
    ebookId: String?,
    downloadStatus: EbookDownloaderState,
    downloadId: Int? = null,
    currentDownloadPercentage: Int = 0,
    closeIt: Boolean = false,
    failedZipExtraction: Boolean = false
) {
    // A new list is filled with fresh copies instead of changing the stored entries in place.
    val ebookDownloadList = realmListOf<EbookDownloadDataPojo>()
    // distinctBy keeps only the first entry per id, so duplicates are removed on every write.
    getEbookDownloadList()?.distinctBy { it.ebookId }
        ?.map {
            // The entry being updated is left out here and appended again below, so it always
            // moves to the end of the list.
            if (it.ebookId != ebookId)
                // Entries with a null id are dropped during the rebuild.
                if (it.ebookId.isNotNull()) {
                    ebookDownloadList.add(EbookDownloadDataPojo().apply {
                        this.ebookId = it.ebookId
                        this.downloadStatus = it.downloadStatus
                        this.downloadId = it.downloadId
                        this.currentDownloadPercentage = it.currentDownloadPercentage
                        this.failedZipExtraction = it.failedZipExtraction
                    })
                }
        }
    // closeIt removes the book entirely. downloadStatus is then ignored, so a FAILED passed with
    // closeIt leaves no entry at all.
    if (!closeIt) {
        val ebookDownload = EbookDownloadDataPojo().apply {
            this.ebookId = ebookId
            this.downloadStatus = downloadStatus.name
            // Omitted values are reset rather than kept. A null downloadId becomes 0, and the
            // percentage defaults to 0.
            this.downloadId = downloadId ?: 0
            this.currentDownloadPercentage = currentDownloadPercentage
            this.failedZipExtraction = failedZipExtraction
        }
        ebookDownloadList.add(ebookDownload)
    }
    // The write runs later on a background coroutine, in call order, so a getEbookDownloadList
    // call made right after this function returns may still see the old list.
    CoroutineScope(ebookStatusWriteDispatcher).launch {
        // The rebuilt list is stored as the ebooks of a new EbookDownloadPojo, which
        // getEbookDownloadList reads back with findFirst.
        ApiUtils.createQuery(EbookDownloadDataPojo::class.java, EbookDownloadPojo::class)
            ?.insertSingle(EbookDownloadPojo().apply {
                ebooks = ebookDownloadList
            }, true)
    }
}
