/*
 * Runs ebook archive extraction in the foreground. onCreate posts an in-progress notification with
 * id 2, and each start command passes its BOOK extra to handleEbookAsset.
 */
package com.ixrodor.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.buildDownloadNotification
import com.ixrodor.utils.createEbookNotificationChannel
import com.ixrodor.utils.handleEbookAsset

class EbookZipExtractionService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createEbookNotificationChannel(applicationContext)
        val notificationBuilder = buildDownloadNotification(
            applicationContext,
            getLocalizedString(applicationContext, R.string.downloadInProgress),
            getLocalizedString(applicationContext, R.string.downloadInProgressBody),
            R.drawable.ic_download_completion,
            false
        )

        // The id 2 keeps this notification separate from the one the HTML download service posts
        // under id 1.
        startForeground(2, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val bookId = intent?.extras?.getString("BOOK")
        // A missing BOOK extra is passed on as null. Because of START_NOT_STICKY, the service is
        // not restarted after it is killed.
        handleEbookAsset(applicationContext, bookId)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
    }
}
