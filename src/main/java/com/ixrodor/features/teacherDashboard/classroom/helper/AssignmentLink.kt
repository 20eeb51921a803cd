/*
 * Gson-mapped link record whose label, name and type are all private, so only equals, hashCode and
 * toString expose them.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

data class AssignmentLink(
    @SerializedName("label")
    private val label: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("type")
    private val type: String? = null
)
