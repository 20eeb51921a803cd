/*
 * Gson model of a link. Its four fields are private and nullable, so Gson fills them, but outside
 * code can only compare or print instances.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("attributeName")
    private val attributeName: String? = null,
    @SerializedName("label")
    private val label: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("type")
    private val type: String? = null
)
