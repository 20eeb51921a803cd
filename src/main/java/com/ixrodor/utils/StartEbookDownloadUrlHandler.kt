/*
 * Starts an asset download for a URL. It opens a connection only to read the reported content
 * length. With a positive length it starts EbookAssetService in the foreground, passing the book
 * id, URL and notification id. Otherwise it reports failure through invokeAssetDownloadFailed.
 */
package com.ixrodor.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixrodor.services.EbookAssetService
import java.net.HttpURLConnection
import java.net.URL

internal class StartEbookDownloadUrlHandler(
    private val context: Context?,
    private val id: String,
    private val notificationId: Int,
    private val title: String?,
    private val error: (String) -> Unit,
    private val alreadyDownloading: () -> Unit,
    private val exceedLimit: (String) -> Unit,
    private val downloadPathAvailable: () -> Unit
) :
    (String) -> Unit {
    override fun invoke(it: String) {
        val connection = URL(it).openConnection()
        val contentSize = connection.contentLength
        (connection as? HttpURLConnection)?.disconnect()
        // contentLength is -1 when the length is unknown, so a missing length is treated as a
        // failure, just like a zero size.
        if (contentSize > 0) {
            Intent(context, EbookAssetService::class.java).apply {
                putExtra("BOOK", id)
                putExtra("URL", it)
                putExtra("NOTIFICATION", notificationId)
            }.also { intent ->
                context?.let {
                    ContextCompat.startForegroundService(it, intent)
                    // Reported only when a context exists to start the service.
                    downloadPathAvailable.invoke()
                }
            }

        } else {
            context.invokeAssetDownloadFailed(
                id, title, notificationId,
                error, alreadyDownloading, exceedLimit
            )
        }
    }
}
