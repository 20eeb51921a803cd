package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A [TeacherAssignmentReportItem] is a data structure for the
 * assignment report for each assignment by teachers
 * @property assignmentSummary as the list of assignment summary
 * @property search as the search value of the report
 * @property studentSubmissions as the list of student submissions
 * @property subject as the subject item
 * @property total as the total of the report
 * @see Serializable
 */
class TeacherAssignmentReportItem : Serializable {
    /**
     * Read as a JSON array here, unlike the single object read by UnPublishedAssignmentReportItem.
     * If the server sends an object under this key, Gson fails the whole parse instead of leaving
     * this null.
     */
    @SerializedName("assignmentSummary")
    var assignmentSummary: List<AssignmentSummary>? = null
        private set

    /**
     * search, subject and total are read from the response but have no public getter.
     */
    @SerializedName("search")
    private var search: Int? = null

    @SerializedName("studentSubmissions")
    var studentSubmissions: List<StudentSubmission>? = null
        private set

    @SerializedName("subject")
    private var subject: Subject? = null

    @SerializedName("total")
    private var total: Int? = null

    /**
     * Equality cascades into the nested lists and subject, so it is only as precise as the equals
     * of AssignmentSummary and StudentSubmission.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherAssignmentReportItem) return false

        if (assignmentSummary != other.assignmentSummary) return false
        if (search != other.search) return false
        if (studentSubmissions != other.studentSubmissions) return false
        if (subject != other.subject) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assignmentSummary?.hashCode() ?: 0
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (studentSubmissions?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeacherAssignmentReportItem(assignmentSummary=$assignmentSummary, search=$search, studentSubmissions=$studentSubmissions, subject=$subject, total=$total)"
    }
}
