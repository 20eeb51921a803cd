/*
 * Holds one subject package read from JSON with Gson. Each @SerializedName ties a property to the
 * JSON key of the same name, and every property is nullable, so an absent key leaves null instead
 * of failing the parse. Dates stay as raw strings and prices as plain Ints, with no parsing or
 * checks here, so callers must handle null and format values themselves.
 */
package com.ixrodor.features.dashboard.subject.store.helper.pojos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectEbookPojo

@Keep
data class SubjectPackagePojo(

    @SerializedName("subjectId")
    var subjectId: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("chaptersCount")
    var chaptersCount: Int? = null,

    @SerializedName("videosCount")
    var videosCount: Int? = null,

    @SerializedName("validityStartDate")
    var validityStartDate: String? = null,

    @SerializedName("validityEndDate")
    var validityEndDate: String? = null,

    @SerializedName("percentageCompleted")
    var percentageCompleted: Int? = null,

    @SerializedName("masteryLevel")
    var masteryLevel: Int? = null,

    @SerializedName("isFreemium")
    var isFreemium: Boolean? = null,

    @SerializedName("isExpired")
    var isExpired: Boolean? = null,

    @SerializedName("photoUrl")
    var photoUrl: String? = null,

    @SerializedName("isComingSoon")
    var isComingSoon: Boolean? = null,

    @SerializedName("monthlyPrice")
    var monthlyPrice: Int? = null,

    @SerializedName("halfYearlyPrice")
    var halfYearlyPrice: Int? = null,

    @SerializedName("yearlyPrice")
    var yearlyPrice: Int? = null,

    @SerializedName("className")
    var className: String? = null,

    @SerializedName("classId")
    var classId: Int? = null,

    @SerializedName("planEndDate")
    var planEndDate: String? = null,

    @SerializedName("classType")
    var classType: String? = null,

    @SerializedName("isSchoolPremium")
    var isSchoolPremium: Boolean? = null,

    @SerializedName("isStudentPremium")
    var isStudentPremium: Boolean? = null,

    @SerializedName("isSchoolOwned")
    var isSchoolOwned: Boolean? = null,

    @SerializedName("isBought")
    var isBought: Boolean? = null,

    @SerializedName("isRequested")
    var isRequested: Boolean? = null,

    @SerializedName("levelId")
    var levelId: Int? = null,

    @SerializedName("assetId")
    var assetId: Int? = null,

    @SerializedName("studentSubject")
    var studentSubject: StudentSubjectEbookPojo? = StudentSubjectEbookPojo(),

    @SerializedName("assetType")
    var assetType: EbookAssetTypePojo? = EbookAssetTypePojo(),

    @SerializedName("level")
    var level: EbookLevelPojo? = EbookLevelPojo()
)
