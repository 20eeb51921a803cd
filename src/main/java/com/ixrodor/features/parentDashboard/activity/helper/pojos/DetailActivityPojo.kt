/*
 * Holds one activity record: a login count, a date string, the events logged and a last-update
 * time string.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

data class DetailActivityPojo(
    @SerializedName("totalLogin")
    val totalLogin: Int? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("events")
    val events: ArrayList<EventsPojo> = arrayListOf(),
    @SerializedName("lastUpdatedAt")
    val lastUpdatedAt: String? = null
)
