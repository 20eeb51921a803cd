package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Response of file-upload-limit, stored with the schema set used in UploadLimitDelegates. other
 * and userResources are read by no caller; they are here because that schema set lists
 * [OtherPojo] and [UserResourcesPojo], and this class is the only one that can hold them.
 */
@Keep
class FileUploadLimitPojo : RealmObject {
    @SerializedName("announcement")
    var announcement: AnnouncementPojo? = null

    @SerializedName("assignmentAttachmentStudentFileSizeLimit")
    var assignmentAttachmentStudentFileSizeLimit: AssignmentAttachmentStudentFileSizeLimitPojo? = null

    @SerializedName("assignmentAttachmentTeacherFileSizeLimit")
    var assignmentAttachmentTeacherFileSizeLimit: AssignmentAttachmentTeacherFileSizeLimitPojo? = null

    @SerializedName("other")
    var other: OtherPojo? = null

    @SerializedName("userResources")
    var userResources: UserResourcesPojo? = null
}
