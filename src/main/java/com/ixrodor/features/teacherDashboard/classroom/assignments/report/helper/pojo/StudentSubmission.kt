package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import java.io.Serializable

/**
 * A [StudentSubmission] is a data structure correspond to each students in each
 * assignments
 * @property userId as the user Id of the student
 * @property name as the name of the student
 * @property profileUrl as the url for the student profile pic
 * @property isSubmitted as the status which is the student has been submitted
 * his/her work or not
 * @property submissionLinks as the list of students' submitted files
 * @property submittedAt as the timestamp for the submitted at for student
 * @property status as the status for the submission
 * @property grade as the grade for the submission
 * @property teacherRemarks as the remarks for the student
 * @property teacherRemarksLink as the file links of the teacher's remarks
 * @see Serializable
 */
class StudentSubmission : Serializable {
    /**
     * Gson fills these fields by reflection from the matching JSON keys, so the private setters do
     * not block it. A key missing from the response leaves its field null.
     */
    @SerializedName("grade")
    var grade: String? = null
        private set

    @SerializedName("hasHistory")
    private var hasHistory: Boolean? = null

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("isDeadlineMissed")
    private var isDeadlineMissed: Boolean? = null

    @SerializedName("isOfflineSubmission")
    var isOfflineSubmission: Boolean? = null
        private set

    @SerializedName("isResubmitted")
    private var isResubmitted: Boolean? = null

    /**
     * Null means the key was absent, a third state beside true and false, so callers showing a
     * submitted state must decide how to treat it.
     */
    @SerializedName("isSubmitted")
    var isSubmitted: Boolean? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("profileUrl")
    var profileUrl: String? = null
        private set

    /**
     * The key string must match the server's key character for character. Renaming the property is
     * harmless as long as this annotation keeps the key.
     */
    @SerializedName("publisionStatus")
    var publisionStatus: String? = null
        private set

    @SerializedName("serviceSubmission")
    private var serviceSubmission: List<Any>? = null

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("studentRemarks")
    private var studentRemarks: Any? = null

    @SerializedName("submissionLinks")
    var submissionLinks: List<AssignmentsLinksPojo>? = null
        private set

    /**
     * Kept as the raw text sent by the server; no timestamp parsing happens here.
     */
    @SerializedName("submittedAt")
    var submittedAt: String? = null
        private set

    @SerializedName("teacherRemarks")
    var teacherRemarks: String? = null
        private set

    @SerializedName("teacherRemarksLink")
    var teacherRemarksLink: List<AssignmentsLinksPojo>? = null
        private set

    /**
     * Numeric here while id is a String, so the two cannot be compared directly.
     */
    @SerializedName("userId")
    var userId: Int? = null
        private set

    /**
     * Every field takes part, private ones included, so two submissions that differ only in a
     * field without a getter are still unequal. List fields compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentSubmission) return false

        if (grade != other.grade) return false
        if (hasHistory != other.hasHistory) return false
        if (id != other.id) return false
        if (isDeadlineMissed != other.isDeadlineMissed) return false
        if (isOfflineSubmission != other.isOfflineSubmission) return false
        if (isResubmitted != other.isResubmitted) return false
        if (isSubmitted != other.isSubmitted) return false
        if (name != other.name) return false
        if (profileUrl != other.profileUrl) return false
        if (publisionStatus != other.publisionStatus) return false
        if (serviceSubmission != other.serviceSubmission) return false
        if (status != other.status) return false
        if (studentRemarks != other.studentRemarks) return false
        if (submissionLinks != other.submissionLinks) return false
        if (submittedAt != other.submittedAt) return false
        if (teacherRemarks != other.teacherRemarks) return false
        if (teacherRemarksLink != other.teacherRemarksLink) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Uses the same fields as equals so equal objects hash alike, and a null field adds 0. A field
     * added to or dropped from one method needs the same change in the other.
     */
    override fun hashCode(): Int {
        var result = grade?.hashCode() ?: 0
        result = 31 * result + (hasHistory?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isDeadlineMissed?.hashCode() ?: 0)
        result = 31 * result + (isOfflineSubmission?.hashCode() ?: 0)
        result = 31 * result + (isResubmitted?.hashCode() ?: 0)
        result = 31 * result + (isSubmitted?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (profileUrl?.hashCode() ?: 0)
        result = 31 * result + (publisionStatus?.hashCode() ?: 0)
        result = 31 * result + (serviceSubmission?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (studentRemarks?.hashCode() ?: 0)
        result = 31 * result + (submissionLinks?.hashCode() ?: 0)
        result = 31 * result + (submittedAt?.hashCode() ?: 0)
        result = 31 * result + (teacherRemarks?.hashCode() ?: 0)
        result = 31 * result + (teacherRemarksLink?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StudentSubmission(grade=$grade, hasHistory=$hasHistory, id=$id, isDeadlineMissed=$isDeadlineMissed, isOfflineSubmission=$isOfflineSubmission, isResubmitted=$isResubmitted, isSubmitted=$isSubmitted, name=$name, profileUrl=$profileUrl, publisionStatus=$publisionStatus, serviceSubmission=$serviceSubmission, status=$status, studentRemarks=$studentRemarks, submissionLinks=$submissionLinks, submittedAt=$submittedAt, teacherRemarks=$teacherRemarks, teacherRemarksLink=$teacherRemarksLink, userId=$userId)"
    }
}
