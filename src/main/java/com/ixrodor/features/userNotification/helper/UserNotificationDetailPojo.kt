/*
 * Holds the detail payload of a user notification, as parsed by Gson from JSON whose keys are
 * named in each SerializedName annotation. All 25 fields are nullable and default to null, so any
 * key missing from the JSON stays null; eight of them can also be set through the constructor.
 * Getters expose only a subset of the fields, while toString, equals and hashCode cover every
 * field. Two instances are therefore equal only when each field matches. Being Serializable, an
 * instance can travel whole through Java serialization.
 */
package com.ixrodor.features.userNotification.helper

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The constructor parameters are private vars with the same annotations, so Gson fills them like
 * the body fields. Passing no arguments gives an all-null instance.
 */
class UserNotificationDetailPojo(
  @SerializedName(value = "ClassRoomId") private var classRoomId: Int? = null,
  @SerializedName(value = "SubjectId") private var subjectId: Int? = null,
  @SerializedName(value = "RoomId") private var roomId: String? = null,
  @SerializedName(value = "SessionStartDate") private var sessionStartDate: String? = null,
  @SerializedName(value = "SessionType") private var sessionType: String? = null,
  @SerializedName(value = "AssignmentName") private var assignmentName: String? = null,
  @SerializedName(value = "AssignmentId") private var assignmentId: String? = null,
  @SerializedName(value = "SubmissionId") private var submissionId: String? = null
) : Serializable {

  /**
   * The flags are Boolean? rather than Boolean, so an absent key reads as null, which is distinct
   * from false.
   */
  @SerializedName(value = "IsDeleted")
  private var isDeleted: Boolean? = null

  @SerializedName(value = "HasExpired")
  private var hasExpired: Boolean? = null

  @SerializedName(value = "UserId")
  private var userId: String? = null

  @SerializedName(value = "ClassId")
  private var classId: String? = null

  @SerializedName(value = "AnnouncementId")
  private var announcementId: Int? = null

  @SerializedName(value = "IsGeneral")
  private var isGeneral: Boolean? = null

  @SerializedName(value = "SubmittedDate")
  private var submittedDate: String? = null

  /**
   * Kept as the raw string from the JSON. Nothing here parses it, so its format is whatever the
   * JSON holds.
   */
  @SerializedName(value = "AnnouncementEndDateTimeUTC")
  private var announcementEndDateTimeUTC: String? = null

  @SerializedName(value = "SessionName")
  private var sessionName: String? = null

  @SerializedName(value = "Title")
  private var title: String? = null

  @SerializedName(value = "VideoId")
  private var videoId: String? = null

  @SerializedName(value = "TopicId")
  private var topicId: String? = null

  @SerializedName(value = "ChapterId")
  private var chapterId: String? = null

  @SerializedName(value = "SubjectName")
  private var subjectName: String? = null

  @SerializedName(value = "ParentUserId")
  private var parentUserId: String? = null

  @SerializedName(value = "ChildId")
  private var childId: String? = null

  /**
   * Stored as text, unlike the Boolean? flags above, so any comparison against it must be a string
   * comparison.
   */
  @SerializedName(value = "IsParent")
  private var isParent: String? = null

  /**
   * The getters cover twelve fields. The rest, such as userId, sessionName or topicId, are written
   * by Gson but can be read only through toString, equals and hashCode.
   */
  fun getAnnouncementId() = announcementId

  fun getAssignmentId() = assignmentId

  fun getChildId() = childId

  fun getClassId() = classId

  fun getClassRoomId() = classRoomId

  fun getHasExpired() = hasExpired

  fun getSessionStartDate() = sessionStartDate

  fun getSubjectId() = subjectId

  fun getSubmissionId() = submissionId

  fun getTitle() = title

  fun getVideoId() = videoId

  fun getIsDeleted() = isDeleted

  /**
   * Prints every field by name, nulls included, so a logged instance shows exactly what was
   * parsed.
   */
  override fun toString(): String {
    return "UserNotificationDetailPojo(isDeleted=$isDeleted, hasExpired=$hasExpired, userId=$userId, classRoomId=$classRoomId, subjectId=$subjectId, classId=$classId, announcementId=$announcementId, isGeneral=$isGeneral, submittedDate=$submittedDate, announcementEndDateTimeUTC=$announcementEndDateTimeUTC, roomId=$roomId, sessionName=$sessionName, sessionStartDate=$sessionStartDate, sessionType=$sessionType, title=$title, videoId=$videoId, topicId=$topicId, chapterId=$chapterId, subjectName=$subjectName, assignmentName=$assignmentName, assignmentId=$assignmentId, submissionId=$submissionId, parentUserId=$parentUserId, childId=$childId, isParent=$isParent)"
  }

  /**
   * Compares all 25 fields with Kotlin ==, so two nulls are equal and a null never equals a set
   * value. A field added to the class must be added here and in hashCode as well, to keep equal
   * objects hashing alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserNotificationDetailPojo) return false

    if (isDeleted != other.isDeleted) return false
    if (hasExpired != other.hasExpired) return false
    if (userId != other.userId) return false
    if (classRoomId != other.classRoomId) return false
    if (subjectId != other.subjectId) return false
    if (classId != other.classId) return false
    if (announcementId != other.announcementId) return false
    if (isGeneral != other.isGeneral) return false
    if (submittedDate != other.submittedDate) return false
    if (announcementEndDateTimeUTC != other.announcementEndDateTimeUTC) return false
    if (roomId != other.roomId) return false
    if (sessionName != other.sessionName) return false
    if (sessionStartDate != other.sessionStartDate) return false
    if (sessionType != other.sessionType) return false
    if (title != other.title) return false
    if (videoId != other.videoId) return false
    if (topicId != other.topicId) return false
    if (chapterId != other.chapterId) return false
    if (subjectName != other.subjectName) return false
    if (assignmentName != other.assignmentName) return false
    if (assignmentId != other.assignmentId) return false
    if (submissionId != other.submissionId) return false
    if (parentUserId != other.parentUserId) return false
    if (childId != other.childId) return false
    if (isParent != other.isParent) return false

    return true
  }

  /**
   * Folds each field into a running total with the multiply-by-31 step, counting null as 0 and
   * keeping the same field order as equals. Example: isDeleted = true gives 1231, then a null
   * hasExpired gives 31 * 1231 + 0 = 38161. Int overflow over the 25 steps wraps silently, which
   * only mixes the bits further.
   */
  override fun hashCode(): Int {
    var result = isDeleted?.hashCode() ?: 0
    result = 31 * result + (hasExpired?.hashCode() ?: 0)
    result = 31 * result + (userId?.hashCode() ?: 0)
    result = 31 * result + (classRoomId?.hashCode() ?: 0)
    result = 31 * result + (subjectId?.hashCode() ?: 0)
    result = 31 * result + (classId?.hashCode() ?: 0)
    result = 31 * result + (announcementId?.hashCode() ?: 0)
    result = 31 * result + (isGeneral?.hashCode() ?: 0)
    result = 31 * result + (submittedDate?.hashCode() ?: 0)
    result = 31 * result + (announcementEndDateTimeUTC?.hashCode() ?: 0)
    result = 31 * result + (roomId?.hashCode() ?: 0)
    result = 31 * result + (sessionName?.hashCode() ?: 0)
    result = 31 * result + (sessionStartDate?.hashCode() ?: 0)
    result = 31 * result + (sessionType?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (videoId?.hashCode() ?: 0)
    result = 31 * result + (topicId?.hashCode() ?: 0)
    result = 31 * result + (chapterId?.hashCode() ?: 0)
    result = 31 * result + (subjectName?.hashCode() ?: 0)
    result = 31 * result + (assignmentName?.hashCode() ?: 0)
    result = 31 * result + (assignmentId?.hashCode() ?: 0)
    result = 31 * result + (submissionId?.hashCode() ?: 0)
    result = 31 * result + (parentUserId?.hashCode() ?: 0)
    result = 31 * result + (childId?.hashCode() ?: 0)
    result = 31 * result + (isParent?.hashCode() ?: 0)
    return result
  }
}
