/*
 * Carries registration fields to and from JSON via Gson, each key matching its property name; all
 * fields default to null, so missing keys stay null.
 */
package com.ixrodor.features.register.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterPojo(
    @SerializedName("countryId")
    var countryId: Int? = null,
    @SerializedName("classId")
    var classId: String? = null,
    @SerializedName("tutorCredit")
    var tutorCredit: Int? = null,
    @SerializedName("sourceId")
    var sourceId: Int? = null,
    @SerializedName("otherDetails")
    var otherDetails: String? = null,
    @SerializedName("userId")
    var userId: Int? = null,
    @SerializedName("couponCode")
    var couponCode: String? = null,
    @SerializedName("confirmRegistrationUrl")
    var confirmRegistrationUrl: String? = null,
    @SerializedName("id")
    var id: Int? = null
)
