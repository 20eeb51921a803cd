/*
 * Pairs an event's type with its service name and the parameter entries attached to it; parameters
 * default to an empty list.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

data class EventsPojo(
    @SerializedName("event")
    val event: EventPojo? = null,
    @SerializedName("serviceName")
    val serviceName: String? = null,
    @SerializedName("parameters")
    val parameters: ArrayList<ParametersPojo> = arrayListOf()
)
