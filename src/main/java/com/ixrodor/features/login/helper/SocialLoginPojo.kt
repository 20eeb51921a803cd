/*
 * Bundles what a social sign-in produced as Gson-mapped, Parcelable data. Every field is nullable
 * and is null by default, so a missing JSON key leaves it null.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SocialLoginPojo(

    @SerializedName("authProvider")
    val authProvider: String?=null,

    @SerializedName("isParent")
    val isParent: Boolean?=null,

    @SerializedName("providerAccessCode")
    val providerAccessCode: String?=null,

    @SerializedName("providerKey")
    val providerKey: String?=null,

    @SerializedName("userEmail")
    val userEmail: String?=null

) : Parcelable {

    /**
     * Builds the same text a data class prints by default, with every field shown, including the
     * provider access code and key.
     */
    override fun toString(): String {
        return "SocialLoginPojo(authProvider=$authProvider, isParent=$isParent, providerAccessCode=$providerAccessCode, providerKey=$providerKey, userEmail=$userEmail)"
    }

}
