/*
 * Holds one announcement's full report as Gson parses it, each property bound to the JSON key
 * named in its @SerializedName. All properties are nullable, so a missing key yields null; users
 * and consent options nest the two sibling data classes.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * Private properties are still filled by Gson through reflection and counted in the generated
 * equals and hashCode, but nothing outside the class can read them; classGrades holds Gson's
 * untyped values.
 */
@Keep
data class AnnouncementFullReportPojo(
    @SerializedName("announcementId")
    private val announcementId: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("hasAnnouncementEnded")
    private val hasAnnouncementEnded: Boolean?,
    @SerializedName("announcementReceivers")
    val announcementReceivers: String?,
    @SerializedName("announcementEndDateTimeUTC")
    val announcementEndDateTimeUTC: String?,
    @SerializedName("timezone")
    private val timezone: String?,
    @SerializedName("announcementUsers")
    val announcementUsers: List<AnnouncementUserPojo>?,
    @SerializedName("consentOptions")
    val consentOptions: List<ConsentOptionPojo>?,
    @SerializedName("announcementStartDateTimeUTC")
    val announcementStartDateTimeUTC: String?,
    @SerializedName("creatorFullName")
    private val creatorFullName: String?,
    @SerializedName("designation")
    private val designation: String?,
    @SerializedName("classes")
    val classes: List<String>?,
    @SerializedName("classGrades")
    val classGrades: List<Any>?,
)
