/*
 * Data holder for one page of an ebook chapter; every field is nullable, and page numbers are kept
 * as strings while pageHeight is an integer.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize

import com.google.errorprone.annotations.Keep

@Keep
data class EbookPagePojo(
    val id: String?,
    val pageNumber: String?,
    val globalPageNumber: String?,
    val thumbnailUrl: String?,
    val filePath: String?,
    val audioPath: String?,
    val answerPath: String?,
    val status: String?,
    val clientId: String?,
    val statusId: String?,
    val pageHeight: Int?
)
