/*
 * Runs downloads as an ExoPlayer foreground download service. On first request it builds one
 * DownloadManager, stores it in DemoUtil and reuses it afterwards. The manager gets its database
 * provider, cache and HTTP data source factory from DemoUtil and allows three downloads at once.
 * From API 21 on, a PlatformScheduler lets the system restart the service once requirements are
 * met again. The foreground notification names the downloads by joining the values of
 * DownloadResult.results.
 */
package com.ixrodor.ivy.helper

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.ixrodor.app.R
import com.ixrodor.ivy.FOREGROUND_NOTIFICATION_ID
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.ivy.JOB_ID

class IvyDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID) {
    fun getSettings() = IvyDownloadUtil.settingsHelper

    public override fun getDownloadManager(): DownloadManager {
        // The manager is built once per process. Later calls, even from a new service instance,
        // return the same manager held in DemoUtil.
        if (DemoUtil.downloadManager == null) {
            Log.d(IvyDownloadService::class.java.simpleName, "Download manager null")
            DemoUtil.downloadManager = DownloadManager(
                IvyApplication.appContext!!,
                DemoUtil.getDatabaseProvider(),
                DemoUtil.getCache(),
                DemoUtil.getHttpDataSourceFactory(),
                Runnable::run
            )
            // 16: only download while device storage is not low
            DemoUtil.downloadManager!!.setRequirements(Requirements(16))
            DemoUtil.downloadManager!!.setMaxParallelDownloads(3)
        }
        return DemoUtil.downloadManager!!
    }

    override fun getScheduler(): PlatformScheduler? {
        // Below API 21 no scheduler is returned, so the system cannot restart paused downloads
        // while the service is stopped.
        return if (Util.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        var currentDownloadTitle = ""
        val downloadTitleList: ArrayList<String> = ArrayList()
        var downloadOverview = ""
        // Builds a comma-joined string and a list from the same values. For example, values A and
        // B give "A,B," here.
        DownloadResult.results.forEach {
            currentDownloadTitle += it.value.toString() + ","
            downloadTitleList.add(it.value)
        }
        if (downloadTitleList.isNotEmpty()) downloadOverview = downloadTitleList.first()
        // Drops the trailing comma, so "A,B," becomes "A,B" and a single "A," becomes "A". When
        // the map is empty, the title text stays "".
        if (currentDownloadTitle.length > 1) {
            downloadOverview = currentDownloadTitle.substring(0, currentDownloadTitle.length - 1)
        }
        // The title comes from R.string.downloadingX with the joined names. The progress comes
        // from the downloads list and the unmet requirements.
        return DemoUtil.getDownloadNotificationHelper(
            IvyApplication.appContext!!
        ).buildProgressNotification(
            this,
            R.drawable.exo_notification_small_icon,
            null,
            getString(
                R.string.downloadingX,
                downloadOverview
            ),
            downloads,
            notMetRequirements
        )
    }
}
