/*
 * Holds one subject's library summary as a Realm-stored object whose fields Gson fills from JSON
 * keys marked for exposure. The same object can travel through an Android Parcel. writeToParcel
 * and the Parcel constructor share one fixed field order. The chapter list stays in Realm and JSON
 * only, so an unparcelled copy starts with an empty chapter list.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
open class LibraryAverageTreePojo() : RealmObject, Parcelable {
    /**
     * Realm uses this key to identify stored rows; it stays null until set.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    @Expose
    @SerializedName("className")
    var className: String? = null

    @Expose
    @SerializedName("mastery")
    var mastery: Double? = null

    @Expose
    @SerializedName("completion")
    var completion: Double? = null

    @Expose
    @SerializedName("subjectDescription")
    var subjectDescription: String? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("totalVideoWatchedTimeInSeconds")
    var totalVideoWatchedTimeInSeconds: Double? = null

    /**
     * Starts as an empty Realm list rather than null.
     */
    @Expose
    @SerializedName("chapters")
    var chapters: RealmList<ChapterPojo>? = realmListOf<ChapterPojo>()

    // Chapters are not part of the parcel.
    constructor(parcel: Parcel) : this() {
        // readValue returns null when a null was written, and the safe cast also turns a
        // mismatched type into null.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        className = parcel.readString()
        mastery = parcel.readValue(Double::class.java.classLoader) as? Double
        completion = parcel.readValue(Double::class.java.classLoader) as? Double
        subjectDescription = parcel.readString()
        photoUrl = parcel.readString()
        totalVideoWatchedTimeInSeconds = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * Writes must keep the exact order the Parcel constructor reads. writeValue is used for the
     * nullable numbers because it records nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(subjectName)
        parcel.writeString(className)
        parcel.writeValue(mastery)
        parcel.writeValue(completion)
        parcel.writeString(subjectDescription)
        parcel.writeString(photoUrl)
        parcel.writeValue(totalVideoWatchedTimeInSeconds)
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name to rebuild objects. newArray returns slots
     * that are all null.
     */
    companion object CREATOR : Parcelable.Creator<LibraryAverageTreePojo> {
        override fun createFromParcel(parcel: Parcel): LibraryAverageTreePojo {
            return LibraryAverageTreePojo(parcel)
        }

        override fun newArray(size: Int): Array<LibraryAverageTreePojo?> {
            return arrayOfNulls(size)
        }
    }
}
