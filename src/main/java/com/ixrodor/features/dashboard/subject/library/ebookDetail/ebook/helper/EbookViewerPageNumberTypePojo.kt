/*
 * Holds one section's page-numbering entry as three nullable strings that Gson fills from the
 * matching JSON keys, Realm can store, and Android can pass through a Parcel, where the parcel
 * writer and the CREATOR reader must handle the fields in one shared order.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class EbookViewerPageNumberTypePojo : Parcelable, RealmObject {

    @SerializedName("sectionId")
    @Expose
    var sectionId: String? = null

    @SerializedName("startPageNumber")
    @Expose
    var startPageNumber: String? = null

    @SerializedName("numberType")
    @Expose
    var numberType: String? = null

    override fun describeContents(): Int {
        // Zero flags no special contents, such as file descriptors, in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel stores no field names, so this order must match the reads in createFromParcel.
        parcel.writeString(sectionId)
        parcel.writeString(startPageNumber)
        parcel.writeString(numberType)
    }

    companion object CREATOR : Parcelable.Creator<EbookViewerPageNumberTypePojo> {
        override fun createFromParcel(parcel: Parcel): EbookViewerPageNumberTypePojo {
            return EbookViewerPageNumberTypePojo().apply {
                sectionId = parcel.readString()
                startPageNumber = parcel.readString()
                numberType = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<EbookViewerPageNumberTypePojo?> {
            return arrayOfNulls(size)
        }
    }
}
