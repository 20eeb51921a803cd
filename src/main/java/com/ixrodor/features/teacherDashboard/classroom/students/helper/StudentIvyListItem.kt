/*
 * Holds one student's row from a JSON response. Gson fills each property from the JSON key named
 * in its SerializedName annotation. Every field is nullable, so a key that is absent stays null.
 * StudentIvyListPojo gathers these rows in its items list.
 */
package com.ixrodor.features.teacherDashboard.classroom.students.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing the class, so reflective parsing can still find it. The
 * hyphenated key last-login maps to lastLogin. That parameter alone has no default, so Kotlin
 * callers must pass it. Serializable lets Android components pass instances between them.
 */
@Keep
data class StudentIvyListItem(
    @SerializedName("IsBiData") val IsBiData: Boolean? = null,
    @SerializedName("Mastery_0") val Mastery_0: Double? = null,
    @SerializedName("Mastery_100") val Mastery_100: Double? = null,
    @SerializedName("Mastery_90") val Mastery_90: Double? = null,
    @SerializedName("accessed_page") val accessed_page: Double? = null,
    @SerializedName("associated_ebooks") val associated_ebooks: Double? = null,
    @SerializedName("averageMastery") val averageMastery: Double? = null,
    @SerializedName("classType") val classType: Double? = null,
    @SerializedName("ebook_details") val ebook_details: Any? = null,
    @SerializedName("emailAddress") val emailAddress: String? = null,
    @SerializedName("last-login") val lastLogin: String?,
    @SerializedName("lastLoginDate") val lastLoginDate: String? = null,
    @SerializedName("loginCount") val loginCount: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("photoUrl") val photoUrl: String? = null,
    @SerializedName("studentId") val studentId: Int? = null,
    @SerializedName("totalVideoCount") val totalVideoCount: Double? = null,
    @SerializedName("totalVideosCompleted") val totalVideosCompleted: Double? = null,
    @SerializedName("unfinished") val unfinished: Double? = null,
    @SerializedName("userId") val userId : Int? = null
): Serializable
