/*
 * Describes, as a Gson-mapped data class, the JSON object returned after an announcement is
 * updated. Each property is bound to its JSON key through @SerializedName, so renaming a Kotlin
 * property does not change which key it reads. It carries the announcement's type and group (as
 * ids and as nested objects), receivers, scheduling, publish state and audit fields.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementToGroup
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementType

/**
 * Every property is nullable, so a key missing from the JSON yields null and callers must
 * null-check even id. Times stay raw strings, with timezone as a separate string.
 */
data class UpdateAnnouncementResponsePojo(
    @SerializedName("message") val message: String?,
    @SerializedName("hasAnnouncementEnded") val hasAnnouncementEnded: Boolean?,
    @SerializedName("announcementTypeId") val announcementTypeId: Int?,
    @SerializedName("announcementType") val announcementType: AnnouncementType?,
    @SerializedName("announcementToGroupId") val announcementToGroupId: Int?,
    @SerializedName("announcementToGroup") val announcementToGroup: AnnouncementToGroup?,
    @SerializedName("announcementReceivers") val announcementReceivers: String?,
    @SerializedName("announcementEndDateTimeUTC") val announcementEndDateTimeUTC: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("publishDateTimeUTC") val publishDateTimeUTC: String?,
    @SerializedName("isPublished") val isPublished: Boolean?,
    @SerializedName("isNotified") val isNotified: Boolean?,
    @SerializedName("isDeleted") val isDeleted: Boolean?,
    @SerializedName("deleterUserId") val deleterUserId: Int?,
    @SerializedName("deletionTime") val deletionTime: String?,
    @SerializedName("lastModificationTime") val lastModificationTime: String?,
    @SerializedName("lastModifierUserId") val lastModifierUserId: Int?,
    @SerializedName("creationTime") val creationTime: String?,
    @SerializedName("creatorUserId") val creatorUserId: Int?,
    @SerializedName("id") val id: Int?
)
