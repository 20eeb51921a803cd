/*
 * Describes one class entry as Gson reads it: class and subject ids and names, two flags, a photo
 * URL and a type string.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so Kotlin emits a no-argument constructor and any key missing from
 * the JSON leaves its field null.
 */
data class ChildClassPojo(
    @SerializedName("classId") val classId: Int? = null,
    @SerializedName("className") val className: String? = null,
    @SerializedName("subjectId") val subjectId: Int? = null,
    @SerializedName("subjectName") val subjectName: String? = null,
    @SerializedName("isIvyClass") val isIvyClass: Boolean? = null,
    @SerializedName("isGeneralClass") val isGeneralClass: Boolean? = null,
    @SerializedName("photoUrl") val photoUrl: String? = null,
    @SerializedName("classType") val classType: String? = null
) : Serializable
