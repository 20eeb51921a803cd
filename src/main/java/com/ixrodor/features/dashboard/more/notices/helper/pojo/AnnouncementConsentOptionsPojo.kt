/*
 * Describes one consent option of an announcement, as Gson maps it from JSON.
 */
package com.ixrodor.features.dashboard.more.notices.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * No defaults exist, so every argument must be passed, though each may be null.
 */
@Keep
data class AnnouncementConsentOptionsPojo(
    @SerializedName("announcementId")
    var announcementId: Int?,

    @SerializedName("consentOption")
    var consentOption: String?,

    @SerializedName("isSelected")
    var isSelected: Boolean?,

    @SerializedName("announcementConsentOptionId")
    var announcementConsentOptionId: Int?
)
