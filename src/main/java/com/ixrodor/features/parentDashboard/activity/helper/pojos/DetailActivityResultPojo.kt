/*
 * Collects the activity records under the data key together with the toTimeStamp and limit values
 * returned beside them.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DetailActivityResultPojo(
    @SerializedName("data") val detailActivities: ArrayList<DetailActivityPojo> = arrayListOf(),
    @SerializedName("toTimeStamp") val toTimeStamp: String? = null,
    @SerializedName("limit") val limit: Int? = null
) : Serializable
