/*
 * Holds one page of teacher e-book results as a Gson-mapped model that Realm can store and Android
 * can send through a Parcel or Java serialization; the Parcel constructor and writeToParcel must
 * keep one field order.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import java.io.Serializable

@Keep
open class TeacherEBookPojo : RealmObject, Parcelable, Serializable {

    @Expose
    @SerializedName("searchCount")
    var searchCount: Int? = null

    @Expose
    @SerializedName("totalCount")
    var totalCount: Int? = null

    /**
     * Realm's Ignore keeps this list out of Realm storage, yet Gson still fills it and the Parcel
     * still carries it.
     */
    @Expose
    @SerializedName("items")
    @Ignore
    var items: List<EBookPojo>? = null

    constructor() {

    }

    /**
     * Reads in the order writeToParcel writes, searchCount, totalCount, then items, and since
     * writeValue records nulls, a null count comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        searchCount = parcel.readValue(Int::class.java.classLoader) as? Int
        totalCount = parcel.readValue(Int::class.java.classLoader) as? Int
        items = parcel.createTypedArrayList(EBookPojo)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(searchCount)
        parcel.writeValue(totalCount)
        parcel.writeTypedList(items)
    }

    companion object CREATOR : Parcelable.Creator<TeacherEBookPojo> {
        override fun createFromParcel(parcel: Parcel): TeacherEBookPojo {
            return TeacherEBookPojo(parcel)
        }

        override fun newArray(size: Int): Array<TeacherEBookPojo?> {
            return arrayOfNulls(size)
        }
    }
}
