/*
 * Gson-mapped record of a linked social account, with every field nullable and read from the JSON
 * key of the same name.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount.helper

import com.google.gson.annotations.SerializedName

data class LinkedSocialAccountPojo(

    @field:SerializedName("userEmail")
    val userEmail: String? = null,

    @field:SerializedName("provider")
    val provider: Int? = null,

    @field:SerializedName("authKey")
    val authKey: String? = null,

    @field:SerializedName("userId")
    val userId: Int? = null
)
