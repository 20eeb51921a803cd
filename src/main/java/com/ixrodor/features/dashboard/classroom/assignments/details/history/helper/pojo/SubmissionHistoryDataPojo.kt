/*
 * Groups the activities recorded under one date; both fields stay null when the JSON omits them.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo

import com.google.gson.annotations.SerializedName

data class SubmissionHistoryDataPojo(
    @SerializedName("date") var date: String? = null,
    @SerializedName("activities") var activities: List<SubmissionActivitiesPojo>? = null
)
