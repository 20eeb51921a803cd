/*
 * Gson model of the three signed cookie values for announcements, each nullable with a null
 * default. Being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AnnouncementSignedCookie(
    @SerializedName("signedCookiePolicy")
    val signedCookiePolicy: String? = null,
    @SerializedName("signedCookieSignature")
    val signedCookieSignature: String? = null,
    @SerializedName("signedKeyPairId")
    val signedKeyPairId: String? = null
) : Serializable
