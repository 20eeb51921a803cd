/*
 * Stores an announcement file's title, URL and type as a Realm object that Gson also maps from
 * JSON.
 */
package com.ixrodor.features.dashboard.more.notices.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class AnnouncementFilePojo : RealmObject {
    /**
     * Expose keeps these fields when Gson excludes unannotated ones.
     */
    @Expose
    @SerializedName("announcementFileTitle")
    var announcementFileTitle: String? = null

    @Expose
    @SerializedName("announcementFileUrl")
    var announcementFileUrl: String? = null

    @Expose
    @SerializedName("fileType")
    var fileType: String? = null
}
