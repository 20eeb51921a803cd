/*
 * Gson model for a list of assignment reports and a total count, both nullable.
 */
package com.ixrodor.features.parentDashboard.activity.assignments.helper

import com.google.gson.annotations.SerializedName

data class ChildAssignmentsPojo(
    @SerializedName("report") val report: List<Report>?,
    @SerializedName("total") val total: Int?
)
