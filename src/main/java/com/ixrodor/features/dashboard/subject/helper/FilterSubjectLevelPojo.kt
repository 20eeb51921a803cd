/*
 * Holds a subject-and-level record (names, photo URL, level and sort order) that can be stored by
 * Realm, mapped by Gson and passed between Android components as a Parcelable. The parcel
 * constructor reads fields in the order writeToParcel writes them, and CREATOR rebuilds instances
 * from a parcel.
 */
package com.ixrodor.features.dashboard.subject.helper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

@Keep
open class FilterSubjectLevelPojo : RealmObject, Serializable, Parcelable {

    @SerializedName("subjectId")
    var subjectId: Int? = null

    @SerializedName("subjectName")
    var subjectName: String? = null

    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @SerializedName("levelId")
    var levelId: Int? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName("order")
    var order: Int? = null

    constructor()

    /**
     * Reads must follow the exact write order in writeToParcel, or later fields get shifted
     * values; readValue keeps null Ints intact, and as? turns a non-Int value into null.
     */
    constructor(parcel: Parcel) : this() {
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        photoUrl = parcel.readString()
        levelId = parcel.readValue(Int::class.java.classLoader) as? Int
        level = parcel.readString()
        order = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
        parcel.writeString(photoUrl)
        parcel.writeValue(levelId)
        parcel.writeString(level)
        parcel.writeValue(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparcelling factory through this field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<FilterSubjectLevelPojo> {
        override fun createFromParcel(parcel: Parcel): FilterSubjectLevelPojo {
            return FilterSubjectLevelPojo(parcel)
        }

        override fun newArray(size: Int): Array<FilterSubjectLevelPojo?> {
            return arrayOfNulls(size)
        }
    }

}
