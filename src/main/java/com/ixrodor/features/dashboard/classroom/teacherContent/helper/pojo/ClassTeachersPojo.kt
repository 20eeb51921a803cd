package com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key named in its annotation, and any key missing from the
 * JSON leaves that field null.
 */
data class ClassTeachersPojo(
    @SerializedName("userId") val userId: Int? = null,
    @SerializedName("teacherId") val teacherId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("isLoggedInUser") val isLoggedInUser: Boolean? = null,
)
