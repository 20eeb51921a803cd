package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

/**
 * One entry of [ParentProfilePojo.childDetails]. Serializable because screens pass it in bundles
 * under "CHILD_DETAIL".
 */
@Keep
class ChildDetailPojo : RealmObject, Serializable {
    /**
     * Matched against Int ids (LinkChildAccountPojo.studentUserId, the CHILD preference parsed with
     * toInt()).
     */
    @Expose
    @SerializedName("studentUserId")
    var studentUserId: Int? = null

    @Expose
    @SerializedName("studentName")
    var studentName: String? = null

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null

    @Expose
    @SerializedName("emailAddress")
    var emailAddress: String? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("schoolName")
    var schoolName: String? = null

    @Expose
    @SerializedName("schoolPhotoUrl")
    var schoolPhotoUrl: String? = null

    @Expose
    @SerializedName("address")
    var address: String? = null

    @Expose
    @SerializedName("tutorCredit")
    var tutorCredit: Int? = null

    @Expose
    @SerializedName("isLite")
    var isLite: Boolean? = null

    /**
     * No caller reads it. It is here because every parent-profile schema set lists [FeaturePojo]
     * and its parts, and nothing else in that set can hold them. FeaturePojo is not Serializable,
     * so a child with features set cannot go through Java serialization.
     */
    @Expose
    @SerializedName("features")
    var features: FeaturePojo? = null
}
