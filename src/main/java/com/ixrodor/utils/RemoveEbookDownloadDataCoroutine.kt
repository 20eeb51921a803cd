/*
 * Deletes an ebook's viewer data by id, then moves on to detail removal and directory cleanup. The
 * query covers the viewer data and the listed related types. EbookDownloadDataDeleteCallback picks
 * the next step: on success it removes the ebook detail and deletes ebookDir, and on error it
 * forwards the message.
 */
package com.ixrodor.utils

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookAnnotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerFilePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPageNumberTypePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPagePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerSectionPojo
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Removes ebook download data and cleans up local files.
 */
fun removeEbookDownloadData(
    ebookId: String,
    scope: CoroutineScope,
    onSuccess: () -> Unit,
    onFailure: (String) -> Unit,
    ebookDir: File?
) {
    val query = DatabaseHelper.createQuery(
        EbookViewerDataPojo::class,
        setOf(
            EbookViewerSectionPojo::class,
            EbookViewerPageNumberTypePojo::class,
            EbookViewerPagePojo::class,
            EbookViewerFilePojo::class,
            EbookViewerPagePojo::class,
            EbookAnnotationPojo::class
        )
    )

    // When createQuery returns null, nothing is removed and neither callback is ever called.
    query?.let {
        val callback = EbookDownloadDataDeleteCallback(
            ebookId = ebookId,
            scope = scope,
            onSuccess = onSuccess,
            onFailure = onFailure,
            ebookDir = ebookDir
        )
        // Rows match on the "id" field here, while detail removal matches on "bookId".
        it.remove(
            "id",
            ebookId,
            callback
        )
    }
}
