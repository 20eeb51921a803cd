/*
 * Carries one announcement consent response as JSON fields that Gson binds by the SerializedName
 * keys.
 */
package com.ixrodor.features.dashboard.more.notices.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * Private, null-defaulted properties leave outside Kotlin code only construction, copy and
 * equality, while Gson reaches fields by reflection.
 */
@Keep
data class AnnouncementConsentDAO(
    @SerializedName("announcementId")
    private var announcementId: Int? = null,
    @SerializedName("announcementConsentOptionId")
    private var announcementConsentOptionId: Int? = null,
    @SerializedName("responseForUserId")
    private var responseForUserId: Int? = null,
    @SerializedName("announcementEndDateTimeUTC")
    private var announcementEndDateTimeUTC: String? = null,
    @SerializedName("hasExpired")
    private var hasExpired: Boolean? = null,
    @SerializedName("submittedDate")
    private var submittedDate: String? = null
)
