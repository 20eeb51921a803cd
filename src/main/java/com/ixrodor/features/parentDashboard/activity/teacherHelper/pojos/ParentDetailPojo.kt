/*
 * Holds one parent record decoded by Gson, with each property bound to its JSON key; only
 * parentName can be read from outside the class, and the other fields stay private.
 */
package com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos

import com.google.gson.annotations.SerializedName

data class ParentDetailPojo(
    @SerializedName("userId") private val userId: Int?,
    @SerializedName("parentId") private val parentId: Int?,
    @SerializedName("parentName") val parentName: String?,
    @SerializedName("photoUrl") private val photoUrl: String?,
    @SerializedName("phoneNumber") private val phoneNumber: String?,
    @SerializedName("emailAddress") private val emailAddress: String?)
