/*
 * Gson model for the live-sessions payload: a list of sessions, an AnnouncementSignedCookie and a
 * total count. Every field is nullable, so a missing JSON key becomes null.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions.helper

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie

@Keep
data class LiveSessionPojo(
        @SerializedName("session") val session: List<Session>?,
        @SerializedName("signedCookie") val signedCookie: AnnouncementSignedCookie?,
        @SerializedName("total") val total: Int?
)
