/*
 * Gson maps the JSON key classId onto this single nullable class id.
 */
package com.ixrodor.features.dashboard.subject.ivy.report.helper

import com.google.gson.annotations.SerializedName

data class BelleVoClassPojo(
    @SerializedName("classId")
    val classId: Int?,
)
