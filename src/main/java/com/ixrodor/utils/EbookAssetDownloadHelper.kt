/*
 * Downloads an e-book's asset archive over OkHttp and mirrors its progress in a notification.
 * startDownload shows an indeterminate notification, marks the book as downloading and enqueues
 * the request. The response callback then streams the body into Assets.zip and records progress in
 * a DownloadTask, stored in the companion's shared downloadTasks map under the work id.
 * getProgress and cancelDownload read that map, so they see a task only from a successful response
 * until it finishes, fails or is cancelled; each access is synchronized because the callbacks run
 * on OkHttp's threads.
 */
package com.ixrodor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads the asset archive of an e-book and reports its progress in a notification.
 */
class EbookAssetDownloadHelper {

    companion object {
        /**
         * Holds DownloadTasks for running download operations.
         * Tasks are kept in a global map keyed by work id to allow externally cancelling a download.
         */
        val downloadTasks = HashMap<Int, DownloadTask>() // keyed by work id

        /** Request cancellation of a download (by work id) */
        fun cancelDownload(workId: Int) {
            // Cancelling the OkHttp call makes pending reads of the body fail. Removing the entry
            // means the copy loop's progress lookups find nothing. An id with no task is ignored.
            synchronized(downloadTasks) {
                downloadTasks[workId]?.let { task ->
                    task.call?.cancel()
                    downloadTasks.remove(workId)
                }
            }
        }
    }

    /**
     * Only startDownload sets the notification manager, so until then showNotification does
     * nothing and getProgress cannot post an update.
     */
    private val httpClient = OkHttpClient()
    private var notificationManager: NotificationManagerCompat? = null

