/*
 * Holds one teacher's profile, filled in by Gson, which maps each JSON key given in
 * @SerializedName onto the matching property, and stored through Realm as a RealmObject. The
 * profile's subjects are kept as a nested list of TeacherSubjectPojo objects.
 */
package com.ixrodor.features.profile.helper.teacher

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

@Keep
class TeacherProfilePojo : RealmObject {

    /**
     * These defaults stay in place when the JSON leaves a key out, because the object is built
     * with its no-argument constructor; an explicit JSON null still sets the field to null.
     */
    @Expose
    @SerializedName("id")
    var id: Int? = 0

    @Expose
    @SerializedName("fullName")
    var fullName: String? = ""

    @Expose
    @SerializedName("nickname")
    var nickname: String? = ""

    @Expose
    @SerializedName("emailAddress")
    var emailAddress: String? = ""

    @Expose
    @SerializedName("location")
    var location: String? = ""

    @Expose
    @SerializedName("schoolName")
    var schoolName: String? = ""

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = ""

    @Expose
    @SerializedName("role")
    var role: String? = ""

    /**
     * Starts as an empty Realm list rather than null.
     */
    @Expose
    @SerializedName("subjects")
    var subjects: RealmList<TeacherSubjectPojo> = realmListOf()

    @Expose
    @SerializedName("schoolPhotoUrl")
    var schoolPhotoUrl: String? = ""

    @Expose
    @SerializedName("userId")
    var userId: Int? = 0

    @Expose
    @SerializedName("heading")
    var heading: String? = ""

    @Expose
    @SerializedName("isEmailConfirmed")
    var isEmailConfirmed: Boolean? = false

    @Expose
    @SerializedName("isLite")
    var isLite: Boolean? = false

    @Expose
    @SerializedName("isOtpEnabled")
    var isOtpEnabled: Boolean? = false

    @Expose
    @SerializedName("isEBookPrintFeatureEnabled")
    var isEBookPrintFeatureEnabled: Boolean? = false

    @Expose
    @SerializedName("userMode")
    var userMode: String? = ""

}
