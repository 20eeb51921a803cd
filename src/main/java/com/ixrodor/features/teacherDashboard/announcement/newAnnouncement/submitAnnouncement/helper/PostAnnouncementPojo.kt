package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper

import com.google.gson.annotations.SerializedName

/**
 * One item of the response to posting or updating an announcement; the presenter uploads the
 * attachments to the links in the first item's file.
 */
data class PostAnnouncementPojo(
    @SerializedName("announcementId")
    val announcementId: Int? = null,

    @SerializedName("file")
    val file: List<AnnouncementLinkPojo>? = null
)
