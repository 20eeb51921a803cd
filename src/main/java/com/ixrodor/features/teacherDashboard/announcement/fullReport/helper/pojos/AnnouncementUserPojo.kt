/*
 * One receiver of an announcement, read by Gson from the announcementUsers JSON list; every key is
 * optional and may be null.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * responseForFullname is typed Any, so Gson fills it with whatever generic value the JSON holds.
 */
@Keep
data class AnnouncementUserPojo(
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("responseForFullname")
    private val responseForFullname: Any?,
    @SerializedName("announcementConsentOption")
    val announcementConsentOption: String?,
    @SerializedName("announcementReceiverRole")
    private val announcementReceiverRole: String?,
    @SerializedName("studentUserId")
    private val studentUserId: Int?,
)
