package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

/**
 * A [UpdateRemarksDAO] is a data structure for
 * data access object for updating remarks
 * @property grade as the grading for the student submission
 * @property teacherRemarks as the teacher's remarks
 * @property remarkLink as the remarks file if any
 */
class UpdateRemarksDAO(
    @SerializedName("grade")
    private var grade: String?,
    @SerializedName("remarkLink")
    private var remarkLink: List<AssignmentsLinksPojo>?,
    @SerializedName("teacherRemarks")
    private var teacherRemarks: String?) {
    /**
     * grade and teacherRemarks are both String?, so a positional caller can swap them without a
     * compile error. The file list goes out under remarkLink, not the teacherRemarksLink key that
     * StudentSubmission reads.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateRemarksDAO) return false

        if (grade != other.grade) return false
        if (remarkLink != other.remarkLink) return false
        if (teacherRemarks != other.teacherRemarks) return false

        return true
    }

    /**
     * Same three fields as equals, combined in constructor order.
     */
    override fun hashCode(): Int {
        var result = grade?.hashCode() ?: 0
        result = 31 * result + (remarkLink?.hashCode() ?: 0)
        result = 31 * result + (teacherRemarks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateRemarksDAO(grade=$grade, remarkLink=$remarkLink, teacherRemarks=$teacherRemarks)"
    }
}
