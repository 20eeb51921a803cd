/*
 * Bundles one download's notification builder, optional notification id, progress counter and
 * OkHttp Call.
 */
package com.ixrodor.utils

import androidx.core.app.NotificationCompat
import okhttp3.Call

class DownloadTask(
    val notificationBuilder: NotificationCompat.Builder,
    val notificationId: Int?
) {
    var progress: Int = 0
    var call: Call? = null
}
