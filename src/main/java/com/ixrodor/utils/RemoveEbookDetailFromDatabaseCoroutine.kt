package com.ixrodor.utils

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

/**
 * Deletes the stored ebook detail for the given book id and reports the outcome through the callbacks.
 */
fun removeEbookDetailFromDatabase(
    bookId: String,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit
) {
    val query = DatabaseHelper.createDefaultQuery(EbookDetailPojo::class)
    // When no query can be made, neither callback runs, so the caller gets no outcome.
    query?.let {
        val callback = EbookDetailDeleteCallback(
            onSuccess = {
                onSuccess()
            },
            onFailure = { error ->
                onFailure(error)
            },
        )
        // Rows are matched on the "bookId" field against the given id.
        it.remove("bookId", bookId, callback)
    }
}
