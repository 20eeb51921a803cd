package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A library subject, for students (name, studentSubject, plan dates) and teachers (subjectName,
 * teacherSubDto, start and end dates). Not a Realm class: no schema set lists it. Parcelable for
 * the "SUBJECT" bundle, Serializable because [SubjectCardPojo] is; the nested types are both.
 */
@Keep
@Parcelize
data class SubjectPojo(
    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null,

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null,

    @Expose
    @SerializedName("isStudentPremium")
    var isStudentPremium: Boolean? = null,

    @Expose
    @SerializedName("planEndDate")
    var planEndDate: String? = null,

    @Expose
    @SerializedName("validityStartDate")
    var validityStartDate: String? = null,

    @Expose
    @SerializedName("validityEndDate")
    var validityEndDate: String? = null,

    @Expose
    @SerializedName("startDate")
    var startDate: String? = null,

    @Expose
    @SerializedName("endDate")
    var endDate: String? = null,

    @Expose
    @SerializedName("studentSubject")
    var studentSubject: StudentSubjectEbookPojo? = null,

    @Expose
    @SerializedName("teacherSubDto")
    var teacherSubDto: StudentSubjectEbookPojo? = null,

    @Expose
    @SerializedName("assetType")
    var assetType: EbookAssetTypePojo? = null,

    @Expose
    @SerializedName("level")
    var level: EbookLevelPojo? = null
) : Parcelable, Serializable
