package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.ApiUtils
import com.ixrodor.services.EbookAssetService

class RemoveDownloadingEbookStopService(
    private val context: Context?,
    private val onDone: () -> Unit,
    private val bookId: String
) : () -> Unit {
    override fun invoke() {
        // Stop the asset service only when every remaining download belongs to this book
        val remaining = getDownloadingItems()
            ?.all { it.ebookId == bookId } ?: false
        // A null list gives false, so the service keeps running. An empty list gives true. onDone
        // runs either way.
        if (remaining && context != null) {
            ApiUtils.stopServiceOf(context, EbookAssetService::class.java)
        }
        onDone()
    }
}
