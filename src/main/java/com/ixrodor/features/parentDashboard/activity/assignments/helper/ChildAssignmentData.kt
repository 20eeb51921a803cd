/*
 * Gson model of the assignment response: the report payload and two signed cookies, one of them
 * for submissions. Any of the fields may be null.
 */
package com.ixrodor.features.parentDashboard.activity.assignments.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie

data class ChildAssignmentData(
    @SerializedName("data") val data: ChildAssignmentsPojo?,
    @SerializedName("signedCookie") val signedCookie: SignedCookie?,
    @SerializedName("signedCookieSubmission") val signedCookieSubmission: SignedCookie?
)
