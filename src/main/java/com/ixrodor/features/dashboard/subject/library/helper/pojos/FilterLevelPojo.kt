/*
 * Holds one filter level (id, name, order) that Gson fills from the matching JSON keys, Realm can
 * store, and Android can pass through a Parcel; the Parcel constructor and writeToParcel must
 * handle fields in the same order.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class FilterLevelPojo() : RealmObject, Parcelable {
    @SerializedName("levelId")
    var levelId: Int? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName("order")
    var order: Int? = null

    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a levelId written as null is read back as null
        // rather than zero.
        levelId = parcel.readValue(Int::class.java.classLoader) as? Int
        level = parcel.readString()
        order = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Write order must match the read order in the Parcel constructor, or the values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(levelId)
        parcel.writeString(level)
        parcel.writeValue(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterLevelPojo> {
        override fun createFromParcel(parcel: Parcel): FilterLevelPojo { return FilterLevelPojo(parcel) }
        override fun newArray(size: Int): Array<FilterLevelPojo?> { return arrayOfNulls(size) }
    }

}
