/*
 * Holds a nullable integer upload limit for announcement attachments, which Gson fills from JSON
 * and Realm can store.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

class AnnouncementAttachmentFileUploadLimitPojo : RealmObject {
    @SerializedName("announcementAttachmentFileUploadLimit")
    var announcementAttachmentFileUploadLimit: Int? = null
}
