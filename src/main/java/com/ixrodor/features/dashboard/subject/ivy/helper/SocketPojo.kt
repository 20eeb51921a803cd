/*
 * Gson model of a path, a restrictions list and a type, each nullable with a null default.
 */
package com.ixrodor.features.dashboard.subject.ivy.helper

import com.google.gson.annotations.SerializedName

data class SocketPojo(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("restrictions")
    val restrictions: ArrayList<String?>? = null,
    @SerializedName("type")
    val type: String? = null
)
