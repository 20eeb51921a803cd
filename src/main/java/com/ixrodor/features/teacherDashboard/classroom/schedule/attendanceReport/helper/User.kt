/*
 * Gson model for one student in a report; all four fields are nullable and map to the JSON keys of
 * the same name.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("isManual")
    val isManual: Boolean?,
    @SerializedName("name")
    val name: String?
)
