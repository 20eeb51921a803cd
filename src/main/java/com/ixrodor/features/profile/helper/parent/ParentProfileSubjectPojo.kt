/*
 * Holds four nullable feature flags that Gson reads from JSON and Realm stores; a key missing from
 * the JSON leaves its flag null, not false.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmObject

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson and Realm reach by
 * reflection.
 */
@Keep
open class ParentProfileSubjectPojo : RealmObject {
    @SerializedName(
        value = "enableIVY"
    )
    @Expose
    var enableIVY: Boolean? = null

    @SerializedName(
        value = "enableEbooks"
    )
    @Expose
    var enableEbooks: Boolean? = null

    @SerializedName(
        value = "enableStore"
    )
    @Expose
    var enableStore: Boolean? = null

    @SerializedName(
        value = "enableOtherEbooks"
    )
    @Expose
    var enableOtherEbooks: Boolean? = null
}
