/*
 * Holds an ebook viewer response, filled by Gson from the JSON keys in each SerializedName and
 * storable as a Realm object. It can also be passed as a Parcelable, but only success, message and
 * canDownload cross the parcel.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
class EbookViewerResultPojo() : RealmObject, Parcelable {

    @field:SerializedName("success")
    @field:Expose
    var success: Boolean? = null

    @field:SerializedName("message")
    @field:Expose
    var message: String? = null

    @field:SerializedName("canDownload")
    @field:Expose
    var canDownload: Boolean? = null

    @field:SerializedName("hasExceededLimit")
    @field:Expose
    var hasExceededLimit: Boolean? = null

    @field:SerializedName("isPrimaryDevice")
    @field:Expose
    var isPrimaryDevice: Boolean? = null

    @field:SerializedName("primaryDeviceName")
    @field:Expose
    var primaryDeviceName: String? = null

    @field:SerializedName("data")
    @field:Expose
    var data: EbookViewerDataPojo? = EbookViewerDataPojo()

    /**
     * Reads values back in the same order writeToParcel writes them; changing one side without the
     * other would mismatch the fields.
     */
    companion object CREATOR : Parcelable.Creator<EbookViewerResultPojo> {
        override fun createFromParcel(parcel: Parcel): EbookViewerResultPojo {
            // Fields not read here keep their defaults: data gets a new EbookViewerDataPojo and
            // the rest stay null.
            val pojo = EbookViewerResultPojo()
            // A null written by writeValue reads back as null, and the safe cast keeps the field
            // nullable.
            pojo.success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            pojo.message = parcel.readString()
            pojo.canDownload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            return pojo
        }

        override fun newArray(size: Int): Array<EbookViewerResultPojo?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used so a null Boolean survives the round trip.
        parcel.writeValue(success)
        parcel.writeString(message)
        parcel.writeValue(canDownload)
    }

    override fun describeContents(): Int {
        return 0
    }

}
