/*
 * Gson wrapper whose submissionInfo key holds the SubmissionInfoPojo describing the submission.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo

import com.google.gson.annotations.SerializedName

data class SubmitAssignmentPojo(
    @SerializedName("submissionInfo")
    var submissionInfo: SubmissionInfoPojo,
)
