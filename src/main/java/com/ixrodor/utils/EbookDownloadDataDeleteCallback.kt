/*
 * Handles the result of deleting an ebook's download data. On success it launches removal of the
 * ebook detail in scope and then deletes ebookDir recursively. On error it only forwards the
 * message.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.ivy.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EbookDownloadDataDeleteCallback(
    private val ebookId: String,
    private val scope: CoroutineScope,
    private val onSuccess: () -> Unit,
    private val onFailure: (String) -> Unit,
    private val ebookDir: File?
) : DBResult<Void> {
    override fun onSuccess(p1: Void?) {
        scope.launch {
            removeEbookDetailFromDatabase(
                bookId = ebookId,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        }
        // This runs right after launch returns and does not wait for the detail removal to finish.
        ebookDir?.let { dir ->
            if (dir.exists() && dir.isDirectory) {
                FileUtil.deleteRecursive(dir)
            }
        }
    }

    override fun onError(p1: String) {
        onFailure(p1)
    }
}
