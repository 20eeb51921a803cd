/*
 * Carries a nullable count and status that Gson reads from JSON and Java serialization can pass
 * whole.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Report(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("status")
    var status: String? = null
):Serializable
