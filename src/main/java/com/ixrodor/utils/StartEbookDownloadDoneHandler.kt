/*
 * Completion handler for an ebook download. It stops EbookHtmlDownloadService when a context is
 * present, then calls done, then resets the ebook's status to INITIAL with newAssets set.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.ApiUtils
import com.ixrodor.services.EbookHtmlDownloadService

internal class StartEbookDownloadDoneHandler(
    private val context: Context?,
    private val done: () -> Unit,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        context?.let {
            ApiUtils.stopServiceOf(
                it,
                EbookHtmlDownloadService::class.java
            )
        }
        done.invoke()
        updateEbookStatus(
            id,
            EbookDownloaderState.INITIAL,
            newAssets = true
        )
    }

}
