/*
 * Holds one response's assignment list, count object and two signed-cookie sets.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName

/**
 * With no default for data, Gson skips the constructor, so a response lacking data leaves it null.
 */
data class StudentAssignmentsPojo(
    @SerializedName("data")
    var data: List<StudentAssignmentsDataPojo>,

    @SerializedName("count")
    var count: AssignmentsCountPojo? = null,

    @SerializedName("signedCookie")
    var signedCookie: SignedCookie? = null,

    @SerializedName("signedCookieSubmission")
    var signedCookieSubmission: SignedCookie? = null

)
