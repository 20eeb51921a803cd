/*
 * Holds one linked guardian as Gson parses it: each JSON key maps by name to a nullable field, and
 * any absent key becomes null.
 */
package com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo

import com.google.gson.annotations.SerializedName

data class ChildParentsPojo  (
    @SerializedName("userId")
    var userId: Int?,
    @SerializedName("emailAddress")
    var emailAddress: String?,
    @SerializedName("fullName")
    var fullName: String?,
    @SerializedName("photoUrl")
    var photoUrl: String?
)
