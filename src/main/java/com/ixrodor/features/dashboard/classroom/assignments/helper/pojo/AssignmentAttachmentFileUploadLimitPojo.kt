/*
 * Holds one nullable upload-limit integer that Gson reads from JSON and Realm stores as an object.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

class AssignmentAttachmentFileUploadLimitPojo : RealmObject {
    /**
     * If the JSON lacks this key, the value stays null.
     */
    @SerializedName("assignmentAttachmentFileUploadLimit")
    var assignmentAttachmentFileUploadLimit: Int? = null
}
