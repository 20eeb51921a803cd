/*
 * A Realm-storable wrapper whose one field takes the JSON key "data" and holds an
 * AssignmentAttachmentFileUploadLimitPojo, which stays null until set.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
class AttachmentFileUploadLimitPojo : RealmObject {
    @SerializedName("data") var assignmentAttachmentFileUploadLimit: AssignmentAttachmentFileUploadLimitPojo? =
        null
}
