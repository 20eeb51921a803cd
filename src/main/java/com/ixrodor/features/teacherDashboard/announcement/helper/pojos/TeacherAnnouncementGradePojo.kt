/*
 * Maps one grade of an announcement from JSON, where the properties gradeId and gradeName read the
 * keys classGradeId and classGradeName.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeacherAnnouncementGradePojo(
    @SerializedName("classGradeId")
    private val gradeId: Int? = null,
    @SerializedName("classGradeName")
    val gradeName: String? = null
) : Serializable
