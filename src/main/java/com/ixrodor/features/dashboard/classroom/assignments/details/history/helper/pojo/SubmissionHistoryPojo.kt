/*
 * Top-level Gson wrapper whose data key holds the dated activity groups.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo

import com.google.gson.annotations.SerializedName

data class SubmissionHistoryPojo(
    @SerializedName("data") var data: List<SubmissionHistoryDataPojo>? = null
)