    /** Useful for periodically checking progress.
     * @param workId id under which the download is tracked.
     * @return int (value from 0 to 100, 0 when no download is running for [workId])
     **/
    fun getProgress(workId: Int, context: Context?): Int {
        // Only the lookup is held under the lock. Before a response arrives, or after the task is
        // removed, this returns 0 and posts nothing.
        val dlTask = synchronized(downloadTasks) { downloadTasks[workId] }
        val progress = dlTask?.progress ?: 0
        if (isNotNull(context)) {
            if (isNotNull(dlTask?.notificationBuilder)) {
                // update the notification that tracks the progress of the download
                dlTask?.notificationBuilder?.setProgress(100, progress, false)
                showNotification(context!!, dlTask!!.notificationBuilder!!, dlTask.notificationId ?: 0)
            }
        }
        return progress
    }
    private fun showNotification(
        context: Context,
        builder: NotificationCompat.Builder,
        workId: Int
    ) {
        // Without POST_NOTIFICATIONS granted the update is dropped; the download itself carries
        // on.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager?.notify(workId, builder.build())
        }
    }

    /**
     * @param context the context of caller. i.e. this
     * @param ebookDetail Pojo of the e-book whose assets are downloaded.
     * @param fileUrl the direct url you should load from.
     * @param workId id under which the download task and its notification are tracked.
     * @param onComplete a callback triggered when the download finishes successfully.
     * @param onError a callback triggered when the download fails.
     * @param onNotificationReady a callback receiving the progress notification builder.
     */
    fun startDownload(
        context: Context?,
        ebookDetail: EbookDetailPojo?,
        fileUrl: String?,
        workId: Int?,
        onComplete: () -> Unit = {},
        onError: (msg: String?) -> Unit = {},
        onNotificationReady: (NotificationCompat.Builder) -> Unit = {}
    ) {
        // A null context or empty URL ends the call without invoking onError or showing a
        // notification.
        if (isNull(context) || fileUrl.isNullOrEmpty()) return
        // This Job is completed only after a successful save.
        val job = Job()
        val scope = CoroutineScope(context = Dispatchers.IO + job)
        scope.launch {
            notificationManager = NotificationManagerCompat.from(context!!)
            val request = Request.Builder()
                .url(fileUrl)
                .build()

            val bookName = ebookDetail?.bookName
            createEbookNotificationChannel(context)
            val downloadingText = context.getLocalizedString(R.string.downloading)

            val builder = buildDownloadNotification(
                context,
                "$downloadingText $bookName",
                "$downloadingText $bookName ${context.getLocalizedString(R.string.resources)}",
                R.drawable.ic_download,
                indeterminate = true
            )

            // The id falls back to 0 when no work id is given, matching the key used for the task
            // later.
            showNotification(context, builder, workId ?: 0)

            onNotificationReady(builder)

            updateEbookStatus(
                ebookId = ebookDetail?.bookId,
                downloadStatus = EbookDownloaderState.DOWNLOADING,
                downloadId = workId,
                currentDownloadPercentage = 0
            )

            // enqueue returns at once, so the coroutine ends here while the callbacks below run
            // later on OkHttp's own threads.
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).enqueue(
                    object : Callback {
                        // A maximum of 0 removes the progress bar, and auto-cancel lets a tap
                        // dismiss the failure. onError receives null, so the failure text appears
                        // only in the notification.
                        override fun onFailure(call: Call, e: IOException) {
                            val msg = context.getLocalizedFormattedString(
                                R.string.ebookDownloadFailed,
                                ebookDetail?.bookName
                            )
                            builder.setContentText(msg)
                            builder.setProgress(0, 0, false)
                            builder.setAutoCancel(true)
                            showNotification(context, builder, workId ?: 0)
                            workId?.let {
                                synchronized(downloadTasks) { downloadTasks.remove(it) }
                            }
                            onError(null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Non-2xx responses are closed and routed through onFailure. A 404
                            // builds an IOException "HTTP 404", but the user still sees only the
                            // generic failure text.
                            if (!response.isSuccessful) {
                                response.close()
                                onFailure(call, IOException("HTTP ${response.code}"))
                                return
                            }
                            val body = response.body
                            if (isNotNull(body)) {
                                val workIdValue = workId ?: 0
                                // The task is registered only here, with the call attached so that
                                // cancelDownload can stop this transfer.
                                val downloadTask = DownloadTask(builder, workIdValue)
                                downloadTask.call = call
                                synchronized(downloadTasks) { downloadTasks[workIdValue] = downloadTask }
                                val inputStream = body!!.byteStream()
                                val zipFile =
                                    getEbookDirectory(context, "${ebookDetail?.bookId}/Assets.zip")
                                val fileOutputStream = FileOutputStream(zipFile)
                                try {
                                    val buffer = ByteArray(8192)
                                    val contentLength = body.contentLength()
                                    var bytesCopied = 0L
                                    var bytesRead: Int
                                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                        fileOutputStream.write(buffer, 0, bytesRead)
                                        bytesCopied += bytesRead
                                        // The Long multiplication comes before the division, so
                                        // early chunks do not round down to 0. For example,
                                        // 500,000 of 2,000,000 bytes gives 100 * 500000 / 2000000
                                        // = 25. An unknown length of -1 keeps progress at 0.
                                        val progress = if (contentLength > 0) (100 * bytesCopied / contentLength).toInt() else 0
                                        // Looked up with workIdValue, so a null workId updates the
                                        // task stored under 0.
                                        synchronized(downloadTasks) { downloadTasks[workIdValue] }?.progress = progress
                                        builder.setProgress(100, progress, false)
                                        showNotification(context, builder, workIdValue)
                                    }
                                } finally {
                                    fileOutputStream.close()
                                    inputStream.close()
                                    response.close()
                                }
                                // On completion the bar is removed, the done text is shown and the
                                // task is unregistered, after which onComplete runs and the Job
                                // completes.
                                val completeMessage = context.getLocalizedFormattedString(
                                    R.string.ebookDownlaoded,
                                    ebookDetail?.bookName
                                )
                                builder.setContentText(completeMessage)
                                builder.setProgress(0, 0, false)
                                builder.setAutoCancel(true)
                                showNotification(context, builder, workIdValue)
                                synchronized(downloadTasks) { downloadTasks.remove(workIdValue) }
                                onComplete()
                                job.complete()
                            } else {
                                // A response without a body reports noPagesToDownload through
                                // onError. No task was registered and the notification is left as
                                // it was.
                                val msg = context.getLocalizedString(R.string.noPagesToDownload)
                                onError(msg)
                            }
                        }
                    }
                )
            }
        }
    }
}
