/*
 * Holds one classroom session as read from JSON by Gson, with each field bound to its JSON key
 * through @SerializedName. Callers read the public fields. The other fields are private and show
 * up only through toString, equals and hashCode, which all walk the full set of 23 fields. Dates
 * and times stay as raw strings here and are not parsed. The class is java.io.Serializable, so an
 * instance is written out whole, including its participants, signed cookie and attachment list.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.Participants
import java.io.Serializable

/**
 * Nothing in the class assigns a field, so the values come from Gson, which sets fields by
 * reflection; the private setters stop other code from changing them after parsing.
 */
class ClassroomSessionPojo : Serializable {
    @SerializedName("createdBy")
    private var createdBy: Int? = null

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("endDate")
    private var endDate: String? = null

    @SerializedName("endTime")
    var endTime: String? = null
        private set

    @SerializedName("externalRecordingDesc")
    private var externalRecordingDesc: String? = null

    @SerializedName("hasAttendanceData")
    private var hasAttendanceData: Boolean? = null

    @SerializedName("hasRecording")
    var hasRecording: Boolean? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("isRecurring")
    var isRecurring: Boolean? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("participantType")
    private var participantType: String? = null

    /**
     * Java serialization of this object also writes this field, so when it is non-null
     * Participants must be serializable or writing fails with NotSerializableException.
     */
    @SerializedName("participants")
    private var participants: Participants? = null

    @SerializedName("present")
    var present: Int? = null
        private set

    @SerializedName("recurring")
    private var recurring: String? = null

    @SerializedName("roomId")
    var roomId: String? = null
        private set

    /**
     * Each element is a data class, so the list equality in equals compares every attachment's
     * name, type and URL, in order.
     */
    @SerializedName("sessionAttachmentDetails")
    var sessionAttachmentDetails: List<SessionAttachmentDetail>? = null
        private set

    @SerializedName("sessionDescription")
    var sessionDescription: String? = null
        private set

    @SerializedName("sessionType")
    var sessionType: String? = null
        private set

    @SerializedName("signedCookie")
    var signedCookie: AnnouncementSignedCookie? = null
        private set

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    @SerializedName("timeZone")
    private var timeZone: String? = null

    @SerializedName("timeZoneAbr")
    private var timeZoneAbr: String? = null

    @SerializedName("total")
    var total: Int? = null
        private set

    /**
     * Lists all 23 fields, private ones included; nested objects print through their own toString.
     */
    override fun toString(): String {
        return "ClassroomSessionPojo(id=$id, name=$name, roomId=$roomId, description=$description, startTime=$startTime, " +
                "endTime=$endTime, isRecurring=$isRecurring, sessionType=$sessionType, hasRecording=$hasRecording, hasAttendanceData=$hasAttendanceData, " +
                "present=$present, externalRecordingDesc=$externalRecordingDesc, total=$total, createdBy=$createdBy, endDate=$endDate, " +
                "participantType=$participantType, participants=$participants, recurring=$recurring, sessionAttachmentDetails=$sessionAttachmentDetails, " +
                "sessionDescription=$sessionDescription, timeZone=$timeZone, timeZoneAbr=$timeZoneAbr, signedCookie=$signedCookie)"
    }

    /**
     * Two sessions are equal only when all 23 fields match, with two nulls counting as equal. Any
     * change to the field set must be made here and in hashCode alike, so that equal objects keep
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassroomSessionPojo) return false

        // Returns at the first mismatch, so when the ids differ no other field is compared.
        if (id != other.id) return false
        if (name != other.name) return false
        if (roomId != other.roomId) return false
        if (description != other.description) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (isRecurring != other.isRecurring) return false
        if (sessionType != other.sessionType) return false
        if (hasRecording != other.hasRecording) return false
        if (hasAttendanceData != other.hasAttendanceData) return false
        if (present != other.present) return false
        if (externalRecordingDesc != other.externalRecordingDesc) return false
        if (total != other.total) return false
        if (createdBy != other.createdBy) return false
        if (endDate != other.endDate) return false
        if (participantType != other.participantType) return false
        if (participants != other.participants) return false
        if (recurring != other.recurring) return false
        if (sessionAttachmentDetails != other.sessionAttachmentDetails) return false
        if (sessionDescription != other.sessionDescription) return false
        if (timeZone != other.timeZone) return false
        if (timeZoneAbr != other.timeZoneAbr) return false
        if (signedCookie != other.signedCookie) return false

        return true
    }

    /**
     * Folds the same 23 fields in the same order as equals, multiplying by 31 at each step and
     * using 0 for null, and Int overflow simply wraps. If only id is set, with hash h, the result
     * is h times 31^22, wrapped to 32 bits.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (isRecurring?.hashCode() ?: 0)
        result = 31 * result + (sessionType?.hashCode() ?: 0)
        result = 31 * result + (hasRecording?.hashCode() ?: 0)
        result = 31 * result + (hasAttendanceData?.hashCode() ?: 0)
        result = 31 * result + (present?.hashCode() ?: 0)
        result = 31 * result + (externalRecordingDesc?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (participantType?.hashCode() ?: 0)
        result = 31 * result + (participants?.hashCode() ?: 0)
        result = 31 * result + (recurring?.hashCode() ?: 0)
        result = 31 * result + (sessionAttachmentDetails?.hashCode() ?: 0)
        result = 31 * result + (sessionDescription?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (timeZoneAbr?.hashCode() ?: 0)
        result = 31 * result + (signedCookie?.hashCode() ?: 0)
        return result
    }
}
