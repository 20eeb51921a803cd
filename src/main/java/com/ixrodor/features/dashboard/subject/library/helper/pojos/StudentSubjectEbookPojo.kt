/*
 * Holds an ebook subject's id and name as a Realm object that Gson maps from JSON and that Android
 * can pass through a Parcel or Java serialization. The parcel constructor reads fields in the
 * order writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

@Keep
class StudentSubjectEbookPojo() : RealmObject, Parcelable, Serializable {
    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null
        set
    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null
        set
    constructor(parcel: Parcel) : this() {
        // The cast yields null when a null id was written, so an absent id stays null instead of
        // failing.
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeInt so a null subjectId survives the round trip.
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentSubjectEbookPojo> {
        override fun createFromParcel(parcel: Parcel): StudentSubjectEbookPojo {
            return StudentSubjectEbookPojo(parcel)
        }

        override fun newArray(size: Int): Array<StudentSubjectEbookPojo?> {
            return arrayOfNulls(size)
        }
    }
}
