/*
 * Records the rotation value for one book page, with the page, section, user and client it belongs
 * to, mapped from JSON by Gson.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

/**
 * Its page, section, rotation and time keys match those of EbookLastVisitedPojo, with the same Int
 * types for pageNumber and rotationData.
 */
data class EbookRotationPojo(
    @SerializedName("pageNumber")
    val pageNumber: Int?,
    @SerializedName("pageId")
    val pageId: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("bookId")
    val bookId: String?,
    @SerializedName("rotationData")
    val rotationData: Int?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("userId")
    val userId: String?
)
