/*
 * Root of the task list response; the JSON data object maps to Data.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import com.google.gson.annotations.SerializedName

data class TeacherTaskListPojo(
    @SerializedName("data")
    val data: Data?
)
