/*
 * Gson-mapped record for one scheduled session; start and end times stay raw strings until the
 * session adapter parses and formats them when it binds a row.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("sessionType")
    val sessionType: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("classId")
    val classId: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?)
