/*
 * Keeps a foreground notification up while it downloads an ebook's HTML pages on the IO
 * dispatcher. Each start command reads a serialized book id and page list. It hands them, together
 * with the book directory and a shared OkHttp disk cache, to DownloadAllPagesTask. The cache is
 * created on first use and closed when the service is destroyed.
 */
package com.ixrodor.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.utils.buildDownloadNotification
import com.ixrodor.utils.createEbookNotificationChannel
import com.ixrodor.utils.DownloadAllPagesTask
import com.ixrodor.utils.getEbookDirectory
import okhttp3.Cache
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EbookHtmlDownloadService : Service() {

    /**
     * One cache is shared by every start command, so concurrent downloads write to the same
     * http-cache directory.
     */
    private var cache: Cache? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createEbookNotificationChannel(applicationContext)
        val notificationBuilder = buildDownloadNotification(
            applicationContext,
            getLocalizedString(applicationContext, R.string.pleaseWait),
            getLocalizedString(applicationContext, R.string.downloadingExtraResources),
            R.drawable.ic_download_completion,
            false
        )
        // The notification id is fixed at 1, so every HTML download shares one foreground
        // notification.
        startForeground(1, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val pojo =
            intent?.extras?.getSerializableCompat<EbookHtmlDownloadServicePojo>(
                "BOOK",
                EbookHtmlDownloadServicePojo::class.java
            )

        // If the BOOK extra is missing, nothing is downloaded and the service stays in the
        // foreground.
        if (pojo.isNotNullAndNotEmpty()) {
            val bookId = pojo!!.bookId
            val htmlDirectory = getEbookDirectory(applicationContext, bookId)
            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes.
            val cacheSize = 10L * 1024L * 1024L // 10 MB
            val cache = this.cache
                ?: Cache(File(applicationContext?.cacheDir, "http-cache"), cacheSize).also { this.cache = it }
            // Each command gets its own Job, which is passed into the task as well. Tasks from
            // separate commands therefore do not share a parent.
            val job = Job()
            CoroutineScope(Dispatchers.IO + job).launch {
                DownloadAllPagesTask(bookId.toString(), cache, pojo.pages, htmlDirectory, applicationContext, job).run()
            }
        }

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is closed and cleared here. A later onCreate then builds a new cache instead
        // of reusing the closed one.
        cache?.close()
        cache = null
        stopSelf()
    }
}
