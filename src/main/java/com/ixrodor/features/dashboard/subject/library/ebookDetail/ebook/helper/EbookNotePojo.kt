/*
 * Holds a note on a book page, with the selected text, its comment, page, user and active flag,
 * mapped from JSON by Gson.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets it pass through Java serialization; pageNumber is kept as a String here,
 * unlike the Int pageNumber of the other page records.
 */
data class EbookNotePojo(

    @SerializedName("id")
    val id: String?,
    @SerializedName("bookId")
    val bookId: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("pageId")
    val pageId: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("selection")
    val selection: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("pageNumber")
    val pageNumber: String?,
    @SerializedName("isActive")
    val isActive: Boolean?
): Serializable
