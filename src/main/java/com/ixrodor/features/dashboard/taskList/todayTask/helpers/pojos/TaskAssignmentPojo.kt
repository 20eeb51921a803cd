/*
 * Describes one task assignment Gson reads from JSON, with its class, subject, deadline, status
 * and linked services.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson keeps each serviceId element as a generic JSON value, such as a map for an object, so
 * readers convert it themselves.
 */
data class TaskAssignmentPojo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("classId")
    val classId: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?,
    @SerializedName("deadline")
    val deadline: String?,
    @SerializedName("serviceType")
    val serviceType: String?,
    @SerializedName("serviceId")
    val serviceId: ArrayList<Any>,
    @SerializedName("status")
    val status: String?,
    @SerializedName("assignmentId")
    val assignmentId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("isSubmitted")
    val isSubmitted: Boolean?,
    @SerializedName("className")
    val className: String?
)
