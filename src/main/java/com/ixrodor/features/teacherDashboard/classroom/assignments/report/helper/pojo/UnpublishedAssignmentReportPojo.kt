package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A [UnpublishedAssignmentReportPojo] is a data structure for the
 * single unpublished assignment report
 * @property data as the data for signle assignment report
 * @see Serializable
 */
class UnpublishedAssignmentReportPojo : Serializable {
    /**
     * Unlike TeacherAssignmentReportPojo, this wrapper has no signed cookies. Only data is read,
     * and it is null when the key is absent, which makes the hash 0.
     */
    @SerializedName("data")
    var data: UnPublishedAssignmentReportItem? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnpublishedAssignmentReportPojo) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UnpublishedAssignmentReportPojo(data=$data)"
    }
}
