/*
 * Holds one parent profile that Gson fills from the JSON keys given in each @SerializedName and
 * that Realm stores as one record keyed by userId, with the parent's children kept in a Realm
 * list.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
open class ParentProfilePojo : RealmObject {
    /**
     * As the primary key, userId lets Realm hold at most one stored profile for each value.
     */
    @Expose
    @SerializedName("userId")
    @PrimaryKey
    var userId: Int? = null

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
    @SerializedName("isActive")
    var isActive: Boolean? = null

    @Expose
    @SerializedName("isPasswordEmpty")
    var isPasswordEmpty: Boolean? = null

    @Expose
    @SerializedName("isEmailConfirmed")
    var isEmailConfirmed: Boolean? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("role")
    var role: String? = null

    @Expose
    @SerializedName("isLite")
    var isLite: Boolean? = null

    /**
     * The JSON key is singular while the property is plural; when the key is absent, the list
     * stays empty rather than null.
     */
    @Expose
    @SerializedName("childDetail")
    var childDetails: RealmList<ChildDetailPojo> = realmListOf()

    @Expose
    @SerializedName("isOtpEnabled")
    var isOtpEnabled: Boolean? = null
}
