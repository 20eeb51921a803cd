/*
 * Holds an id and nullable start and end times, storable in Realm and mapped by Gson from the
 * annotated JSON keys.
 */
package com.ixrodor.ivy.helper

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class TimeLine : Serializable, RealmObject {

    @SerializedName("startTimeLine")
    var startTimeLine: Double? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("endTimeLine")
    var endTimeLine: Double? = null
}
