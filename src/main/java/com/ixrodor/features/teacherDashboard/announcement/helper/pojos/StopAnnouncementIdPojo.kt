/*
 * Single-field Gson model whose announcementId has no default, so every constructor call must pass
 * a value, even null.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName

data class StopAnnouncementIdPojo(
    @SerializedName("announcementId")
    val announcementId: Int?
)
