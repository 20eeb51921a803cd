/*
 * Gson-mapped record with a nullable id and name, both kept private.
 */
package com.ixrodor.features.dashboard.more.editProfile.helper

import com.google.gson.annotations.SerializedName

data class GradesPojo(
    @SerializedName("id")
    private var id: Int?,
    @SerializedName("name")
    private var name: String?,
)
