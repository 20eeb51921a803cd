/*
 * Holds one video item's identifiers and display names as Gson reads them from JSON.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key leaves it null.
 */
data class ServiceIdPojo(
    @SerializedName("topicId")
    val topicId: Int?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("chapterId")
    val chapterId: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?,
    @SerializedName("videoTitle")
    val videoTitle: String?,
    @SerializedName("subjectName")
    val subjectName: String?
)
