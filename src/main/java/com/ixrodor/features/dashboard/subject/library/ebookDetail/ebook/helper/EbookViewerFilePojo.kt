/*
 * Models one ebook viewer file record that Gson can read from JSON, Realm can store, and Android
 * can pass between components as a Parcelable. writeToParcel and createFromParcel handle the seven
 * fields in the same order, because a Parcel is read back by position; any new field must go at
 * matching positions in both.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

open class EbookViewerFilePojo : Parcelable, RealmObject {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("version")
    var version: Int? = null

    @Expose
    @SerializedName("filePath")
    var filePath: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("languageCode")
    var languageCode: String? = null

    @Expose
    @SerializedName("languageId")
    var languageId: String? = null

    @Expose
    @SerializedName("pageId")
    var pageId: String? = null

    /**
     * Returns 0 because the parcel contains no file descriptors.
     */
    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue is used so that a null version survives the trip, which writeInt could not
        // carry.
        parcel.writeValue(version)
        parcel.writeString(filePath)
        parcel.writeString(type)
        parcel.writeString(languageCode)
        parcel.writeString(languageId)
        parcel.writeString(pageId)
    }

    companion object CREATOR : Parcelable.Creator<EbookViewerFilePojo> {
        override fun createFromParcel(parcel: Parcel): EbookViewerFilePojo {
            return EbookViewerFilePojo().apply {
                id = parcel.readString()
                // readValue returns the boxed Int or null, and the safe cast keeps version null
                // rather than throwing.
                version = parcel.readValue(Int::class.java.classLoader) as? Int
                filePath = parcel.readString()
                type = parcel.readString()
                languageCode = parcel.readString()
                languageId = parcel.readString()
                pageId = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<EbookViewerFilePojo?> {
            return arrayOfNulls(size)
        }
    }
}
