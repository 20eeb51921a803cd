/*
 * Names one event by a type and a subtype string, each null when absent from the JSON.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

data class EventPojo(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("subType")
    val subType: String? = null
)
