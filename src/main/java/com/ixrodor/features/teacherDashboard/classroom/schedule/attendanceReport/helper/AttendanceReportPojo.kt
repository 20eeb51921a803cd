/*
 * Gson model for the attendance report response, whose single "data" object may be null.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper

import com.google.gson.annotations.SerializedName

data class AttendanceReportPojo(
    @SerializedName("data")
    val data: Data?
)
