/*
 * Collects the ids of the given download logs and launches removeLogsFromServer in scope. Invoke
 * returns before the server call finishes, so the outcome arrives only through onSuccess or
 * onFailure.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveAllLogsMapper(
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onFailure: (String?) -> Unit
) : (List<EbookDownloadLogPojo>) -> Unit {
    override fun invoke(localLogs: List<EbookDownloadLogPojo>) {
        val localLogIds = localLogs.map { it.id }
        scope.launch {
            removeLogsFromServer(context, localLogIds, onSuccess, onFailure)
        }
    }
}
