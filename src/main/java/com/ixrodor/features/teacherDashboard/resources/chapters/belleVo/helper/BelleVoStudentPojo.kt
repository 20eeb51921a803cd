package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One student's row in the report, mapped by Gson and serializable so it travels inside the parent
 * report. The presenter reads studentUserId, studentName, masteryStatus and interactionId. The
 * other fields are private and only take part in equality, hashing and toString.
 */
class BelleVoStudentPojo : Serializable {

    /**
     * A no-arg constructor lets Gson create the object with its field initializers run, so
     * learningIssues starts as an empty list.
     */
    constructor()

    @SerializedName("studentId")
    private var studentId: Int? = null

    @SerializedName("studentUserId")
    var studentUserId: Int? = null
        private set

    @SerializedName("studentName")
    var studentName: String? = null
        private set

    @SerializedName("completionStatus")
    private var completionStatus: Double? = null

    /**
     * The presenter rounds this value into bands: 90 to 99 is adequate, 0 to 89 inadequate, 100
     * and above complete, and exactly -1.0 matches any other title.
     */
    @SerializedName("masteryStatus")
    var masteryStatus: Double? = null
        private set

    @SerializedName("interactionId")
    var interactionId: String? = null
        private set

    @SerializedName("learningIssues")
    private var learningIssues: ArrayList<String> = ArrayList()


    /**
     * All seven fields count, the private ones included, so two rows that differ only in
     * learningIssues are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BelleVoStudentPojo

        if (studentId != other.studentId) return false
        if (studentUserId != other.studentUserId) return false
        if (studentName != other.studentName) return false
        if (completionStatus != other.completionStatus) return false
        if (masteryStatus != other.masteryStatus) return false
        if (interactionId != other.interactionId) return false
        if (learningIssues != other.learningIssues) return false

        return true
    }

    /**
     * Hashes the same seven fields as equals, with null treated as 0, so equal rows always hash
     * the same.
     */
    override fun hashCode(): Int {
        var result = studentId?.hashCode() ?: 0
        result = 31 * result + (studentUserId?.hashCode() ?: 0)
        result = 31 * result + (studentName?.hashCode() ?: 0)
        result = 31 * result + (completionStatus?.hashCode() ?: 0)
        result = 31 * result + (masteryStatus?.hashCode() ?: 0)
        result = 31 * result + (interactionId?.hashCode() ?: 0)
        result = 31 * result + learningIssues.hashCode()
        return result
    }

    override fun toString(): String {
        return "BelleVoStudentPojo(studentId=$studentId, studentUserId=$studentUserId, studentName=$studentName, completionStatus=$completionStatus, masteryStatus=$masteryStatus, interactionId=$interactionId, learningIssues=$learningIssues)"
    }
}
