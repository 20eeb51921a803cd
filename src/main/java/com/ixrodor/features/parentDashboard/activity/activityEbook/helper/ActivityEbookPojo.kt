/*
 * Holds one book as Gson parses it, with its chapters nested. chapters is typed non-null, but Gson
 * can still leave it null when the key is missing.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityEbookPojo(
    @SerializedName("bookId")
    val bookId: String?,
    @SerializedName("bookName")
    val bookName: String?,
    @SerializedName("subjectId")
    val subjectId: String?,
    @SerializedName("chapters")
    val chapters : ArrayList<ActivityEbookChapterPojo>
): Serializable
