/*
 * Gson wrapper whose "data" field carries the LiveSessionPojo payload, which may be null.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions.helper

import com.google.gson.annotations.SerializedName

data class LiveSessionData(
        @SerializedName("data") val data: LiveSessionPojo?
)
