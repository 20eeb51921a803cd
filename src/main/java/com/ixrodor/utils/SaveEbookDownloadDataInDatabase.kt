/*
 * Stores a downloaded ebook's viewer data at most once per id. It first looks up records whose
 * "id" matches the pojo and inserts the pojo only when that lookup ran and returned an empty
 * result. In every other case it calls exists. Both queries are built over the same set of related
 * pojo classes, so the lookup and the insert see the same model graph. The insert's outcome is
 * reported through a SaveEbookDownloadDataInDatabaseCallback built from exists and error.
 */
package com.ixrodor.utils

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookAnnotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerFilePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPageNumberTypePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPagePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerSectionPojo

suspend fun saveEbookDownloadDataInDatabase(
    pojo: EbookViewerDataPojo,
    exists: () -> Unit,
    error: (String) -> Unit
) {
    val doesExists = DatabaseHelper.createQuery(
        EbookViewerDataPojo::class,
        mutableSetOf(
            EbookViewerSectionPojo::class,
            EbookViewerPageNumberTypePojo::class,
            EbookViewerPagePojo::class,
            EbookViewerFilePojo::class,
            EbookViewerPagePojo::class,
            EbookAnnotationPojo::class,
        )
    )?.findWhereString("id", pojo.id)

    // Only insert when the lookup succeeded and found nothing
    if (doesExists != null && doesExists.isEmpty()) {
        DatabaseHelper.createQuery(
            EbookViewerDataPojo::class,
            mutableSetOf(
                EbookViewerSectionPojo::class,
                EbookViewerPageNumberTypePojo::class,
                EbookViewerPagePojo::class,
                EbookViewerFilePojo::class,
                EbookViewerPagePojo::class,
                EbookAnnotationPojo::class,
            )
        )?.insert(pojo, SaveEbookDownloadDataInDatabaseCallback(exists, error), false)
    } else {
        // Reached both when a matching id is already stored and when createQuery returned null, so
        // a lookup that could not run is reported through exists rather than error.
        exists.invoke()
    }
}
