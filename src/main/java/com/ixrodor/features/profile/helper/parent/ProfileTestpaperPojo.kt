/*
 * Holds two testpaper flags, read from JSON by Gson and storable in Realm.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class ProfileTestpaperPojo : RealmObject {
    /**
     * Both flags stay null when their JSON keys are absent.
     */
    @SerializedName("enableSelfMarkTestpaper")
    @Expose
    var enableSelfMarkTestpaper:Boolean? = null

    @SerializedName("enableNormalTestpaper")
    @Expose
    var enableNormalTestpaper:Boolean? = null
}
