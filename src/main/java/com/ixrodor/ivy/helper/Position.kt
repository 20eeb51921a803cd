/*
 * Holds a pair of nullable string coordinates, left and top, which Gson maps by those JSON keys,
 * Realm can store, and Android can pass through a Parcel or through Java serialization.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

class Position : Parcelable, Serializable, RealmObject {
    @SerializedName("left")
    var left: String? = null

    @SerializedName("top")
    var top: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(left)
        parcel.writeString(top)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            val position = Position()
            // Reads must follow the write order in writeToParcel, left then top, or the two values
            // come back swapped.
            position.left = parcel.readString()
            position.top = parcel.readString()
            return position
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}
