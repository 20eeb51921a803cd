/*
 * Holds a height and width as nullable strings that Gson fills from the "height" and "width" JSON
 * keys. The same object can be stored through Realm, serialized, or passed in a Parcel.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class Dimension : Parcelable, Serializable, RealmObject {
    @SerializedName("height")
    var height: String? = null

    @SerializedName("width")
    var width: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes height before width. createFromParcel reads them back in that same order, so both
     * methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(height)
        parcel.writeString(width)
    }

    companion object CREATOR : Parcelable.Creator<Dimension> {
        override fun createFromParcel(parcel: Parcel): Dimension {
            // Fields left out of the Parcel stay null, because the no-argument constructor sets
            // them to null.
            val dimension = Dimension()
            dimension.height = parcel.readString()
            dimension.width = parcel.readString()
            return dimension
        }

        override fun newArray(size: Int): Array<Dimension?> {
            return arrayOfNulls(size)
        }
    }

}
