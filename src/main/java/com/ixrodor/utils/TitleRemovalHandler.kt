/*
 * Passes a failure message to the callback, then launches removal of the book's stored details.
 * The same callback also receives any failure of that removal.
 */
package com.ixrodor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TitleRemovalHandler(
    private val callback: RemoveEbookDetailFailure,
    private val bookId: String,
    private val scope: CoroutineScope
) : (String) -> Unit {

    override fun invoke(p1: String) {
        callback(p1)
        scope.launch {
            removeEbookDetailFromDatabase(
                bookId,
                RemoveEbookDetailSuccess,
                callback
            )
        }
    }
}
