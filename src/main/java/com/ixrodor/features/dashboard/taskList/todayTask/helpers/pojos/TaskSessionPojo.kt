/*
 * Describes one scheduled session read by Gson, with its name, timing, recurrence, type, class and
 * subject.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

/**
 * startTime and endTime stay raw strings, so any parsing into times happens in the code that reads
 * them.
 */
data class TaskSessionPojo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("isRecurring")
    val isRecurring: Boolean?,
    @SerializedName("sessionType")
    val sessionType: String?,
    @SerializedName("classId")
    val classId: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?
)
