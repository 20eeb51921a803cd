/*
 * Keeps a record of one e-book download on one device. Realm stores it keyed on id, Gson maps it
 * to and from JSON by the serialized names, and Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the ten fields in the same
 * order, so adding or moving a field means changing both.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

@Keep
open class EbookDownloadLogPojo : RealmObject, Parcelable, Serializable {

    /**
     * Realm treats id as the primary key, so each stored log needs its own id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("eBookId")
    var eBookId: String? = null

    @Expose
    @SerializedName("ebookName")
    var ebookName: String? = null

    @Expose
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    @Expose
    @SerializedName("userId")
    var userId: Int? = null

    @Expose
    @SerializedName("deviceId")
    var deviceId: String? = null

    @Expose
    @SerializedName("deviceName")
    var deviceName: String? = null

    /**
     * Being nullable, this tells an unset value apart from false.
     */
    @Expose
    @SerializedName("isAvailableInDevice")
    var isAvailableInDevice: Boolean? = null

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue, unlike writeInt, records a type tag, so a null id survives the round trip.
        parcel.writeValue(id)
        parcel.writeString(eBookId)
        parcel.writeString(ebookName)
        parcel.writeString(thumbnailUrl)
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
        parcel.writeValue(userId)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeValue(isAvailableInDevice)
    }

    companion object CREATOR : Parcelable.Creator<EbookDownloadLogPojo> {
        override fun createFromParcel(parcel: Parcel): EbookDownloadLogPojo {
            return EbookDownloadLogPojo().apply {
                // as? turns a null or non-Int value into null instead of throwing.
                id = parcel.readValue(Int::class.java.classLoader) as? Int
                eBookId = parcel.readString()
                ebookName = parcel.readString()
                thumbnailUrl = parcel.readString()
                subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
                subjectName = parcel.readString()
                userId = parcel.readValue(Int::class.java.classLoader) as? Int
                deviceId = parcel.readString()
                deviceName = parcel.readString()
                // This is the last read, matching the last write, so the read order mirrors
                // writeToParcel exactly.
                isAvailableInDevice = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            }
        }

        /**
         * Android calls this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<EbookDownloadLogPojo?> {
            return arrayOfNulls(size)
        }
    }
}
