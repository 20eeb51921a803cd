/*
 * Carries a student's login and credit summary, mapped by Gson from snake_case JSON keys.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys absent from the JSON stay null.
 */
data class StudentSummaryPojo(
    @SerializedName("login_count") var loginCount: Int? = null,
    @SerializedName("avg_login") var avgLogin: Double? = null,
    @SerializedName("credit_deducted") var creditDeducted: Int? = null,
    @SerializedName("credit_added") var creditAdded: Int? = null,
    @SerializedName("last_updated") var lastUpdated: String? = null
)
