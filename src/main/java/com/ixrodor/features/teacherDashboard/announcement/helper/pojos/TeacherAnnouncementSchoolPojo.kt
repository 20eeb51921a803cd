/*
 * Gson-mapped school with a nullable id and name, Serializable so Java serialization can write it.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeacherAnnouncementSchoolPojo(
    @SerializedName("schoolId")
    var schoolId: Int?,
    @SerializedName("schoolName")
    var schoolName: String?
) : Serializable
