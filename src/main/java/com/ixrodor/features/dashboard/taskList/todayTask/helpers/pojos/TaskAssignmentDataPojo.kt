/*
 * Wraps a list of task assignments and a separate total count, both read by Gson.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TaskAssignmentDataPojo(
    @SerializedName("assignment")
    val assignment: ArrayList<TaskAssignmentPojo>,
    @SerializedName("assignmentTotal")
    val assignmentTotal: Int?
)
