/*
 * Stores one user notification as a Realm object that Gson fills from the JSON keys named in each
 * SerializedName; every field is nullable but starts empty, zero or false.
 */
package com.ixrodor.features.userNotification.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Keep stops code shrinking from removing or renaming this class, which reflection-based mapping
 * relies on.
 */
@Keep
open class UserNotificationPojo : RealmObject {

    @SerializedName("creationTime")
    var creationTime: String? = ""

    @SerializedName("id")
    var id: Long? = 0L

    @SerializedName("message")
    var message: String? = ""

    @SerializedName("payload")
    var payload: String? = ""

    @SerializedName("seen")
    var seen: Boolean? = false

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("userId")
    var userId: Long? = 0L
}
