/*
 * Gson model of the group an announcement targets. All fields are nullable with null defaults, so
 * missing JSON keys leave them null.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName

data class AnnouncementToGroup(
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("roleNames")
    val roleNames: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
