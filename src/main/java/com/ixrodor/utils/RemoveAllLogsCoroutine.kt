package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel

/**
 * Asks the server to remove the given logs for this device; on success continues
 * with EbookViewingUtil, otherwise reports the error message.
 */
suspend fun removeLogsFromServer(
    context: Context,
    localLogIds: List<String>,
    onSuccess: () -> Unit,
    onFailure: (String?) -> Unit
) {
    val ebookModel = EbookModel()
    val deviceId = getDeviceId(context)
    // The server removal runs first, and local history is cleared only on success. A result that
    // is neither Success nor Error reports a failure without a message.
    when (val result = ebookModel.removeOtherLogs(deviceId, localLogIds)) {
        is Result.Success -> {
            EbookViewingUtil.removeAllEbookHistory(onSuccess, onFailure)
        }
        is Result.Error -> {
            onFailure(result.error.message)
        }
        else -> onFailure(null)
    }
}
