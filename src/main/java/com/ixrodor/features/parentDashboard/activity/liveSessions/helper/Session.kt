/*
 * Gson model for a single live session, with every field nullable. The adapter reads the times,
 * name, status, sessionType, hasRecording and recordingDesc.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions.helper

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.SessionAttachmentDetail

@Keep
data class Session(
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("hasRecording") val hasRecording: Boolean?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("recordingDesc") val recordingDesc: String?,
        @SerializedName("sessionType") val sessionType: String?,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("hasAttendanceData") val hasAttendanceData: Boolean?,
        @SerializedName("lastModificationTime") val lastModificationTime: String?,
        @SerializedName("sessionAttachmentDetails") val sessionAttachmentDetails: List<SessionAttachmentDetail>?,
        @SerializedName("sessionDescription") val sessionDescription: String?,
        @SerializedName("sessionId") val sessionId: String?
)
