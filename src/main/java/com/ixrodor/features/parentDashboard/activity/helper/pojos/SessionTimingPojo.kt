/*
 * Carries session timing figures read by Gson, with every field nullable and left null when its
 * key is missing.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * testPaperGenerated is typed String here, while ProfileCreditDetailPojo types the same key as
 * Int.
 */
data class SessionTimingPojo(
    @SerializedName("averageSessionTime")
    val averageSessionTime: Int?,

    @SerializedName("lastUpdated")
    val lastUpdated: String?,

    @SerializedName("testPaperGenerated")
    val testPaperGenerated: String?,

    @SerializedName("timeSpent")
    val timeSpent: Int?,

    @SerializedName("isPastDateRange")
    val isPastDateRange: Boolean?,

    @SerializedName("message")
    val message: String?
)
