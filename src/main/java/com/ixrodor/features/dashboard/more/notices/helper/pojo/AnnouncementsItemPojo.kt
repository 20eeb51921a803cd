/*
 * Holds one announcement as parsed from JSON by Gson, with each property filled from the key named
 * in its @SerializedName, so a property can be renamed without changing which key it reads. Scalar
 * fields are all nullable. Attachments and consent choices arrive as lists of the nested file and
 * consent types, and signedCookie carries a nested cookie object. AnnouncementsPojo collects these
 * items into a list.
 */
package com.ixrodor.features.dashboard.more.notices.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo

/**
 * Dates and times, including the creation time, announcementEndDateTimeUTC and availableAt, are
 * kept as raw strings next to a separate timezone string; nothing here parses them, so callers
 * must convert them.
 */
@Keep
data class AnnouncementsItemPojo(
    @SerializedName("announcementId")
    val announcementId: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("hasAnnouncementEnded")
    val hasAnnouncementEnded: Boolean?,
    @SerializedName("creatorUserId")
    val creatorUserId: Int?,
    @SerializedName("creatorName")
    val creatorName: String?,
    @SerializedName("creatorDesignation")
    val creatorDesignation: String?,
    @SerializedName("announcementCreatedDateTime")
    val announcementCreatedDateTime: String?,
    @SerializedName("announcementType")
    val announcementType: String?,
    @SerializedName("announcementToGroup")
    val announcementToGroup: String?,
    @SerializedName("announcementReceivers")
    val announcementReceivers: String?,
    @SerializedName("announcementEndDateTimeUTC")
    val announcementEndDateTimeUTC: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("isEditable")
    val isEditable: Boolean?,
    @SerializedName("announcementFiles")
    val announcementFiles: List<TeacherAnnouncementFilePojo>,
    @SerializedName("announcementConsentOptions")
    val announcementConsentOptions: List<AnnouncementConsentOptionsPojo>,
    @SerializedName("availableAt")
    val availableAt: String?,
    @SerializedName("signedCookie")
    val signedCookie: AnnouncementSignedCookie?
)
