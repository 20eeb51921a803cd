/*
 * Carries an asset id and name, filled by Gson from matching JSON keys, storable in Realm, and
 * passed between Android components by writing and reading both fields in one fixed Parcel order.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class FilterAssetTypePojo() : RealmObject, Parcelable {
    @SerializedName("assetId")
    var assetId: Int? = null

    @SerializedName("assetName")
    var assetName: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads must follow the order used in writeToParcel; a null id written by writeValue comes
        // back as null.
        assetId = parcel.readValue(Int::class.java.classLoader) as? Int
        assetName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue, unlike writeInt, can record a null id.
        parcel.writeValue(assetId)
        parcel.writeString(assetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterAssetTypePojo> {
        override fun createFromParcel(parcel: Parcel): FilterAssetTypePojo {
            return FilterAssetTypePojo(parcel)
        }

        override fun newArray(size: Int): Array<FilterAssetTypePojo?> {
            return arrayOfNulls(size)
        }
    }
}
