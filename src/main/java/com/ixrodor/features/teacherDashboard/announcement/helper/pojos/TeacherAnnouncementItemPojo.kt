/*
 * Holds one announcement as Gson maps it from JSON, nesting lists of class, grade, file and
 * consent-option models plus a school and a signed-cookie object. Dates and times such as
 * announcementCreatedDateTime, announcementEndDateTimeUTC and availableAt stay raw strings here,
 * next to a separate timezone string, so this class does no parsing. Every field is nullable with
 * a null default, so a missing key leaves null rather than failing. Java serialization of an
 * instance succeeds only if every nested value it holds is serializable as well.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson matches fields by the SerializedName strings, so the JSON keys stay fixed even if a Kotlin
 * property is renamed. Private fields such as isEditable, isPublished and hasAnnouncementEnded are
 * still filled through reflection, but they have no getter, so code outside this class cannot read
 * them.
 */
@Keep
data class TeacherAnnouncementItemPojo(
    @SerializedName("announcementConsentOptions")
    private val announcementConsentOptions: List<TeacherAnnouncementConsentOptionPojo>? = null,

    @SerializedName("announcementCreatedDateTime")
    val announcementCreatedDateTime: String? = null,

    @SerializedName("announcementEndDateTimeUTC")
    val announcementEndDateTimeUTC: String? = null,

    @SerializedName("announcementFiles")
    val announcementFiles: List<TeacherAnnouncementFilePojo>? = null,

    @SerializedName("announcementId")
    val announcementId: Int? = null,

    @SerializedName("announcementReceivers")
    val announcementReceivers: String? = null,

    @SerializedName("announcementToGroup")
    val announcementToGroup: String? = null,

    @SerializedName("announcementType")
    val announcementType: String? = null,

    @SerializedName("availableAt")
    val availableAt: String? = null,

    @SerializedName("classGrades")
    val classGrades: List<TeacherAnnouncementGradePojo>? = null,

    @SerializedName("classes")
    val classes: List<TeacherAnnouncementClassPojo>? = null,

    @SerializedName("creatorDesignation")
    private val creatorDesignation: String? = null,

    @SerializedName("creatorName")
    val creatorName: String? = null,

    @SerializedName("creatorUserId")
    private val creatorUserId: Int? = null,

    @SerializedName("hasAnnouncementEnded")
    private val hasAnnouncementEnded: Boolean? = null,

    @SerializedName("isAvailable")
    val isAvailable: Boolean? = null,

    @SerializedName("isCreatedByIntel")
    private val isCreatedByIntel: Boolean? = null,

    @SerializedName("isEditable")
    private val isEditable: Boolean? = null,

    @SerializedName("isPublished")
    private val isPublished: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("school")
    private val school: TeacherAnnouncementSchoolPojo? = null,

    @SerializedName("signedCookie")
    val signedCookie: AnnouncementSignedCookie? = null,

    @SerializedName("timezone")
    val timezone: String? = null
) : Serializable
