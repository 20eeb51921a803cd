/*
 * Gson body of a report: a nullable "total" count and a nullable "users" list, either possibly
 * absent.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("users")
    val users: List<User>?
)
