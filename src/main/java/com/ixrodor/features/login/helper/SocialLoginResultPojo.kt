/*
 * Holds the server's reply to a social sign-in as Gson-mapped fields: tokens, expiry in seconds,
 * user id, activation and first-login state, and a Features object. The class is not Parcelable,
 * so it cannot go into an Intent as is. When the features key is missing, features keeps a new
 * Features() instead of null; an explicit JSON null still sets it to null.
 */
package com.ixrodor.features.login.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialLoginResultPojo(

    @SerializedName("accessToken")
    var accessToken: String? = null,

    @SerializedName("encryptedAccessToken")
    var encryptedAccessToken: String? = null,

    @SerializedName("expireInSeconds")
    var expireInSeconds: Int? = null,

    @SerializedName("waitingForActivation")
    var waitingForActivation: Boolean? = null,

    @SerializedName("userId")
    var userId: Int? = null,

    @SerializedName("isFirstLogin")
    var isFirstLogin: Boolean? = null,

    @SerializedName("features")
    var features: Features? = Features()

)

{
    /**
     * Prints the same text as the data class default, including both token values.
     */
    override fun toString(): String {
        return "SocialLoginResultPojo(accessToken=$accessToken, encryptedAccessToken=$encryptedAccessToken, expireInSeconds=$expireInSeconds, waitingForActivation=$waitingForActivation, userId=$userId, isFirstLogin=$isFirstLogin, features=$features)"
    }
}
