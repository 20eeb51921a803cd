/*
 * Holds an ebook asset's id and name, filled from JSON via the serialized names, kept as a Realm
 * object, and passed between Android components by writing both fields to a Parcel and reading
 * them back.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

@Keep
open class EbookAssetTypePojo() : RealmObject, Parcelable, Serializable {
    @SerializedName("assetId")
    @Expose
    var assetId: Int? = null

    @SerializedName("assetName")
    @Expose
    var assetName: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads in the same order writeToParcel writes; readValue keeps a null id null, where
        // readInt could not.
        assetId = parcel.readValue(Int::class.java.classLoader) as? Int
        assetName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(assetId)
        parcel.writeString(assetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<EbookAssetTypePojo> {
        override fun createFromParcel(parcel: Parcel): EbookAssetTypePojo {
            return EbookAssetTypePojo(parcel)
        }

        override fun newArray(size: Int): Array<EbookAssetTypePojo?> {
            return arrayOfNulls(size)
        }
    }
}
