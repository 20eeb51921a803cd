/*
 * Pairs a subject with optional completion and mastery numbers, read by Gson from JSON keys of the
 * same names.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubjectCardPojo(
    @SerializedName("subject") val subject: SubjectPojo,
    @SerializedName("completion") val completion: Double?,
    @SerializedName("mastery") val mastery: Double?
) :
    Serializable
