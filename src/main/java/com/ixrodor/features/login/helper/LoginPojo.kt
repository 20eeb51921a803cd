/*
 * Carries the parsed login response: access tokens, their encrypted forms, expiry values, the
 * nested Features and ClassDetailPojo, and the user id. Gson reads it from JSON and it is passed
 * between Android components as a Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Missing keys fall back to empty strings, zero, or empty nested objects. classDetail is the only
 * var, so it can be replaced after parsing, while every other field stays fixed.
 */
@Keep
@Parcelize
data class LoginPojo(
    @Expose @SerializedName("accessToken") val accessToken: String? = "",
    @Expose @SerializedName("couponCode") val couponCode: String? = "",
    @Expose @SerializedName("encryptedAccessToken") val encryptedAccessToken: String? = "",
    @Expose @SerializedName("encryptedCode") val encryptedCode: String? = "",
    @Expose @SerializedName("expireInSeconds") val expireInSeconds: Int? = 0,
    @Expose @SerializedName("features") val features: Features? = Features(),
    @Expose @SerializedName("otpExpireTime") val otpExpireTime: Int? = 0,
    @Expose @SerializedName("classDetail") var classDetail: ClassDetailPojo? = ClassDetailPojo(),
    @Expose @SerializedName("userId") val userId: Int? = 0
) : Parcelable
