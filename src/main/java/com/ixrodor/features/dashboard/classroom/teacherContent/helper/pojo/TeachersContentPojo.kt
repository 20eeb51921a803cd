package com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo

import com.google.gson.annotations.SerializedName

/**
 * Holds a list of content items together with search and total counts. The counts default to null,
 * but items has no default, so a Kotlin caller must supply it.
 */
data class TeachersContentPojo(
    @SerializedName("searchCount") val searchCount: Int? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("items") val items: MutableList<TeachersContentItemPojo>,
)
