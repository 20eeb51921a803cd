/*
 * Error handler for one ebook's download. It stops the zip extraction and HTML download services
 * when every tracked downloading item belongs to this ebook, then forwards the message to error.
 * Next it removes this ebook's download entry, using its latest downloadId or 0, and resets its
 * status to INITIAL.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.ApiUtils
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookZipExtractionService

internal class StartEbookDownloadErrorHandler(
    private val context: Context?,
    private val error: (String) -> Unit,
    private val id: String,
    private val title: String?
) : (String) -> Unit {
    override fun invoke(it: String) {
        downloadingItems?.apply {
            // all returns true on an empty list, so with no tracked items the services are still
            // stopped; a null list skips this block.
            if (map { it.ebookId }.all { it == id }) {
                context?.let {
                    ApiUtils.stopServiceOf(
                        it,
                        EbookZipExtractionService::class.java
                    )
                }
                context?.let {
                    ApiUtils.stopServiceOf(
                        it,
                        EbookHtmlDownloadService::class.java
                    )
                }
            }
        }
        error.invoke(it)
        removeDownloadingEbookWithDefaults(
            context = context,
            id = id,
            notificationId = title?.toIntOrNull(),
            downloadId = downloadingItems?.lastOrNull { it.ebookId == id }?.downloadId ?: 0
        )
        updateEbookStatus(id, EbookDownloaderState.INITIAL, newAssets = true)
    }
}
