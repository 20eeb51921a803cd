package com.ixrodor.features.profile.helper.teacher

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

/**
 * An entry of [TeacherProfilePojo.subjects]. No caller reads its members; only the id and name
 * are kept.
 */
@Keep
class TeacherSubjectPojo : RealmObject {
    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null
}
