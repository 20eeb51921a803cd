/*
 * Gson-mapped record of a social account to unlink, with all three fields nullable and null by
 * default.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount.helper

import com.google.gson.annotations.SerializedName

data class UnlinkSocialAccountPojo(

    @field:SerializedName("provider")
    val provider: Int? = null,

    @field:SerializedName("authKey")
    val authKey: String? = null,

    @field:SerializedName("providerName")
    val providerName: String? = null,

)
