/*
 * Gson-mapped record for one assignment row in the teacher task list; every field is nullable, so
 * keys missing from the JSON arrive as null.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.helper

import com.google.gson.annotations.SerializedName

data class Assignment(
    @SerializedName("classId")
    val classId: Int?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("deadline")
    val deadline: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("newSubmission")
    val newSubmission: Int?,
    @SerializedName("subjectId")
    val subjectId: Int?,
    @SerializedName("title")
    val title: String?)
