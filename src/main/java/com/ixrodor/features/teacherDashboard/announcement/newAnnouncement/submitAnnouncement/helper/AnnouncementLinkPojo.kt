package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper

import com.google.gson.annotations.SerializedName

/**
 * A file link the server returns for an announcement attachment: its title and the signed URL the
 * file is uploaded to. The fields are the ones fileUploadSuccessHashMap reads from the returned
 * file links; the presenter calls PostAnnouncementPojo.file its fileLinks.
 */
data class AnnouncementLinkPojo(
    @SerializedName("fileTitle")
    val fileTitle: String? = null,

    @SerializedName("fileSignedUrl")
    val fileSignedUrl: String? = null
)
