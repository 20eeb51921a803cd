/*
 * Holds one e-book record that Gson fills from JSON, that is declared as a Realm object, and that
 * Android can pass between components as a Parcelable or Serializable. Every field is nullable,
 * and the four nested objects start as fresh empty instances rather than null. The parcel
 * constructor and writeToParcel must handle the fields in the same order with matching read and
 * write calls, because a Parcel stores values by position and carries no field names.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

/**
 * Stops code shrinking from removing or renaming the class and its members, which Gson and the
 * parcel creator reach at runtime.
 */
@Keep
open class EBookPojo() : RealmObject, Parcelable, Serializable {

    @Expose
    @SerializedName("bookId")
    var bookId: String? = null

    @Expose
    @SerializedName("bookName")
    var bookName: String? = null

    @Expose
    @SerializedName("grade")
    var grade: String? = null

    @Expose
    @SerializedName("gradeId")
    var gradeId: String? = null

    @Expose
    @SerializedName("subjectId")
    var subjectId: String? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    @Expose
    @SerializedName("price")
    var price: Int? = null

    @Expose
    @SerializedName("bookTypeId")
    var bookTypeId: String? = null

    @Expose
    @SerializedName("completion")
    var completion: Int? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("planEndDate")
    var planEndDate: String? = null

    @Expose
    @SerializedName("isStudentPremium")
    var isStudentPremium: Boolean? = null

    @Expose
    @SerializedName("bookType")
    var bookType: String? = null

    @Expose
    @SerializedName("aPolloSubjectId")
    var aPolloSubjectId: Int? = null

    @Expose
    @SerializedName("aPolloSubjectName")
    var aPolloSubjectName: String? = null

    @Expose
    @SerializedName("totalPages")
    var totalPages: Int? = null

    /**
     * When Gson builds the object through the no-arg constructor, a key missing from the JSON
     * leaves this default instance in place, while an explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("studentSubject")
    var studentSubject: StudentSubjectEbookPojo? = StudentSubjectEbookPojo()

    @Expose
    @SerializedName("teacherSubDto")
    var teacherSubDto: StudentSubjectEbookPojo? = StudentSubjectEbookPojo()

    @Expose
    @SerializedName("assetType")
    var assetType: EbookAssetTypePojo? = EbookAssetTypePojo()

    @Expose
    @SerializedName("level")
    var level: EbookLevelPojo? = EbookLevelPojo()

    /**
     * Rebuilds the object from a Parcel by reading values back in the order writeToParcel wrote
     * them; reading one field out of place shifts every later field onto the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        bookId = parcel.readString()
        bookName = parcel.readString()
        grade = parcel.readString()
        gradeId = parcel.readString()
        subjectId = parcel.readString()
        subjectName = parcel.readString()
        // Nullable numbers and booleans go through readValue and a safe cast so that a null
        // written by writeValue comes back as null rather than 0; for example, a null price reads
        // back as null.
        price = parcel.readValue(Int::class.java.classLoader) as? Int
        bookTypeId = parcel.readString()
        completion = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        thumbnailUrl = parcel.readString()
        photoUrl = parcel.readString()
        planEndDate = parcel.readString()
        isStudentPremium = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        bookType = parcel.readString()
        aPolloSubjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        aPolloSubjectName = parcel.readString()
        totalPages = parcel.readValue(Int::class.java.classLoader) as? Int
        // If writeParcelable wrote null, this returns null and overwrites the empty default
        // instance set by the primary constructor.
        studentSubject = parcel.readParcelable(StudentSubjectEbookPojo::class.java.classLoader)
        teacherSubDto = parcel.readParcelable(StudentSubjectEbookPojo::class.java.classLoader)
        assetType = parcel.readParcelable(EbookAssetTypePojo::class.java.classLoader)
        level = parcel.readParcelable(EbookLevelPojo::class.java.classLoader)
    }

    /**
     * Any new field must be written here and read in the parcel constructor at the same position
     * in the sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(bookName)
        parcel.writeString(grade)
        parcel.writeString(gradeId)
        parcel.writeString(subjectId)
        parcel.writeString(subjectName)
        // writeValue is used instead of writeInt because it also records a type marker, which is
        // what lets a null Int be written at all.
        parcel.writeValue(price)
        parcel.writeString(bookTypeId)
        parcel.writeValue(completion)
        parcel.writeString(description)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(photoUrl)
        parcel.writeString(planEndDate)
        parcel.writeValue(isStudentPremium)
        parcel.writeString(bookType)
        parcel.writeValue(aPolloSubjectId)
        parcel.writeString(aPolloSubjectName)
        parcel.writeValue(totalPages)
        parcel.writeParcelable(studentSubject, flags)
        parcel.writeParcelable(teacherSubDto, flags)
        parcel.writeParcelable(assetType, flags)
        parcel.writeParcelable(level, flags)
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object by name to rebuild EBookPojo instances when it
     * unparcels them; newArray only sizes an array, with every slot left null.
     */
    companion object CREATOR : Parcelable.Creator<EBookPojo> {
        override fun createFromParcel(parcel: Parcel): EBookPojo {
            return EBookPojo(parcel)
        }

        override fun newArray(size: Int): Array<EBookPojo?> {
            return arrayOfNulls(size)
        }
    }
}
