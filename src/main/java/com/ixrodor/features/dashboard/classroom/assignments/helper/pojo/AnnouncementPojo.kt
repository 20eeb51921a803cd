/*
 * Holds upload rules that Gson reads from JSON and Realm stores: the file and image types allowed,
 * as lists of RealmString, and the size limit both as text and as a byte count.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ixrodor.api.RealmString

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

@Keep
open class AnnouncementPojo : RealmObject {
    @SerializedName("allowedUploadFileType")
    var allowedUploadFileType: RealmList<RealmString> = realmListOf()
    @SerializedName("allowedUploadImageType")
    var allowedUploadImageType: RealmList<RealmString> = realmListOf()
    @SerializedName("fileUploadSizeLimit")
    var fileUploadSizeLimit: String? = null
    @SerializedName("fileUploadSizeLimitByte")
    var fileUploadSizeLimitByte: Int? = null
}
