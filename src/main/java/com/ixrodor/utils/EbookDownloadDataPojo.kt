/*
 * Holds one ebook's download state as a Realm object with Gson JSON names, and copies it to and
 * from an Android Parcel; the read order in createFromParcel must match the write order in
 * writeToParcel.
 */
package com.ixrodor.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
class EbookDownloadDataPojo : RealmObject, Parcelable {
    /**
     * ebookId is the Realm primary key, so it identifies the stored record.
     */
    @PrimaryKey
    @SerializedName(value = "ebookId")
    @Expose
    var ebookId: String? = ""

    @SerializedName(value = "downloadStatus")
    @Expose
    var downloadStatus: String? = ""

    @SerializedName(value = "downloadId")
    @Expose
    var downloadId: Int = 0

    @SerializedName(value = "currentDownloadPercentage")
    @Expose
    var currentDownloadPercentage: Int = 0

    @SerializedName(value = "failedZipExtraction")
    @Expose
    var failedZipExtraction: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ebookId)
        parcel.writeString(downloadStatus)
        parcel.writeInt(downloadId)
        parcel.writeInt(currentDownloadPercentage)
        // The flag is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (failedZipExtraction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbookDownloadDataPojo> {
        override fun createFromParcel(parcel: Parcel): EbookDownloadDataPojo {
            // Fields are read in exactly the order writeToParcel wrote them; reordering either
            // side would put values into the wrong fields.
            val pojo = EbookDownloadDataPojo()
            pojo.ebookId = parcel.readString()
            pojo.downloadStatus = parcel.readString()
            pojo.downloadId = parcel.readInt()
            pojo.currentDownloadPercentage = parcel.readInt()
            // Any nonzero byte reads back as true.
            pojo.failedZipExtraction = parcel.readByte() != 0.toByte()
            return pojo
        }

        override fun newArray(size: Int): Array<EbookDownloadDataPojo?> {
            return arrayOfNulls(size)
        }
    }
}
