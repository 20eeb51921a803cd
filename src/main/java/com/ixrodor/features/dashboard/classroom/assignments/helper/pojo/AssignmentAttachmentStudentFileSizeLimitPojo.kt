package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.api.RealmString
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Upload limits for a student's assignment submission. Same shape as [AnnouncementPojo],
 * [OtherPojo] and [UserResourcesPojo], one Realm class per key of [FileUploadLimitPojo].
 */
@Keep
class AssignmentAttachmentStudentFileSizeLimitPojo : RealmObject {
    @SerializedName("fileUploadSizeLimit")
    var fileUploadSizeLimit: String? = null

    @SerializedName("fileUploadSizeLimitByte")
    var fileUploadSizeLimitByte: Int? = null

    @SerializedName("allowedUploadFileType")
    var allowedUploadFileType: RealmList<RealmString> = realmListOf()

    @SerializedName("allowedUploadImageType")
    var allowedUploadImageType: RealmList<RealmString> = realmListOf()
}
