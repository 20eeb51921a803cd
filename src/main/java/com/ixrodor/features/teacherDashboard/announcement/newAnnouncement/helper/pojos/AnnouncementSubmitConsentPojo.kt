/*
 * A request body for submitting an announcement that asks for consent, serialized by Gson under
 * the JSON keys given in each SerializedName. Every field is nullable and defaults to null, so
 * callers set only the fields that apply, and Gson by default leaves null fields out of the JSON
 * it writes. Attachments are TeacherAnnouncementFilePojo items sent under the key
 * announcementFileV2, not AnnouncementFile records.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import java.io.Serializable

/**
 * Serializable lets the whole body go through Java serialization. Each nested element type,
 * including TeacherAnnouncementFilePojo, must be Serializable as well, or writing the body throws
 * NotSerializableException at runtime.
 */
@Keep
data class AnnouncementSubmitConsentPojo(
    @SerializedName("consentOption")
    val consentOption: List<String>? = null,
    @SerializedName("consentCreatedDate")
    val consentCreatedDate: String? = null,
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
    val isAvailable: Boolean? = null
): Serializable
