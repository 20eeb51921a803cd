/*
 * Describes one subject record that Gson fills from JSON, Realm stores keyed by subjectId, and
 * Android passes between components as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Swapping any pair on one side shifts every later
 * value.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
open class GeneralSubjectPojo() : RealmObject, Parcelable {
    @PrimaryKey
    @SerializedName("subjectId")
    @Expose
    var subjectId: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("photoUrl")
    @Expose
    var photoUrl: String? = null

    @SerializedName("classId")
    @Expose
    var classId: Int? = null

    /**
     * Nested objects start as fresh empty instances, so they stay non-null unless the JSON or the
     * parcel supplies null.
     */
    @SerializedName("assetType")
    @Expose
    var assetType: FilterAssetTypePojo? = FilterAssetTypePojo()

    @SerializedName("level")
    @Expose
    var level: FilterLevelPojo? = FilterLevelPojo()

    @SerializedName("studentSubject")
    @Expose
    var studentSubject: StudentSubjectEbookPojo? = StudentSubjectEbookPojo()

    // Sent by the API as "teacherSubDto"
    @SerializedName("teacherSubDto")
    @Expose
    var teacherStudentSubject: StudentSubjectEbookPojo? = StudentSubjectEbookPojo()

    constructor(parcel: Parcel) : this(
    ) {
        // The nullable Ints go through writeValue and readValue so that null survives the round
        // trip. The as? cast yields null for anything that is not an Int.
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        photoUrl = parcel.readString()
        classId = parcel.readValue(Int::class.java.classLoader) as? Int
        // If writeParcelable wrote null, readParcelable returns null here and replaces the default
        // empty instance.
        assetType = parcel.readParcelable(FilterAssetTypePojo::class.java.classLoader)
        level = parcel.readParcelable(FilterLevelPojo::class.java.classLoader)
        studentSubject = parcel.readParcelable(StudentSubjectEbookPojo::class.java.classLoader)
        teacherStudentSubject =
            parcel.readParcelable(StudentSubjectEbookPojo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(subjectId)
        parcel.writeString(name)
        parcel.writeString(photoUrl)
        parcel.writeValue(classId)
        parcel.writeParcelable(assetType, flags)
        parcel.writeParcelable(level, flags)
        parcel.writeParcelable(studentSubject, flags)
        parcel.writeParcelable(teacherStudentSubject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this CREATOR companion to rebuild instances. newArray
     * returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<GeneralSubjectPojo> {
        override fun createFromParcel(parcel: Parcel): GeneralSubjectPojo {
            return GeneralSubjectPojo(parcel)
        }

        override fun newArray(size: Int): Array<GeneralSubjectPojo?> {
            return arrayOfNulls(size)
        }
    }
}
