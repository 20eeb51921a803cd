/*
 * Holds a nullable id and name that Gson fills from matching JSON keys.
 */
package com.ixrodor.features.dashboard.socialGrade.helper

import com.google.gson.annotations.SerializedName

data class GradeItemPojo(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
)
