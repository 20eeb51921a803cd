/*
 * Holds a subject filter entry (id, name, order) that Gson maps from same-named JSON keys, Realm
 * can store and Android can pass through a Parcel, written and read back field by field in one
 * fixed order.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class FilterSubjectPojo() : RealmObject, Parcelable {

    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    @Expose
    @SerializedName("order")
    var order: String? = null

    companion object CREATOR : Parcelable.Creator<FilterSubjectPojo> {
        override fun createFromParcel(parcel: Parcel): FilterSubjectPojo {
            return FilterSubjectPojo(parcel)
        }

        override fun newArray(size: Int): Array<FilterSubjectPojo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // writeValue and readValue keep a null id as null, and the safe cast also yields null for
        // any non-Int value.
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        order = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in the Parcel constructor, or fields shift.
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        // Zero because no file descriptors are written.
        return 0
    }

}
