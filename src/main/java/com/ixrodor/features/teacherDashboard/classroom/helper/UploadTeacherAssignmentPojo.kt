/*
 * Response for an uploaded teacher assignment: an assignment id, class id, file list and message.
 * The properties are vals set to null with no constructor, so non-null values only arrive through
 * reflective deserialization such as Gson's. The message is private but still counts in equals,
 * hashCode and toString.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

class UploadTeacherAssignmentPojo {
    @SerializedName("assignmentId")
    val assignmentId: String? = null

    /**
     * A JSON number becomes an Int here, and a missing key stays null.
     */
    @SerializedName("classId")
    val classId: Int? = null

    @SerializedName("file")
    val file: List<AssignmentFile>? = null

    @SerializedName("message")
    private val message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadTeacherAssignmentPojo) return false

        // Two responses are equal only when all four fields match, and two nulls count as a match.
        if (assignmentId != other.assignmentId) return false
        if (classId != other.classId) return false
        if (file != other.file) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in declaration order with a factor of 31. For example, an
        // assignmentId hashing to 5 with the other fields null gives ((5·31)·31)·31 = 148955.
        var result = assignmentId?.hashCode() ?: 0
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadTeacherAssignmentPojo(assignmentId=$assignmentId, classId=$classId, file=$file, message=$message)"
    }
}
