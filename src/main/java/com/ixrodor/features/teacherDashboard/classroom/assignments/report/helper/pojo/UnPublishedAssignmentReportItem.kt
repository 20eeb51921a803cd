package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A [UnPublishedAssignmentReportItem] is a data structure for the
 * report of an unpublished assignment
 * @property assignmentSummary as the assignment summary
 * @property search as the search value of the report
 * @property studentSubmissions as the list of student submissions
 * @property subject as the subject item
 * @property total as the total of the report
 * @see Serializable
 */
class UnPublishedAssignmentReportItem : Serializable {
    /**
     * A single JSON object, not the list used by TeacherAssignmentReportItem. An array under this
     * key makes Gson fail the whole parse.
     */
    @SerializedName("assignmentSummary")
    var assignmentSummary: AssignmentSummary? = null
        private set

    @SerializedName("search")
    private var search: Int? = null

    /**
     * Same element type as in the published report, so code written against StudentSubmission
     * applies to both report kinds.
     */
    @SerializedName("studentSubmissions")
    var studentSubmissions: List<StudentSubmission>? = null
        private set

    @SerializedName("subject")
    private var subject: Subject? = null

    @SerializedName("total")
    private var total: Int? = null

    /**
     * Compares all five fields, including search, subject and total, which have no getter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnPublishedAssignmentReportItem) return false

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
        return "UnPublishedAssignmentReportItem(assignmentSummary=$assignmentSummary, search=$search, studentSubmissions=$studentSubmissions, subject=$subject, total=$total)"
    }
}
