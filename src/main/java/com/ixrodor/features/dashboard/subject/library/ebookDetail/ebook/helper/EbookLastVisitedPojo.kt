/*
 * Carries the last visited page of a book, with its section, subject, rotation value and user, as
 * read from JSON through Gson.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON simply yields null here.
 */
data class EbookLastVisitedPojo(

    @SerializedName("id")
    val id: String?,
    @SerializedName("bookId")
    val bookId: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("pageNumber")
    val pageNumber: Int?,
    @SerializedName("pageId")
    val pageId: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("rotationData")
    val rotationData: Int?,
    @SerializedName("subjectId")
    val subjectId: String?
)
