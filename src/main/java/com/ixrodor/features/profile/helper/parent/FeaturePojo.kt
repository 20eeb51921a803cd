package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * Feature flags, read from the "FEATURES" preference (the JSON of login.helper.Features, whose
 * keys these are) and stored with the parent profile. Each part is the parent-profile Realm class
 * with the same flags.
 */
@Keep
class FeaturePojo : RealmObject {
    @Expose
    @SerializedName("chatroom")
    var chatroom: ProfileChatroomPojo? = null

    @Expose
    @SerializedName("classroom")
    var classroom: ProfileClassroomPojo? = null

    @Expose
    @SerializedName("subject")
    var subject: ParentProfileSubjectPojo? = null

    @Expose
    @SerializedName("testpaper")
    var testpaper: ProfileTestpaperPojo? = null

    @Expose
    @SerializedName("profile")
    var profile: ProfileSubscriptionPojo? = null
}
