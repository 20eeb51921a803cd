/*
 * A mutable Gson-mapped record of one announcement attachment that holds its title, URL and file
 * type, each nullable and null until set.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementFile(
    @SerializedName("announcementFileTitle")
    var announcementFileTitle: String? = null,
    @SerializedName("announcementFileUrl")
    var announcementFileUrl: String? = null,
    @SerializedName("fileType")
    var fileType: String? = null
)
