/*
 * Gson model of a whole announcement record: a message and an end flag, the type and audience
 * group each given both as an id and as a nested object, the receivers, scheduling times with a
 * timezone, publication and notification flags, and deletion, modification and creation audit
 * fields.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent JSON keys stay null and readers must
 * check each one. Times stay raw strings, and nothing here parses them or applies the timezone.
 */
data class StopAnnouncementPojo(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("hasAnnouncementEnded")
    val hasAnnouncementEnded: Boolean? = null,
    @SerializedName("announcementTypeId")
    val announcementTypeId: Int? = null,
    @SerializedName("announcementType")
    val announcementType: AnnouncementType? = null,
    @SerializedName("announcementToGroupId")
    val announcementToGroupId: Int? = null,
    @SerializedName("announcementToGroup")
    val announcementToGroup: AnnouncementToGroup? = null,
    @SerializedName("announcementReceivers")
    val announcementReceivers: String? = null,
    @SerializedName("announcementEndDateTimeUTC")
    val announcementEndDateTimeUTC: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("publishDateTimeUTC")
    val publishDateTimeUTC: String? = null,
    @SerializedName("isPublished")
    val isPublished: Boolean? = null,
    @SerializedName("isNotified")
    val isNotified: Boolean? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("deleterUserId")
    val deleterUserId: Int? = null,
    @SerializedName("deletionTime")
    val deletionTime: String? = null,
    @SerializedName("lastModificationTime")
    val lastModificationTime: String? = null,
    @SerializedName("lastModifierUserId")
    val lastModifierUserId: Int? = null,
    @SerializedName("creationTime")
    val creationTime: String? = null,
    @SerializedName("creatorUserId")
    val creatorUserId: Int? = null,
    @SerializedName("id")
    val id: Int? = null
)
