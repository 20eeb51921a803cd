/*
 * Saves an ebook detail to the database, first fetching the full detail from the server when the
 * given one has no completion data, and reporting fetch failures through onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookDetailModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import kotlinx.coroutines.CoroutineScope

internal suspend fun saveEbookDetailInDatabaseBody(
    ebookDetail: EbookDetailPojo?,
    shouldUpdateDownloadStatusInSubjectTopic: Boolean,
    scope: CoroutineScope,
    callback: () -> Unit,
    onError: (String?) -> Unit
) {
    if (isNull(ebookDetail?.getCompletion())) {
        when (val response = EbookDetailModel().getEbookDetail(
            bookId = ebookDetail?.getBookId(),
            subjectId = ebookDetail?.getAPolloSubjectId().toString()
        )) {
            is Result.Success -> {
                // The server response, not the passed detail, is what gets saved.
                saveEbookDetail(
                    ebookDetail = response.data,
                    callback = callback,
                    onError = onError,
                    scope = scope,
                    shouldUpdateDownloadStatusInSubjectTopic = shouldUpdateDownloadStatusInSubjectTopic
                )
            }

            is Result.Error -> {
                // On fetch failure saveEbookDetail is never called, so callback does not run.
                onError(response.error.message)
            }
        }
    } else {
        // A detail that already has completion data is saved as given, with no network call.
        saveEbookDetail(
            ebookDetail = ebookDetail,
            callback = callback,
            onError = onError,
            scope = scope,
            shouldUpdateDownloadStatusInSubjectTopic = shouldUpdateDownloadStatusInSubjectTopic
        )
    }
}
