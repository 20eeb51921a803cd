/*
 * Carries one student record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. The property initializers read the parcel from top to bottom, and
 * writeToParcel writes the same fields in the same order. The two lists must stay aligned, or
 * every later field will read the wrong value.
 */
package com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class StudentDetailPojo(parcel: Parcel) : Parcelable {

    /**
     * Nullable Ints go through writeValue and readValue so that a null survives the round trip;
     * as? turns a value of any other type into null instead of throwing.
     */
    @SerializedName("userId") val userId: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
    @SerializedName("studentId") private val studentId: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
    @SerializedName("studentName") val studentName: String? = parcel.readString()
    @SerializedName("nickName") val nickName: String? = parcel.readString()
    @SerializedName("photoUrl") val photoUrl: String? = parcel.readString()
    @SerializedName("schoolName") val schoolName: String? = parcel.readString()
    @SerializedName("address") val address: String? = parcel.readString()
    @SerializedName("tutorCredit") val tutorCredit: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
    @SerializedName("emailAddress") val emailAddress: String? = parcel.readString()
    @SerializedName("totalTestPaperGenerated") private val totalTestPaperGenerated: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
    /**
     * This list is not written to the parcel, so an instance built from a Parcel starts with it
     * empty.
     */
    @SerializedName("parentDetail") val parentDetail: ArrayList<ParentDetailPojo> = ArrayList()

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeValue(studentId)
        parcel.writeString(studentName)
        parcel.writeString(nickName)
        parcel.writeString(photoUrl)
        parcel.writeString(schoolName)
        parcel.writeString(address)
        parcel.writeValue(tutorCredit)
        parcel.writeString(emailAddress)
        parcel.writeValue(totalTestPaperGenerated)
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the outer class exposes the static field Android
     * looks up when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StudentDetailPojo> {
        override fun createFromParcel(parcel: Parcel): StudentDetailPojo {
            return StudentDetailPojo(parcel)
        }

        override fun newArray(size: Int): Array<StudentDetailPojo?> {
            return arrayOfNulls(size)
        }
    }
}
