/*
 * Holds one nullable label and value pair, read from JSON through Gson serialized field names.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities.adapter

import com.google.gson.annotations.SerializedName

data class ActivityTypesPojo(@SerializedName("label") val label: String?,
                             @SerializedName("value") val value: String?)
