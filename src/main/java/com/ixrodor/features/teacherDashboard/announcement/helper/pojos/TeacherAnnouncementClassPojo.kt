/*
 * Describes one class tied to an announcement; Gson maps each field to the JSON key of the same
 * name and leaves it null when absent.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeacherAnnouncementClassPojo(
    @SerializedName("classId")
    val classId: Int? = null,
    @SerializedName("className")
    val className: String? = null,
    @SerializedName("displayName")
    private val displayName: String? = null
) : Serializable
