/*
 * Pairs a class grade id with its grade name, read by Gson; both fields are private and default to
 * null.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherGradeItemPojo(
    @SerializedName("classGradeId")
    private var classGradeId: Int? = null,
    @SerializedName("gradeName")
    private var gradeName: String? = null
)
