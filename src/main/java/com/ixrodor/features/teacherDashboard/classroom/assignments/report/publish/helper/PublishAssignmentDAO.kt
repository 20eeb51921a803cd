/*
 * Carries the data for publishing an assignment as nullable fields that Gson reads and writes
 * under the JSON keys named by SerializedName. It replaces the generated toString and hashCode of
 * the data class with versions that go through the fields in the same fixed order.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper

import com.google.gson.annotations.SerializedName

data class PublishAssignmentDAO(
    @SerializedName("classId")
    val classId: String?,
    @SerializedName("subjectId")
    val subjectId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("submission")
    val submission: List<String>?,
    @SerializedName("userIds")
    val userIds: List<Int>?,
) {
    override fun toString(): String {
        return "PublishAssignmentDAO(classId=$classId, subjectId=$subjectId, submission=$submission, " +
            "title=$title, userIds=$userIds)"
    }

    /**
     * Goes through classId, subjectId, submission, title and userIds in that order, multiplying by
     * 31 before each addition. A null field adds 0, so an instance whose fields are all null
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = classId?.hashCode() ?: 0
        result = result * 31 + (subjectId?.hashCode() ?: 0)
        result = result * 31 + (submission?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (userIds?.hashCode() ?: 0)
        return result
    }
}
