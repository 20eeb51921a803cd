/*
 * Payload body holding the assignment and session lists plus an assignment count, each nullable
 * and Gson-mapped.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("assignment")
    val assignment: List<Assignment?>?,
    @SerializedName("assignmentTotal")
    val assignmentTotal: Int?,
    @SerializedName("session")
    val session: List<Session?>?)
