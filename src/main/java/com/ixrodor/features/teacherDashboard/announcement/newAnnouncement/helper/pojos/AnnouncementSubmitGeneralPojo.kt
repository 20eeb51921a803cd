/*
 * A request body for a general announcement. It uses the same JSON keys as the consent body, minus
 * consentOption and consentCreatedDate, and adds an id. Every field defaults to null, so any unset
 * value is left out of Gson's output by default.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import java.io.Serializable

/**
 * Only id is a var, so it can be set after construction while the rest stay fixed. Data class
 * equality and hashCode include id, so two bodies that differ only in id are not equal.
 */
@Keep
data class AnnouncementSubmitGeneralPojo(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("classIds")
    val classIds: List<Int>? = null,
    @SerializedName("classGradeIds")
    val classGradeIds: List<Int>? = null,
    @SerializedName("schoolId")
    val schoolId: Int? = null,
    @SerializedName("announcementFileV2")
    val announcementFile: List<TeacherAnnouncementFilePojo>? = null,
    @SerializedName("announcementEndDateTimeUTC")
    val announcementEndDateTimeUTC: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("announcementToGroupId")
    val announcementToGroupId: Int? = null,
    @SerializedName("announcementReceivers")
    val announcementReceivers: List<String>? = null,
    @SerializedName("availableAt")
    val availableAt: String? = null,
    @SerializedName("isAvailable")
    val isAvailable: Boolean? = null,
    @SerializedName("id")
    var id: Int? = null
): Serializable
