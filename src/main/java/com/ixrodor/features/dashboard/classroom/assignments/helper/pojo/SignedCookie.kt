/*
 * Holds the three signed-cookie values a response carries (policy, signature and key pair ID),
 * read by Gson from capitalized JSON keys.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignedCookie(
    @SerializedName("SignedCookiePolicy")
    var signedCookiePolicy: String? = null,
    @SerializedName("SignedCookieSignature")
    var signedCookieSignature: String? = null,
    @SerializedName("SignedKeyPairId")
    var signedKeyPairId: String? = null

):Serializable
