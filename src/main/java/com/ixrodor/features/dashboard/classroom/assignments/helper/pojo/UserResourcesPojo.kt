/*
 * Holds upload limits and the allowed file and image types, filled from JSON keys named by
 * SerializedName and stored as a Realm object.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.api.RealmString
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
open class UserResourcesPojo : RealmObject {
    @SerializedName("fileUploadSizeLimit")
    var fileUploadSizeLimit: String? = null

    @SerializedName("fileUploadSizeLimitByte")
    var fileUploadSizeLimitByte: Int? = null

    @SerializedName("allowedUploadFileType")
    var allowedUploadFileType: RealmList<RealmString> = realmListOf()

    @SerializedName("allowedUploadImageType")
    var allowedUploadImageType: RealmList<RealmString> = realmListOf()
}
