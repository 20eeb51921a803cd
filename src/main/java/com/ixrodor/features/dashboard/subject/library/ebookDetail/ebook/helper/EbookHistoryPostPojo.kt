/*
 * A plain data class holding the same five nullable fields and Gson keys as EbookHistoryPojo, but
 * outside Realm, so equals and copy work on its values.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

data class EbookHistoryPostPojo(
    @SerializedName("pageNumber")
    var pageNumber: Int?,
    @SerializedName("pageId")
    var pageId: String?,
    @SerializedName("sectionId")
    var sectionId: String?,
    @SerializedName("bookId")
    var bookId: String?,
    @SerializedName("subjectId")
    var subjectId: String?
)
