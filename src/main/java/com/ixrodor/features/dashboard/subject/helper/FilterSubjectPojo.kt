/*
 * Carries a subject's id, name, level id and order, which Gson maps from JSON, Realm can store and
 * Android can pass in a Parcel. Writing and reading must keep the same field order: writeToParcel
 * writes subjectId, subjectName, levelId and then order, and the parcel constructor reads them
 * back in that sequence.
 */
package com.ixrodor.features.dashboard.subject.helper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

@Keep
open class FilterSubjectPojo() : Serializable, RealmObject, Parcelable {

    @SerializedName("subjectId")
    var subjectId: Int? = null

    @SerializedName("subjectName")
    var subjectName: String? = null

    @SerializedName("levelId")
    var levelId: Int? = null

    @SerializedName("order")
    var order: Int? = null

    constructor(parcel: Parcel) : this() {
        // readValue gives back null for a null that writeValue wrote, and the safe cast keeps a
        // missing number as null rather than zero.
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        levelId = parcel.readValue(Int::class.java.classLoader) as? Int
        order = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
        parcel.writeValue(levelId)
        parcel.writeValue(order)
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written into the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterSubjectPojo> {
        override fun createFromParcel(parcel: Parcel): FilterSubjectPojo {
            return FilterSubjectPojo(parcel)
        }

        override fun newArray(size: Int): Array<FilterSubjectPojo?> {
            return arrayOfNulls(size)
        }
    }
}
