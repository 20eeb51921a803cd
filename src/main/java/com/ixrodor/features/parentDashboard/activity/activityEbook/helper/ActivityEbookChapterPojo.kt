/*
 * Holds one chapter as Gson parses it, reading each field from the JSON key named in
 * SerializedName. Every field is nullable, so a missing key leaves that field null.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityEbookChapterPojo(
    @SerializedName("bookName")
    val bookName: String?,
    @SerializedName("eBookId")
    val eBookId: String?,
    @SerializedName("classId")
    var classId: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?,
    @SerializedName("chapterName")
    val chapterName: String?,
    @SerializedName("chapterId")
    val chapterId: String?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("rankId")
    val rankId: Int?
): Serializable
