/*
 * Result handler for an ebook download. It stops the HTML download and asset services only when
 * the downloading list exists and is empty. It then passes the result string on and resets the
 * ebook's status to INITIAL with newAssets set.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.ApiUtils
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService

internal class StartEbookDownloadResultHandler(
    private val context: Context?,
    private val result: (String) -> Unit,
    private val id: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A null list leaves both services running.
        downloadingItems?.let { items ->
            if (items.isEmpty()) {
                context?.let {
                    ApiUtils.stopServiceOf(
                        it,
                        EbookHtmlDownloadService::class.java
                    )
                }
                context?.let { ApiUtils.stopServiceOf(it, EbookAssetService::class.java) }
            }
        }
        result.invoke(it)
        updateEbookStatus(
            id, EbookDownloaderState.INITIAL,
            newAssets = true
        )
    }
}
