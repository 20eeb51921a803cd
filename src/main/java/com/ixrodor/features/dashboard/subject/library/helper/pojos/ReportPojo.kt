/*
 * Holds one report record that Gson fills from JSON through the serialized names, that Realm can
 * store as an object, and that Android can pass between components as a Parcel. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, and CREATOR uses
 * that constructor to rebuild instances.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.api.serializers.RealmStringArray
import io.realm.kotlin.types.RealmObject

@Keep
class ReportPojo() : RealmObject, Parcelable {
    @SerializedName("videoId")
    var videoId: String? = null
    @SerializedName("interactionId")
    var interactionId: String? = null
    @SerializedName("interactionDate")
    var interactionDate: String? = null
    @SerializedName("diagnosticRemarks")
    var diagnosticRemarks: RealmStringArray? = null
    @SerializedName("mastery")
    var mastery: Double? = null
    @SerializedName("quizTime")
    var quizTime: Double? = null

    /**
     * The read order must match writeToParcel: three strings, then mastery and quizTime, then
     * remarks last even though they are declared earlier. Reordering either side shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this() {
        videoId = parcel.readString()
        interactionId = parcel.readString()
        interactionDate = parcel.readString()
        // readValue gives back null when writeValue wrote null, so a missing score stays null
        // rather than becoming 0.
        mastery = (parcel.readValue(Double::class.java.classLoader) as? Double)
        quizTime = (parcel.readValue(Double::class.java.classLoader) as? Double)
        diagnosticRemarks = parcel.readSerializable() as? RealmStringArray
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(interactionId)
        parcel.writeString(interactionDate)
        parcel.writeValue(mastery)
        parcel.writeValue(quizTime)
        parcel.writeSerializable(diagnosticRemarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when it unparcels a ReportPojo.
     */
    companion object CREATOR : Parcelable.Creator<ReportPojo> {
        override fun createFromParcel(parcel: Parcel): ReportPojo {
            return ReportPojo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ReportPojo?> {
            return arrayOfNulls(size)
        }
    }
}
