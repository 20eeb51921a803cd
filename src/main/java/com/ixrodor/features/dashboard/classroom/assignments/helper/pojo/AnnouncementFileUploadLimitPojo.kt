/*
 * Wraps the attachment upload limit model as the top-level response that Gson parses and Realm can
 * store.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
class AnnouncementFileUploadLimitPojo : RealmObject {

    /**
     * Gson leaves this null when the response has no data object.
     */
    @SerializedName("data")
    var announcementAttachmentFileUploadLimitPojo: AnnouncementAttachmentFileUploadLimitPojo? = null
}
