package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

/**
 * Response of student-task and user/task, read as data.assignmentData.
 */
data class TaskAssignmentPrimaryPojo(
    @SerializedName("assignmentData")
    val assignmentData: TaskAssignmentDataPojo?
)
