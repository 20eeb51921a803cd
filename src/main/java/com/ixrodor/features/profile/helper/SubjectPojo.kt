package com.ixrodor.features.profile.helper

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * An entry of [StudentProfilePojo.subjects]. No caller reads its members; only the id and name
 * are kept.
 */
@Keep
class SubjectPojo : RealmObject {
    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null
}
