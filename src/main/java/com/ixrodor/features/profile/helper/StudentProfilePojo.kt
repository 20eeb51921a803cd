package com.ixrodor.features.profile.helper

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
class StudentProfilePojo : RealmObject {
    /**
     * Realm's primary key, as UserIdProperty says.
     */
    @Expose
    @SerializedName("userId")
    @PrimaryKey
    var userId: Int? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("fullName")
    var fullName: String? = null

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null

    @Expose
    @SerializedName("emailAddress")
    var emailAddress: String? = null

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @Expose
    @SerializedName("location")
    var location: String? = null

    @Expose
    @SerializedName("schoolName")
    var schoolName: String? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("schoolPhotoUrl")
    var schoolPhotoUrl: String? = null

    @Expose
    @SerializedName("role")
    var role: String? = null

    @Expose
    @SerializedName("grade")
    var grade: String? = null

    /**
     * A String, as GradeIdProperty and the callers ("7", toInt()) have it; Gson reads a JSON number
     * into it as its text.
     */
    @Expose
    @SerializedName("gradeId")
    var gradeId: String? = null

    @Expose
    @SerializedName("heading")
    var heading: String? = null

    @Expose
    @SerializedName("tutorCreditBalance")
    var tutorCreditBalance: Int? = null

    @Expose
    @SerializedName("isB2C")
    var isB2C: Boolean? = null

    @Expose
    @SerializedName("isLite")
    var isLite: Boolean? = null

    @Expose
    @SerializedName("isEmailConfirmed")
    var isEmailConfirmed: Boolean? = null

    @Expose
    @SerializedName("isOtpEnabled")
    var isOtpEnabled: Boolean? = null

    @Expose
    @SerializedName("isPasswordEmpty")
    var isPasswordEmpty: Boolean? = null

    /**
     * ChangePasswordPresenter writes student.passwordEmpty. This has no backing field, so neither
     * Realm nor Gson sees it; it reads and writes [isPasswordEmpty]. The setter is renamed on the
     * JVM because isPasswordEmpty's setter is already setPasswordEmpty.
     */
    var passwordEmpty: Boolean?
        @JvmName("getPasswordEmptyAlias")
        get() = isPasswordEmpty
        @JvmName("setPasswordEmptyAlias")
        set(value) {
            isPasswordEmpty = value
        }

    /**
     * Every query on this class puts SubjectPojo in its schema, so the profile holds the list.
     */
    @Expose
    @SerializedName("subjects")
    var subjects: RealmList<SubjectPojo> = realmListOf()
}
