/*
 * Describes a text selection by its start and end positions, text, colour, container and version,
 * read by Gson from JSON.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName

data class EbookNoteSelectionPojo(
    @SerializedName("end")
    val end: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("start")
    val start: Int?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("container")
    val container: String?
)
