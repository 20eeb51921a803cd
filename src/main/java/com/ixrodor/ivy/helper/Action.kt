/*
 * Holds one action record with four nullable fields, named for JSON through Gson keys and usable
 * as a Realm object, a Java Serializable and an Android Parcelable. Instances pass between
 * components by writing to a Parcel and reading back through the CREATOR companion.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class Action() : Parcelable, Serializable, RealmObject {
    @SerializedName("groupId")
    var groupId: String? = null
    @SerializedName("time")
    var time: Double? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("value")
    var value: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order groupId, time, type, value, and createFromParcel must read
     * them in that same order, or values would land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        // writeValue records a type tag with the value, so a null time survives the round trip,
        // which writeDouble could not do.
        parcel.writeValue(time)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action = Action().apply {
            groupId = parcel.readString()
            // The safe cast turns a null or non-Double value into null rather than throwing.
            time = parcel.readValue(Double::class.java.classLoader) as? Double
            type = parcel.readString()
            value = parcel.readString()
        }

        override fun newArray(size: Int): Array<Action?> = arrayOfNulls<Action>(size)
    }
}
