/*
 * Holds one record whose nine nullable fields Gson reads and writes under the JSON key given in
 * each annotation: book, page, chapter, subject, rotation and bookmark details.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so callers must null-check each value and may change it after
 * parsing.
 */
data class EbookActualHistoryPojo(
    @SerializedName("bookId") var bookId: String?,
    @SerializedName("pageNumber") var pageNumber: Int?,
    @SerializedName("pageId") var pageId: String?,
    @SerializedName("eBookChapterId") var eBookChapterId: String?,
    @SerializedName("subjectId") var subjectId: String?,
    @SerializedName("rotationData") var rotationData: Int?,
    @SerializedName("bookmarkComment") var bookmarkComment: String?,
    @SerializedName("isBookmarked") var isBookmarked: Boolean?,
    @SerializedName("eBookReportingBookmarkId") var eBookReportingBookmarkId: String?
)
