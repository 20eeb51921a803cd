/*
 * Runs the download of one ebook's asset archive for each start command, using the book id,
 * notification id and URL taken from intent extras. EbookAssetDownloadHelper drives the transfer
 * and calls back three times. When the notification is ready, the service enters the foreground.
 * On success it marks the book downloaded, clears the notification, starts zip extraction and
 * toasts the book name. On error it reports the failure. After a success or an error, the service
 * stops itself once no downloads remain.
 */
package com.ixrodor.services

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.utils.EbookAssetDownloadHelper
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.getDownloadingItems
import com.ixrodor.utils.invokeAssetDownloadFailed
import com.ixrodor.utils.removeEbookFromDownloads
import com.ixrodor.utils.startEbookZipExtraction
import com.ixrodor.utils.updateEbookStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EbookAssetService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // 💡 Request cleanup
        Runtime.getRuntime().gc()

        // 💡 Always destroy yourself!
        stopSelf()
    }

    /**
     * The detail looked up here is captured by the callbacks below. It is read before any download
     * status changes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val bookId = intent?.extras?.getString("BOOK")
        val notificationId = intent?.extras?.getInt("NOTIFICATION")
        val bookDownloadUrl = intent?.extras?.getString("URL")
        val currentDownloadingBookPojo = getEbookDetail(bookId)
        val downloadHelper = EbookAssetDownloadHelper()
        // A missing NOTIFICATION extra becomes 0 wherever an id is needed. Progress status is set
        // to 100 with a null download id, and the notification is cancelled before extraction
        // starts. The removal callback passed to invokeAssetDownloadFailed tells the server and
        // uses the same id. It names the book by its id and by aPolloSubjectId.
        downloadHelper.startDownload(
            context = applicationContext,
            ebookDetail = currentDownloadingBookPojo,
            fileUrl = bookDownloadUrl,
            workId = notificationId,
            onComplete = {
                updateEbookStatus(
                    ebookId = currentDownloadingBookPojo?.bookId,
                    downloadStatus = EbookDownloaderState.DOWNLOADED,
                    downloadId = null,
                    currentDownloadPercentage = 100,
                )

                val notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId ?: 0)
                startEbookZipExtraction(applicationContext, bookId)

                CoroutineScope(Dispatchers.Main).launch {
                    // The book details are fetched again on the main dispatcher, only to read the
                    // name for the success toast.
                    val pojo = getEbookDetail(bookId)
                    UserInterfaceUtil.showToast(
                        applicationContext,
                        applicationContext.getLocalizedFormattedString(
                            R.string.ebookDownlaoded, *arrayOf(pojo?.bookName)
                        ),
                        true
                    )
                }

                val downloadingItems = getDownloadingItems()
                if (downloadingItems != null && downloadingItems.isEmpty()) {
                    // The service stops only when the list is non-null and empty. A null list
                    // keeps it running, and so does any remaining item.
                    stopSelf()
                }
            },
            onError = { message ->
                invokeAssetDownloadFailed(
                    applicationContext,
                    bookId,
                    currentDownloadingBookPojo?.aPolloSubjectId.toString(),
                    notificationId ?: 0,
                    onError = {
                    removeEbookFromDownloads(
                        context = applicationContext,
                        ebookId = bookId,
                        ebookNumericId = currentDownloadingBookPojo?.aPolloSubjectId,
                        notifyServer = true,
                        downloadId = notificationId ?: 0
                    )
                })

                val downloadingItems = getDownloadingItems()
                if (downloadingItems != null && downloadingItems.isEmpty()) {
                    // The error path uses the same rule, so a failed book does not end other
                    // downloads still in the list.
                    stopSelf()
                }
            },
            onNotificationReady = { notificationBuilder ->
                val notification = notificationBuilder.build()
                startForeground(notificationId ?: 0, notification)
            }
        )

        // If the system kills the service, it is not restarted on its own; the downloads need a
        // new start command.
        return START_NOT_STICKY
    }
}
