/*
 * Takes an ebook's download logs and decides whether and how to tear down the downloaded ebook. It
 * first looks for a log from this device and, if the logs belong only to other devices, reports a
 * conflict title and message pair instead. Otherwise it may drop the local log, then in a
 * coroutine on the given scope either clears the local download data directly or first asks the
 * server to delete the download log. Every path that reaches the database cleanup hands it the
 * same completion step: cancel the notification, cancel the matching active download, mark the
 * ebook FAILED and call callback.
 */
package com.ixrodor.utils

import android.app.NotificationManager
import android.content.Context
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything one removal needs; remote selects the server path, and notificationId is also
 * used as the id for finding the active download to cancel.
 */
private class RemoveEbookLogsCallback(
    private val removeLocalLog: Boolean,
    private val ebookId: String,
    private val scope: CoroutineScope,
    private val onConflict: (Pair<String, String>) -> Unit,
    private val context: Context?,
    private val ebookTitle: String,
    private val remote: Boolean,
    private val downloadId: Int?,
    private val deviceId: String?,
    private val onError: (String?) -> Unit,
    private val notificationId: Int,
    private val callback: () -> Unit
) : (MutableList<EbookDownloadLogPojo>) -> Unit {
    /**
     * An empty list skips the device check, so removal goes ahead when no log exists at all.
     */
    override fun invoke(localLogs: MutableList<EbookDownloadLogPojo>) {
        if (localLogs.isNotEmpty()) {
            // Compares each log's device id with this device's id from getDeviceId(context); the
            // first match wins.
            val currentDeviceLog = localLogs.firstOrNull { it.getDeviceId() == getDeviceId(context) }
            // Only the device holding the download log may remove it
            if (currentDeviceLog == null || !isNotNull(currentDeviceLog)) {
                // The message names the device of the last log in the list: with logs from devices
                // A then B and this device being C, it names B.
                onConflict(
                    getLocalizedString(context, R.string.ebookDeletePrimaryDeviceTitle, null) to
                        getLocalizedFormattedString(
                            context,
                            R.string.ebookDeletePrimaryDevice,
                            ebookTitle,
                            localLogs.lastOrNull()?.getDeviceName()
                        )
                )
                // Returning here leaves the local log and all download data untouched, and
                // callback never runs.
                return
            }
        }

        // This runs before the coroutine starts, so the local log is already gone even if the
        // later server call fails.
        if (removeLocalLog) {
            EbookViewingUtil.removeLocalDownloadLog(
                ebookId = ebookId
            )
        }

        scope.launch {
            // Local-only removal skips the server call and goes straight to clearing the ebook's
            // directory and database data.
            if (!remote) {
                // The completion step cancels the last in-progress download whose id equals
                // notificationId, so the transfer is cancelled only when the notification id and
                // the download id coincide; it then records FAILED with isDownloadStarted true
                // before calling callback.
                removeEbookDownloadDataFromDatabase(
                    downloadFolder = getEbookDirectory(context, ebookId),
                    ebookId = ebookId,
                    callback = {
                        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                            ?.cancel(notificationId)

                        getDownloadingItems()?.lastOrNull { it.getDownloadId() == notificationId }?.let {
                            EbookAssetDownloadHelper().cancelDownload(it.getDownloadId())
                        }
                        updateEbookStatusWithDefaults(
                            ebookId = ebookId,
                            downloadState = EbookDownloaderState.FAILED,
                            isDownloadStarted = true
                        )
                        callback()
                    },
                    onError = onError,
                    scope = scope
                )
                // Stops execution from falling through to the server deletion below.
                return@launch
            }

            // When isNull(deviceId) holds, this device's own id is sent instead.
            when (
                val response = EbookModel().deleteEbookDownloadLog(
                    ebookId = ebookId,
                    downloadId = downloadId.toString(),
                    deviceId = if (isNull(deviceId)) getDeviceId(context) else deviceId
                )
            ) {
                is Result.Success -> {
                    // On success the cleanup gets the caller's onError, so database failures still
                    // reach the caller.
                    removeEbookDownloadDataFromDatabase(
                        downloadFolder = getEbookDirectory(context, ebookId),
                        ebookId = ebookId,
                        callback = {
                            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                                ?.cancel(notificationId)
                            getDownloadingItems()?.lastOrNull {
                                it.getDownloadId() == notificationId
                            }?.let {
                                EbookAssetDownloadHelper().cancelDownload(it.getDownloadId())
                            }
                            updateEbookStatusWithDefaults(
                                ebookId = ebookId,
                                downloadState = EbookDownloaderState.FAILED,
                                isDownloadStarted = true
                            )
                            callback()
                        },
                        onError = onError,
                        scope = scope
                    )
                }

                is Result.Error -> {
                    // The server failure is reported first, yet the local cleanup below still
                    // runs.
                    onError(response.error.message)
                    // Here onError is a no-op, so the caller does not receive a second error after
                    // the server one.
                    removeEbookDownloadDataFromDatabase(
                        downloadFolder = getEbookDirectory(context, ebookId),
                        ebookId = ebookId,
                        callback = {
                            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                                ?.cancel(notificationId)
                            getDownloadingItems()?.lastOrNull {
                                it.getDownloadId() == notificationId
                            }?.let {
                                EbookAssetDownloadHelper().cancelDownload(it.getDownloadId())
                            }
                            updateEbookStatusWithDefaults(
                                ebookId = ebookId,
                                downloadState = EbookDownloaderState.FAILED,
                                isDownloadStarted = true
                            )
                            callback()
                        },
                        onError = {},
                        scope = scope
                    )
                }
            }
        }
    }
}
