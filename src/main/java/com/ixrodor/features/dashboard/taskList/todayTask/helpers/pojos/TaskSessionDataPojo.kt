/*
 * Holds task sessions and their total, read by Gson.
 */
package com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The keys sessions and session fill two separate lists, so readers check whichever one the
 * response sent.
 */
data class TaskSessionDataPojo(
    @SerializedName("sessions")
    val sessions: ArrayList<TaskSessionPojo>,
    @SerializedName("session")
    val session: ArrayList<TaskSessionPojo>,
    @SerializedName("total")
    val total: Int?
)
