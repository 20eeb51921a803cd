/*
 * Holds one subject entry read from JSON with Gson, which fills the private fields by reflection
 * from the key named in each @SerializedName; every field is nullable, so a missing key leaves
 * null.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import com.google.gson.annotations.SerializedName

data class teacherSubjectPojo(
    @SerializedName("assetId")
    private var assetId: Int?,
    @SerializedName("endDate")
    private var endDate: String?,
    @SerializedName("levelId")
    private var levelId: Int?,
    @SerializedName("photoUrl")
    private var photoUrl: String?,
    @SerializedName("startDate")
    private var startDate: String?,
    @SerializedName("subjectId")
    private var subjectId: Int?,
    @SerializedName("subjectName")
    private var subjectName: String?,
    @SerializedName("totalClasses")
    private var totalClasses: Int?
)
