/*
 * Gson model of an announcement type, nested in StopAnnouncementPojo, with every field nullable
 * and defaulting to null.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName

data class AnnouncementType(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
