/*
 * Stores four optional classroom feature flags that Gson reads from JSON and Realm saves locally.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Keeps the class and its fields from being renamed or removed by code shrinking, so Gson
 * reflection still finds them.
 */
@Keep
public open class ProfileClassroomPojo : RealmObject {
    /**
     * Stays null when the JSON omits this key.
     */
    @SerializedName("enableClassroom")
    @Expose
    public var enableClassroom: Boolean? = null

    @SerializedName("enableAssignment")
    @Expose
    public var enableAssignment: Boolean? = null

    @SerializedName("enableSession")
    @Expose
    public var enableSession: Boolean? = null

    @SerializedName("enableTeacherContent")
    @Expose
    public var enableTeacherContent: Boolean? = null
}
