/*
 * Wraps one submissions response: a list of student submissions plus two signed cookies.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie

/**
 * Both cookies use the SignedCookie shape, and any field is null when its key is missing.
 */
data class SubmissionDataPojo(
    @SerializedName("data")
    val data: List<StudentSubmissionPojo>? = null,

    @SerializedName("signedCookie")
    val signedCookie: SignedCookie? = null,

    @SerializedName("signedCookieSubmission")
    val signedCookieSubmission: SignedCookie? = null
)
