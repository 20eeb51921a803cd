package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

/**
 * Response of classrooms/upcoming-session, read as data.sessionData.session.
 */
data class TaskSessionPrimaryPojo(
    @SerializedName("sessionData")
    val sessionData: TaskSessionDataPojo
)
