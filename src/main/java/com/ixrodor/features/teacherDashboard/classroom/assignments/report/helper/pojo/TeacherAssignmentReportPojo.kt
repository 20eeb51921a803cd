package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import java.io.Serializable

/**
 * A [TeacherAssignmentReportPojo] is a data structure for the
 * single assignment report by teachers
 * @property signedCookie as the signed cookie of the report
 * @property signedCookieSubmission as the signed cookie of the submissions
 * @property data as the data for signle assignment report
 * @see Serializable
 */
class TeacherAssignmentReportPojo : Serializable {
    /**
     * Null when the response lacks a data key, so callers must check it before reaching
     * studentSubmissions.
     */
    @SerializedName("data")
    var data: TeacherAssignmentReportItem? = null
        private set

    /**
     * The report and its submissions each come with their own cookie under separate keys. Nothing
     * here falls back from one to the other when either is null.
     */
    @SerializedName("signedCookie")
    var signedCookie: SignedCookie? = null
        private set

    @SerializedName("signedCookieSubmission")
    var signedCookieSubmission: SignedCookie? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherAssignmentReportPojo) return false

        if (data != other.data) return false
        if (signedCookie != other.signedCookie) return false
        if (signedCookieSubmission != other.signedCookieSubmission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (signedCookie?.hashCode() ?: 0)
        result = 31 * result + (signedCookieSubmission?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeacherAssignmentReportPojo(data=$data, signedCookie=$signedCookie, signedCookieSubmission=$signedCookieSubmission)"
    }
}
