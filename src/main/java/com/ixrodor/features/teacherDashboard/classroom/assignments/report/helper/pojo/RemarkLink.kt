/*
 * Gson model of a remark link, like Link without attributeName. All three fields are private and
 * null when absent.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName

data class RemarkLink(
    @SerializedName("label")
    private val label: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("type")
    private val type: String? = null
)
