/*
 * Runs the given action first, then launches removal of the book's stored details in the scope.
 * Success of the removal is reported to RemoveEbookDetailSuccess and failure to onFailure.
 */
package com.ixrodor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoveOnCancel(
    private val action: () -> Unit,
    private val bookId: String,
    private val scope: CoroutineScope,
    private val onFailure: RemoveEbookDetailFailure
) : ApproveEbookDownload {

    override fun invoke() {
        action()
        // The launch returns at once, so invoke finishes before the removal does.
        scope.launch {
            removeEbookDetailFromDatabase(
                bookId,
                RemoveEbookDetailSuccess,
                onFailure
            )
        }
    }
}
