/*
 * Holds upload limits as a Realm-stored object filled by Gson from the named JSON keys, with the
 * size limit kept both as text and as a nullable byte count.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.api.RealmString
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

@Keep
open class OtherPojo() : RealmObject {
    @SerializedName("fileUploadSizeLimit")
    var fileUploadSizeLimit: String? = null

    @SerializedName("fileUploadSizeLimitByte")
    var fileUploadSizeLimitByte: Int? = null

    /**
     * Starts as an empty Realm list, so a new object has no allowed types until data fills it.
     */
    @SerializedName("allowedUploadFileType")
    var allowedUploadFileType: RealmList<RealmString> = realmListOf()

    @SerializedName("allowedUploadImageType")
    var allowedUploadImageType: RealmList<RealmString> = realmListOf()
}
